/*
 * Wraps the callback-based appointment lookup in a suspending function that resumes with the
 * returned appointment or throws the VolleyError.
 */
package com.galrelor.mbbizsdk.repositories

import com.android.volley.VolleyError
import com.galrelor.mbbizsdk.models.soap.Appointment
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * The coroutine stays suspended until one of the two listener callbacks fires.
 */
suspend fun AppointmentRepository.getAppointment(appt: Appointment): Appointment = suspendCoroutine {
    getAppointment(appt, object : AppointmentRepository.AppointmentCompletionListener<Appointment> {
        override fun onAppointmentCompletion(result: Appointment) {
            it.resume(result)
        }

        override fun onErrorResponse(error: VolleyError) {
            it.resumeWithException(error)
        }
    })
}
