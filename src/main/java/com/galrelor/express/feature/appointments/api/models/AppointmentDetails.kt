/*
 * Carries one appointment's integer fields, a Range, a list of resource ints and a Long group id.
 * Every property is nullable, so a missing or null key leaves that property null instead of
 * failing.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppointmentDetails(
        val ID: Int?,
        val ServiceCategoryReference: Int?,
        val AppointmentTypeReference: Int?,
        val StaffReference: Int?,
        val AvailabilityReference: Int?,
        val Range: Range?,
        val LocationReference: Int?,
        val ConsumerReference: Int?,
        val PrepTime: Int?,
        val FinishTime: Int?,
        val WrapupTime: Int?,
        val ResourceReferences: List<Int>?,
        val ApptGroupID: Long?
)
