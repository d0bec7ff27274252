/*
 * Carries the five fields of an availability query, which are written to JSON under these exact
 * property names.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailabilityRequest (
    val StartDate: String,
    val EndDate: String,
    val LocationReference: String,
    val StaffReference: String,
    val DaysOfWeek: Array<String>
)
