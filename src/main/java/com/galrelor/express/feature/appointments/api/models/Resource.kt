/*
 * Pairs a required numeric id with a ResourceType, read from the JSON keys Id and Type.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Resource(
        @Json(name = "Id") val id: Long,
        @Json(name = "Type") val type: ResourceType
)
