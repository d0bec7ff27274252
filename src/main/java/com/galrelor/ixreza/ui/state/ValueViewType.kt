package com.galrelor.ixreza.ui.state

/**
 * Kind of value view; None means no value is shown.
 */
internal enum class ValueViewType {
    None,
    Text,
    Boolean
}
