package ixreza.model

/**
 * requireText does no checking; only the parameter type keeps null out.
 */
internal object ClientFormNonNullStrings {

    /**
     * Returns [value] as-is.
     */
    fun requireText(value: String): String = value
}
