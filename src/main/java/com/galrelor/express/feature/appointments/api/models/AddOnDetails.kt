/*
 * Carries one add-on record: a required integer Id and Paid flag, an optional name and four
 * optional integer references.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddOnDetails(
        val Id: Int,
        val Name: String?,
        val AppointmentReference: Int?,
        val ServiceCategoryReference: Int?,
        val AppointmentTypeReference: Int?,
        val StaffReference: Int?,
        val Paid: Boolean
)
