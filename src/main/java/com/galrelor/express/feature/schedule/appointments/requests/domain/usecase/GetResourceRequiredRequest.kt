/*
 * Suspends until the repository's listener reports whether a resource is required for the given
 * program type, session type and date-time, converting the date to a Calendar first.
 */
package com.galrelor.express.feature.schedule.appointments.requests.domain.usecase

import com.android.volley.VolleyError
import com.galrelor.express.util.CalendarUtils
import com.galrelor.mbbizsdk.repositories.AppointmentRepository
import com.galrelor.mbbizsdk.util.SDKUtilities
import java.time.LocalDateTime
import java.util.Calendar
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GetResourceRequiredRequest(
    private val appointmentRepository: AppointmentRepository = AppointmentRepository()
    ) {
    suspend operator fun invoke(
        programType: Int,
        sessionType: Int,
        date: LocalDateTime
    ): Boolean? {
        val calendar : Calendar = CalendarUtils.toCalendar(date)
        // suspendCoroutine expects exactly one resume: no callback leaves the caller suspended,
        // and a second one throws IllegalStateException.
        return suspendCoroutine { cont ->
            appointmentRepository.getResourceRequired(
                programType,
                sessionType,
                calendar,
                object : SDKUtilities.CompletionListener<Boolean> {
                    override fun onData(data: Boolean?) {
                        // Passed through unchanged, so callers may receive null as well as true or
                        // false.
                        cont.resume(data)
                    }
                    // A failed lookup is reported as "not required".
                    override fun onErrorResponse(error: VolleyError?) {
                        cont.resume(false)
                    }
                }
            )
        }
    }
}
