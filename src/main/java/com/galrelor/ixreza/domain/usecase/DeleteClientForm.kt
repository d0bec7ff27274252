/*
 * Use case that passes a site-scoped form delete to the repository and returns its Boolean
 * unchanged.
 */
package com.galrelor.ixreza.domain.usecase

import com.galrelor.ixreza.domain.repository.ClientFormRepository

class DeleteClientForm(private val clientFormRepository: ClientFormRepository) {
    suspend operator fun invoke(siteId: String, formId: String): Boolean {
        return clientFormRepository.deleteForm(siteId, formId)
    }
}
