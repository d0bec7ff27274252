/*
 * Use case that asks the repository to resend one form of a site and returns nothing.
 */
package com.galrelor.ixreza.domain.usecase

import com.galrelor.ixreza.domain.repository.ClientFormRepository

class ResendClientForm(private val clientFormRepository: ClientFormRepository) {
    suspend operator fun invoke(siteId: String, formId: String) {
        clientFormRepository.resendForm(siteId, formId)
    }
}
