package com.galrelor.android.api.sales.model

/**
 * Sparse error response for various HTTP error conditions
 */
data class MBApiErrorResponse(
        /**
         * The main error code, ex: "MetadataRuleFailure"
         *
         *  @return Code System.String
         */
        var Code: String? = null,

        /**
         * The optional subcode
         *
         *  @return SubCode System.String
         */
        var SubCode: String? = null,

        /**
         * A user-friendly summary of the error
         *
         *  @return Detail System.String
         */
        var Detail: String? = null,

        var Level: Int = 0
) {


    /**
     * Backend-defined codes for this error response
     */
    enum class ErrorCode private constructor(val value: String) {
        /**
         * value holds the backend string as it arrives in Code. Enum names differ from it, so
         * match on value, not name or valueOf.
         */
        METADATA_RULE_FAILURE("MetadataRuleFailure")
    }
}
