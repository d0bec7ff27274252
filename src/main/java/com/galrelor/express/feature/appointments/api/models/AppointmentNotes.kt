/*
 * Holds free-text notes linked to an appointment reference, both nullable.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppointmentNotes (
    val AppointmentReference: Int?,
    val Notes: String?
)
