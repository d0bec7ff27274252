/*
 * Loads one appointment by site and appointment id through the REST repository, and returns its
 * State wrapper, or null, exactly as the repository gives it.
 */
package com.galrelor.express.feature.appointments.domain.usecase

import com.galrelor.express.feature.appointments.api.AppointmentRestRepository
import com.galrelor.state.ktx.State

class GetAppointmentById(private val repository: AppointmentRestRepository) {

    suspend operator fun invoke(siteId: String, appointmentId: String): State<*>? {
        return repository.getAppointmentById(siteId, appointmentId)
    }
}
