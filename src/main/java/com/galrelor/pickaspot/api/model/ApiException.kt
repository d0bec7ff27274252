/*
 * Sealed family of runtime errors for API calls: an empty-response singleton, an HTTP error
 * holding parsed problem details with their detail text as message, and a parse failure keeping
 * the raw body.
 */
package com.galrelor.pickaspot.api.model

import com.galrelor.pickaspot.api.response.ProblemDetails

sealed class ApiException private constructor(
    cause: Throwable? = null,
    message: String? = null,
) : RuntimeException(message, cause) {

    object EmptyResponseException : ApiException()

    // Wrap the problem details object to give access to all error details
    class HttpException(
        val details: ProblemDetails,
        cause: Throwable? = null,
        message: String? = details.detail,
    ) : ApiException(cause, message)

    class HttpParseException(
        val errorBody: String,
        cause: Throwable? = null,
    ) : ApiException(cause, message = "Unable to parse: $errorBody")
}
