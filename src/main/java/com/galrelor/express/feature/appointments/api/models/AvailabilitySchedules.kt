/*
 * Holds the list of AvailabilitySchedule objects found under the JSON key AvailabilitySchedules.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailabilitySchedules(
  @Json(name = "AvailabilitySchedules") val availabilitySchedules: List<AvailabilitySchedule>
)
