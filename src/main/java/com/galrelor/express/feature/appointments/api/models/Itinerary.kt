/*
 * Moshi-mapped pairing of one attendee with its ordered list of itinerary events; both keys are
 * required when read.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Itinerary(
    @Json(name = "Attendee")
    val attendee: Attendee,
    @Json(name = "ItineraryEvents")
    val itineraryEvents: List<ItineraryEvent>
)
