package inspection

/**
 * Being a data class, equality and hashing compare all seven fields, so two entries that differ
 * only in stability are unequal.
 */
data class ParameterInformation(
    /**
     * The name of the parameter.
     */
    val name: String,

    /**
     * The value of the parameter, if any.
     */
    val value: Any?,

    /**
     * Whether this parameter's value came from a default rather than from the caller.
     */
    val fromDefault: Boolean,

    /**
     * Whether the parameter is static.
     */
    val static: Boolean,

    /**
     * Whether the parameter was compared.
     */
    val compared: Boolean,

    /**
     * If non null, this parameter is an inline class, with the containing class being the
     * class here.
     */
    val inlineClass: String?,

    /**
     * Whether the parameter is stable.
     */
    val stable: Boolean
)
