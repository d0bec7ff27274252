/*
 * Holds one required Details and one required Settings, read from the DETAILS and SETTINGS keys.
 */
package com.galrelor.fitmetrix.api.model.performancemetricsv2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Metrics (
    @Json(name = "DETAILS") val details: Details,
    @Json(name = "SETTINGS") val settings: Settings
)
