/*
 * Holds a pair of nullable Start and End strings for JSON.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Range(
    val Start: String?,
    val End: String?
)
