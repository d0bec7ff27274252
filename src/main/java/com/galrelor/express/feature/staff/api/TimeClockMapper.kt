package com.galrelor.express.feature.staff.api

import com.galrelor.express.feature.staff.api.models.ClockInOutResponse
import com.galrelor.express.feature.staff.models.ClockStatus
import com.galrelor.express.feature.staff.models.TimeClock

/**
 * Any clockStatus other than exactly "ClockedIn", null included, maps to CLOCKED_OUT. Without
 * lastTimeClock, its fields are all null.
 */
fun ClockInOutResponse.toDomain(): TimeClock {
    return TimeClock(
        id = lastTimeClock?.id,
        clockStatus = if (clockStatus == "ClockedIn") ClockStatus.CLOCKED_IN else ClockStatus.CLOCKED_OUT,
        locationId = lastTimeClock?.locationID,
        task = lastTimeClock?.task,
        notes = lastTimeClock?.notes,
        clockInTime = lastTimeClock?.clockInTime,
        clockOutTime = lastTimeClock?.clockOutTime,
        tasks = tasks,
        locations = locations
    )
}
