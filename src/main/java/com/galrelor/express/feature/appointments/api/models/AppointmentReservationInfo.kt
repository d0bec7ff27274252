/*
 * Holds one appointment's reservation details as read from JSON, with every field nullable so
 * absent keys are allowed.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppointmentReservationInfo(
        val AppointmentReference: Int?,
        val ReservedByClientReference: Int?,
        val ReservedFor: Int?,
        val GenderPreference: String?
)
