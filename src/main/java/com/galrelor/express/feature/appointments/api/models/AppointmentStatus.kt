/*
 * Holds one appointment's status flags, staff references and two date strings as read from JSON;
 * every property is nullable, so a missing key yields null.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppointmentStatus(
    val AppointmentReference: Int?,
    val Arrived: Boolean?,
    val Confirmed: Boolean?,
    val Completed: Boolean?,
    val BookedOnline: Boolean?,
    val Cancelled: Boolean?,
    val RequestedStaffReference: Int?,
    val BookedBy: Int?,
    val ConfirmedBy: Int?,
    val ModifiedDate: String?,
    val ConfirmedDate: String?
)
