/*
 * Moshi model for server error bodies, whose ClassName lets the repository recognise timeouts on
 * booking.
 */
package com.galrelor.express.feature.appointments.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InternalServerError(
    @Json(name = "ClassName") val className: String?,
    @Json(name = "Message") val message: String?
)

const val SystemTimeoutException = "System.TimeoutException"
