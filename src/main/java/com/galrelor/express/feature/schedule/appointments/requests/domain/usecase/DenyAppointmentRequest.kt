/*
 * Denies an appointment request by converting it to the remote model with a null resource argument
 * and calling the callback-based repository. suspendCoroutine holds the caller until a callback
 * fires. It resumes normally on success and rethrows the reported exception on failure.
 */
package com.galrelor.express.feature.schedule.appointments.requests.domain.usecase

import com.galrelor.express.feature.schedule.appointments.requests.data.mapper.toRemote
import com.galrelor.express.feature.schedule.appointments.requests.domain.AppointmentRequest
import com.galrelor.mbbizsdk.repositories.AppointmentRepository
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class DenyAppointmentRequest(
    private val appointmentRepository: AppointmentRepository = AppointmentRepository(),
) {

    suspend operator fun invoke(request: AppointmentRequest) {
        suspendCoroutine<Unit> {
            appointmentRepository.denyAppointmentRequest(
                request.toRemote(null),
                { it.resume(Unit) },
                { exception -> it.resumeWithException(exception) })
        }
    }
}
