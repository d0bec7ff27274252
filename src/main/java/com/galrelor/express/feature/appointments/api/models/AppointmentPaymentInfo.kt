/*
 * Holds one appointment's payment details; every property is nullable, so any of them may be
 * missing.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppointmentPaymentInfo (
    val AppointmentReference: Int?,
    val PaymentReference: Int?,
    val PaymentDescription: String?,
    val StaffGetsPaid: Boolean?,
    val NumberDeducted: Int?
)
