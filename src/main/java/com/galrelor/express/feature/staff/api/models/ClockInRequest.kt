/*
 * Data holder where only selectedLocationID must be present; the task ID and notes may be null.
 */
package com.galrelor.express.feature.staff.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClockInRequest(
    val selectedLocationID: Int,
    val selectedTaskID: Int?,
    val notes: String?
)
