/*
 * Use case that loads one form through the repository by its id alone, with no site id.
 */
package com.galrelor.ixreza.domain.usecase

import com.galrelor.ixreza.domain.ClientForm
import com.galrelor.ixreza.domain.repository.ClientFormRepository

class GetClientForm(private val clientFormRepository: ClientFormRepository) {
    suspend operator fun invoke(formId: String): ClientForm {
        return clientFormRepository.getClientForm(formId)
    }
}
