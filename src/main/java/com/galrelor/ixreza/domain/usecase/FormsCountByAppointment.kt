package com.galrelor.ixreza.domain.usecase

import repository.ClientFormRepository

class FormsCountByAppointment(
    private val clientFormRepository: ClientFormRepository
) {
    /**
     * Delegates straight to the repository, and any exception reaches the caller uncaught.
     */
    suspend fun countForms(siteId: String, appointmentId: String) 
        = clientFormRepository.countFormsByAppointment(siteId, appointmentId)
}
