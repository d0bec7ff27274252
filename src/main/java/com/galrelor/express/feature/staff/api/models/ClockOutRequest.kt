/*
 * Request body naming the clock entry to close, with optional notes.
 */
package com.galrelor.express.feature.staff.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClockOutRequest(
    val lastTimeClockId: Int,
    val lastTimeClockNotes: String?,
)
