/*
 * Gets the add-ons linked to one appointment in one site by delegating to the REST repository, and
 * returns a null result unchanged.
 */
package com.galrelor.express.feature.appointments.domain.usecase

import com.galrelor.express.feature.appointments.api.AppointmentRestRepository
import com.galrelor.mbbizsdk.models.soap.Appointment

class GetAddOnsByAppointmentId(private val repository: AppointmentRestRepository) {

    suspend operator fun invoke(siteId: String, appointmentId: String): List<Appointment>? {
        return repository.getAddOnsByAppointmentId(siteId, appointmentId)
    }
}
