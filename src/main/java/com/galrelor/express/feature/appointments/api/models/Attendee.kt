/*
 * Holds one appointment attendee: an optional ConsumerId defaulting to null, plus a required
 * numeric legacy id and name, under capitalised JSON keys.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Attendee(
    @Json(name = "ConsumerId") val consumerId: String? = null,
    @Json(name = "LegacyConsumerId") val legacyConsumerId: Long,
    @Json(name = "Name") val name: String
)
