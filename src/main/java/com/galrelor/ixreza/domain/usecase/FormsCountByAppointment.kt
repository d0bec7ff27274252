/*
 * Wraps ClientFormRepository's per-appointment form count for a site in one suspend call,
 * forwarding both ids unchanged.
 */
package com.galrelor.ixreza.domain.usecase

import com.galrelor.ixreza.domain.repository.ClientFormRepository

class FormsCountByAppointment(
    private val clientFormRepository: ClientFormRepository
) {
    suspend fun countForms(siteId: String, appointmentId: String) 
        = clientFormRepository.formsCountByAppointment(siteId, appointmentId)
}
