/*
 * Maps the widget response to a TimeClock, copying fields of the last time clock (all null when it
 * is absent) and passing tasks and locations through unchanged.
 */
package com.galrelor.express.feature.staff.api

import com.galrelor.express.feature.staff.api.models.ClockInOutResponse
import com.galrelor.express.feature.staff.models.ClockStatus
import com.galrelor.express.feature.staff.models.TimeClock

/**
 * Any clockStatus other than exactly "ClockedIn", including null or a different case, maps to
 * CLOCKED_OUT.
 */
fun ClockInOutResponse.toDomain(): TimeClock {
    return TimeClock(
        id = lastTimeClock?.id,
        status = if (clockStatus == "ClockedIn") ClockStatus.CLOCKED_IN else ClockStatus.CLOCKED_OUT,
        lastLocationId = lastTimeClock?.locationID,
        lastTask = lastTimeClock?.task,
        lastNotes = lastTimeClock?.notes,
        lastTimeClockInTime = lastTimeClock?.clockInTime,
        lastTimeClockOutTime = lastTimeClock?.clockOutTime,
        tasks = tasks,
        locations = locations
    )
}
