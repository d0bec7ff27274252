/*
 * Holds one time-clock snapshot: the current ClockStatus, the last location, task, notes and clock
 * times, and lists of tasks and locations.
 */
package com.galrelor.express.feature.staff.models

import com.galrelor.express.feature.staff.api.models.Location
import com.galrelor.express.feature.staff.api.models.Task

/**
 * Every field except status is nullable.
 */
data class TimeClock(
    val id: Int?,
    val status: ClockStatus,
    val lastLocationId: Int?,
    val lastTask: Task?,
    val lastNotes: String?,
    val lastTimeClockInTime: String?,
    val lastTimeClockOutTime: String?,
    val tasks: List<Task>?,
    val locations: List<Location>?
)
