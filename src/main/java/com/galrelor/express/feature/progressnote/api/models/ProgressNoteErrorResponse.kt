/*
 * Error body for progress note calls; all four fields are nullable but have no defaults, so each
 * one must be passed.
 */
package com.galrelor.express.feature.progressnote.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProgressNoteErrorResponse(
    @Json(name = "type") val type: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "status") val status: Int?,
    @Json(name = "detail") val detail: String?
)
