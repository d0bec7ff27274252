/*
 * Wraps ClockInOutApi for staff time-clock actions. It turns clock-in and clock-out calls into
 * success flags and turns widget information into a TimeClock domain model.
 */
package com.galrelor.express.feature.staff.api

import com.galrelor.express.feature.staff.api.models.ClockInRequest
import com.galrelor.express.feature.staff.api.models.ClockOutRequest
import com.galrelor.express.feature.staff.models.TimeClock
import okhttp3.OkHttpClient

class StaffManagementRepository constructor(
    okHttpClient: OkHttpClient
) {

    private val clockInOutApi = ClockInOutApi(okHttpClient)

    /**
     * Network failures are not caught here and reach the caller as exceptions. Non-2xx statuses
     * come back as false.
     */
    suspend fun clockIn(locationId: Int, taskId: Int?, notes: String?): Boolean {
        val response = clockInOutApi.clockIn(ClockInRequest(locationId, taskId, notes))
        return response.isSuccessful
    }

    suspend fun clockOut(timeClockId: Int, notes: String?): Boolean {
        val response = clockInOutApi.clockOut(ClockOutRequest(timeClockId, notes))
        return response.isSuccessful
    }

    suspend fun getClockInOutInfo(): TimeClock? {
        val response = clockInOutApi.getClockInOutInfo()
        // An unsuccessful response has no body here, so it yields null, the same as an empty body.
        return response.body()?.toDomain()
    }
}
