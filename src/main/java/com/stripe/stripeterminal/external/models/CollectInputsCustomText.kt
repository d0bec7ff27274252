/*
 * Holds the title plus an optional description, submit label and skip label shown for a
 * collect-inputs field. The data class constructor is private, so callers create instances through
 * the nested Builder. The Builder starts from a required title and leaves the other three fields
 * null. Each setter changes that one Builder and returns it so calls can chain, and build() copies
 * the current values into a new instance.
 */
package com.stripe.stripeterminal.external.models

import com.stripe.stripeterminal.external.InternalApi

/**
 * Defines custom text to display for a CollectInputsInput.
 */
@InternalApi
data class CollectInputsCustomText private constructor(
    val title: String,
    val description: String? = null,
    val submitButton: String? = null,
    val skipButton: String? = null
) {
    class Builder(
        title: String
    ) {
        var title: String = title
            private set
        var skipButton: String? = null
            private set
        var submitButton: String? = null
            private set
        var description: String? = null
            private set

        fun setTitle(title: String): Builder = apply { this.title = title }
        /**
         * These setters take nullable values, so passing null clears a label that was set earlier;
         * build() passes null through unchanged.
         */
        fun setSkipButton(skipButton: String?): Builder = apply { this.skipButton = skipButton }
        fun setSubmitButton(submitButton: String?): Builder = apply { this.submitButton = submitButton }
        fun setDescription(description: String?): Builder = apply { this.description = description }

        /**
         * Builds a [CollectInputsCustomText].
         */
        fun build(): CollectInputsCustomText = CollectInputsCustomText(
            title,
            description,
            submitButton,
            skipButton
        )
    }
}
