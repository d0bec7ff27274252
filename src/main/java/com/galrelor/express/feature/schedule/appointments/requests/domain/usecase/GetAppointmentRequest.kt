/*
 * Turns the repository's callback-based appointment request lookup into a suspend call that
 * returns the request mapped to the domain model, or throws the error it reports.
 */
package com.galrelor.express.feature.schedule.appointments.requests.domain.usecase

import com.galrelor.express.feature.schedule.appointments.requests.data.mapper.toDomain
import com.galrelor.express.feature.schedule.appointments.requests.domain.AppointmentRequest
import com.galrelor.mbbizsdk.repositories.AppointmentRepository
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class GetAppointmentRequest(
    private val appointmentRepository: AppointmentRepository = AppointmentRepository()
) {
    suspend operator fun invoke(id: String): AppointmentRequest = suspendCoroutine { continuation ->
        appointmentRepository.getAppointmentRequest(
            id,
            { request -> continuation.resume(request!!.toDomain()) },
            { e -> continuation.resumeWithException(e!!) }
        )
    }
}
