/*
 * Sealed set of API failures: an empty response, or an HTTP error body kept as raw text.
 */
package com.galrelor.ixreza.api.model

sealed class ApiException(cause: Throwable? = null, message: String? = null) :
    RuntimeException(message, cause) {
    object EmptyResponseException : ApiException()
    class HttpParseException(val errorBody: String) : ApiException()
}
