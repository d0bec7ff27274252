/*
 * Wraps a single required Attendee under the JSON key "Attendee" for Moshi.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Organizer(
    @Json(name = "Attendee") val attendee: Attendee
)
