/*
 * Moshi-mapped single itinerary event: PascalCase JSON keys map to camelCase properties, only
 * Notes may be null, and Resources is a required nested list.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItineraryEvent(
    @Json(name = "ServiceTypeId")
    val serviceTypeId: Int,
    @Json(name = "ServiceGroupId")
    val serviceGroupId: Int,
    @Json(name = "DurationInMinutes")
    val durationInMinutes: Int,
    @Json(name = "IsAddOn")
    val isAddOn: Boolean,
    @Json(name = "Notes")
    val notes: String?,
    @Json(name = "Resources")
    val resources: List<Resource>
)
