package com.galrelor.substitutionmanagement.api.response

import com.squareup.moshi.JsonClass

/**
 * Wraps information about a call processing result.
 *
 * @param status Whether the call has succeeded or failed
 * @param transactionId Identifier for the server call
 * @param message Human-readable message giving additional info about the result.
 */
@JsonClass(generateAdapter = true)
data class ProcessingResult(val status: ResponseStatus, val transactionId: String?,
                            val message: String?)
