/*
 * Groups the Options, Organizer, integer LocationId and Itinerary list, all non-null, under
 * capitalized JSON keys for Moshi.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecurringRequest(
        @Json(name = "Options") val options: Options,
        @Json(name = "Organizer") val organizer: Organizer,
        @Json(name = "LocationId") val locationId: Int,
        @Json(name = "Itineraries") val itineraries: List<Itinerary>
)
