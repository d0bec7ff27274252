/*
 * Lists the three value view kinds, with None among them.
 */
package com.galrelor.ixreza.ui.state

enum class ValueViewType {
    None,
    Text,
    Boolean
}
