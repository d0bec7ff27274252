package com.galrelor.android.api.sales.model

/**
 * Gets or sets the HTTP method string.
 *
 * @return Method System.String

 */
data class HttpMethod(
        /**
         * Gets or sets the HTTP method string.
         *
         *  @return Method System.String
         */
        var Method: String? = null
)
