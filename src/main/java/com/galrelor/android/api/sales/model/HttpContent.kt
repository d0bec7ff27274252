package com.galrelor.android.api.sales.model

/**
 *
 * Represents a HttpContent to an HTTP request
 */
data class HttpContent(
        /**
         * Gets a collection of HTTP headers
         *
         *  @return Headers System.Object[]
         */
        val Headers: Array<Any?>? = null
)
