/*
 * Holds one clock record with its nested task and staff objects; only the two times and the notes
 * may be null.
 */
package com.galrelor.express.feature.staff.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LastTimeClock(
    val id: Int,
    val staffID: Int,
    val locationID: Int,
    val clockInTime: String?,
    val clockOutTime: String?,
    val createdBy: Int,
    val createdDateTime: String,
    val taskID: Int,
    val notes: String?,
    val task: Task,
    val staff: Staff,
)
