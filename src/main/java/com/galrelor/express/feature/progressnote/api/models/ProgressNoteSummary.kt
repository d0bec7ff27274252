/*
 * Carries a short view of a progress note as seven nullable properties mapped to JSON keys of the
 * same names. None of them has a default, so Kotlin callers must pass all seven.
 */
package com.galrelor.express.feature.progressnote.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProgressNoteSummary(
    @Json(name = "id")
    val id: Int?,
    @Json(name = "state")
    val state: String?,
    @Json(name = "appointmentId")
    val appointmentId: Int?,
    @Json(name = "staffId")
    val staffId: Int?,
    @Json(name = "createdDateTime")
    val createdDateTime: String?,
    @Json(name = "appointmentTypeName")
    val appointmentTypeName: String?,
    @Json(name = "staffName")
    val staffName: String?
)
