/*
 * Use case that passes a site-scoped form reset to the repository and returns its Boolean result.
 */
package com.galrelor.ixreza.domain.usecase

import com.galrelor.ixreza.domain.repository.ClientFormRepository

class ResetClientForm(private val clientFormRepository: ClientFormRepository) {
    suspend operator fun invoke(siteId: String, formId: String): Boolean {
        return clientFormRepository.resetForm(siteId, formId)
    }
}
