/*
 * Groups the failures the API layer raises into one sealed RuntimeException hierarchy, so callers
 * can match every case exhaustively.
 */
package com.galrelor.substitutionmanagement.api.model

import com.galrelor.substitutionmanagement.api.response.ProblemDetails

sealed class ApiException(
    cause: Throwable? = null,
    message: String? = null,
) : RuntimeException(message, cause) {

    object EmptyResponseException : ApiException()

    /**
     * Keeps the raw error body in the message when it cannot be read as problem details.
     */
    class HttpParseException(errorBody: String, cause: Throwable? = null) : ApiException(cause, "Unable to parse: $errorBody")

    /**
     * The message defaults to the title of the problem details.
     */
    class HttpException(
        val details: ProblemDetails,
        cause: Throwable? = null,
        message: String? = details.title,
    ) : ApiException(cause, message)
}
