/*
 * Describes a collect-inputs field for a phone number, with a required flag and custom text.
 * Creation goes through the nested Builder because the constructor is private. Chained setters
 * update that Builder, and build() copies its values into a new input.
 */
package com.stripe.stripeterminal.external.models

import com.stripe.stripeterminal.external.InternalApi

/**
 * An input to collect a phone number.
 */
@InternalApi
data class CollectInputsPhoneInput private constructor(
    override val required: Boolean,
    override val customText: CollectInputsCustomText
) : CollectInputsInput {

    class Builder(
        customText: CollectInputsCustomText
    ) {
        /**
         * Starts as the text passed to the Builder constructor and is non-null, so every built
         * phone input has custom text.
         */
        var customText: CollectInputsCustomText = customText
            private set
        var required: Boolean = false
            private set

        fun setRequired(required: Boolean): Builder = apply { this.required = required }
        fun setCustomText(customText: CollectInputsCustomText): Builder = apply { this.customText = customText }

        /**
         * Builds a [CollectInputsPhoneInput].
         */
        fun build(): CollectInputsPhoneInput = CollectInputsPhoneInput(
            required,
            customText
        )
    }
}
