/*
 * Lists the five kinds of response view a screen can show.
 */
package com.galrelor.ixreza.ui.state

enum class ResponseViewType {
    Text,
    MultipleChoice,
    Policy,
    CancellationPolicy,
    ElectronicSignature
}
