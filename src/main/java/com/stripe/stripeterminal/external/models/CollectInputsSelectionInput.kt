/*
 * Describes a collect-inputs field that asks the user to pick from a list of choices, with a
 * required flag and custom text. The constructor is private, so callers set up the nested Builder,
 * add choices with setChoices, and then call build(). build() passes the Builder's current
 * required flag, text and list into a new input.
 */
package com.stripe.stripeterminal.external.models

import com.stripe.stripeterminal.external.InternalApi

/**
 * An input to collect a selection from a list of choices.
 */
@InternalApi
data class CollectInputsSelectionInput private constructor(
    override val required: Boolean,
    override val customText: CollectInputsCustomText,
    val choices: List<CollectInputsSelectionChoice>
) : CollectInputsInput {

    class Builder(
        customText: CollectInputsCustomText
    ) {
        var customText: CollectInputsCustomText = customText
            private set
        var required: Boolean = false
            private set
        /**
         * Defaults to an empty list, so calling build() without setChoices yields a selection with
         * no choices.
         */
        var choices: List<CollectInputsSelectionChoice> = emptyList()
            private set

        fun setRequired(required: Boolean): Builder = apply { this.required = required }
        fun setCustomText(customText: CollectInputsCustomText): Builder = apply { this.customText = customText }
        /**
         * Stores the caller's list reference, and build() passes it on without copying, so later
         * changes to a mutable list the caller passed show up in the built input.
         */
        fun setChoices(choices: List<CollectInputsSelectionChoice>): Builder = apply { this.choices = choices }

        /**
         * Builds a [CollectInputsSelectionInput].
         */
        fun build(): CollectInputsSelectionInput = CollectInputsSelectionInput(
            required,
            customText,
            choices
        )
    }
}
