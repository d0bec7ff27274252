package ixreza.model

/**
 * This matches ClientFormNonNullStrings: the String parameter type alone rules out null.
 */
internal object ClientFormRequiredStrings {

    /**
     * Returns [value] as-is.
     */
    fun requireText(value: String): String = value
}
