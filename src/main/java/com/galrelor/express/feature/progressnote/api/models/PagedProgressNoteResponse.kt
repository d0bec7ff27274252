/*
 * Holds one page of progress note summaries from the JSON body, with its page flags and cursors;
 * every field is nullable and defaults to null when absent.
 */
package com.galrelor.express.feature.progressnote.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PagedProgressNoteResponse(
    @Json(name = "data") val data: List<ProgressNoteSummary>? = null,
    @Json(name = "hasNextPage") val hasNextPage: Boolean? = null,
    @Json(name = "hasPreviousPage") val hasPreviousPage: Boolean? = null,
    @Json(name = "startCursor") val startCursor: String? = null,
    @Json(name = "endCursor") val endCursor: String? = null
)
