/*
 * Holds the five free-text sections of a SOAP note as nullable strings, each bound to a JSON key
 * of the same name.
 */
package com.galrelor.express.feature.progressnote.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SoapNote(
    @param:Json(name = "subjective") val subjective: String?,
    @param:Json(name = "objective") val objective: String?,
    @param:Json(name = "assessment") val assessment: String?,
    @param:Json(name = "plan") val plan: String?,
    @param:Json(name = "note") val note: String?,
)
