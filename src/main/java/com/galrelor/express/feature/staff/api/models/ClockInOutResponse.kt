/*
 * Data holder decoded by the generated adapter below; only its nullable fields may be absent or
 * null in the JSON.
 */
package com.galrelor.express.feature.staff.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClockInOutResponse(
    val selectedTaskID: Int,
    val tasks: List<Task>?,
    val selectedLocationID: Int,
    val locations:  List<Location>?,
    val notes: String,
    val lastTimeClock: LastTimeClock?,
    val staffName: String?,
    val clockStatus: String,
)
