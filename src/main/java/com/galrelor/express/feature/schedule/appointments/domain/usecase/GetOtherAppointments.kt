/*
 * Turns the listener-based ScheduleRepository lookup of a client's other appointments on a given
 * day into a suspend call, then drops the appointment being edited from the result.
 */
package com.galrelor.express.feature.schedule.appointments.domain.usecase

import com.android.volley.VolleyError
import com.galrelor.express.util.CalendarUtils
import com.galrelor.mbbizsdk.models.soap.Appointment
import com.galrelor.mbbizsdk.repositories.ScheduleRepository

import java.time.LocalDateTime
import java.util.ArrayList

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class GetOtherAppointments(
    private val scheduleRepository: ScheduleRepository = ScheduleRepository()
) {

    /**
     * The coroutine stays suspended until one listener callback runs; the filter applies after
     * resuming, so with ids A, B, C and apptIdToIgnore B it returns A and C.
     */
    suspend operator fun invoke(clientRssId: String, date: LocalDateTime, apptIdToIgnore: String) =
        suspendCoroutine<List<Appointment>> { continuation ->
            scheduleRepository.getOtherAppointmentsToday(
                CalendarUtils.toCalendar(date),
                clientRssId,
                object : ScheduleRepository.OtherAppointmentsTodayListener {
                    override fun onOtherAppointmentsTodayData(otherAppointmentsToday: ArrayList<Appointment>?) {
                        // A null list from the repository becomes an empty result rather than a
                        // failure.
                        continuation.resume(otherAppointmentsToday ?: emptyList())
                    }

                    override fun onErrorResponse(error: VolleyError) {
                        // The VolleyError is rethrown from invoke to its caller.
                        continuation.resumeWithException(error)
                    }
                })
        }.filter { it.id != apptIdToIgnore }
}
