/*
 * Groups the appointment data of one response into separate nullable maps, each keyed by a string,
 * plus an optional list of error messages.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppointmentResponse(
        val Appointments: Map<String, AppointmentDetails>?,
        val AppointmentNotes: Map<String, AppointmentNotes>?,
        val AppointmentReservationInfo: Map<String, AppointmentReservationInfo>?,
        val AppointmentStatus: Map<String, AppointmentStatus>?,
        val AppointmentPaymentInfo: Map<String, AppointmentPaymentInfo>?,
        val AppointmentAddOnIds: Map<String, List<Int>>?,
        val Errors: List<String>?
)
