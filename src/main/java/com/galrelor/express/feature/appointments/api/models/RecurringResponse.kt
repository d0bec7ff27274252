/*
 * Carries an optional group id, appointment id list and error list, each mapped from a capitalized
 * JSON key.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecurringResponse(
        @Json(name = "ApptGroupId") val apptGroupId: Long?,
        @Json(name = "AppointmentIds") val appointmentIds: List<Long>?,
        @Json(name = "Errors") val errors: List<Error>?
)
