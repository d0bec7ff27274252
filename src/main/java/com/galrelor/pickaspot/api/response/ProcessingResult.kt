/*
 * The outcome of a request: a required status, with an optional transaction id and message.
 */
package com.galrelor.pickaspot.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProcessingResult(
        val status: ResponseStatus,
        val transactionId: String?,
        val message: String?)
