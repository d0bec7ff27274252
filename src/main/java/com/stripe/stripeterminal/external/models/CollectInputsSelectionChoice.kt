/*
 * Represents one option in a selection input as a style paired with a value string. Its
 * constructor is private, so callers build one through the nested Builder, which needs both fields
 * up front and copies them into a new choice on build().
 */
package com.stripe.stripeterminal.external.models

import com.stripe.stripeterminal.external.InternalApi

/**
 *  Defines a choice for a selection.
 */
@InternalApi
data class CollectInputsSelectionChoice private constructor(
    val style: CollectInputsSelectionChoiceStyle,
    val value: String
) {
    /**
     * Style and value have no defaults, so a choice can't be built without them. The setters only
     * replace values that were already given.
     */
    class Builder(
        style: CollectInputsSelectionChoiceStyle,
        value: String
    ) {
        var style: CollectInputsSelectionChoiceStyle = style
            private set
        var value: String = value
            private set

        fun setStyle(style: CollectInputsSelectionChoiceStyle): Builder = apply { this.style = style }
        fun setValue(value: String): Builder = apply { this.value = value }

        /**
         * Builds a [CollectInputsSelectionChoice].
         */
        fun build(): CollectInputsSelectionChoice = CollectInputsSelectionChoice(
            style,
            value
        )
    }
}
