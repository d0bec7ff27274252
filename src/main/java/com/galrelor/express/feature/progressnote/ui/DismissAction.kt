/*
 * Closes the confirmation dialog and then navigates back, with no save step, as a zero-argument
 * callback.
 */
package com.galrelor.express.feature.progressnote.ui

import androidx.compose.runtime.MutableState

class DismissAction(
    private val confirmationDialogState: MutableState<Boolean>,
    private val onBack: () -> Unit
) : () -> Unit {
    override fun invoke() {
        confirmationDialogState.value = false
        onBack()
    }
}
