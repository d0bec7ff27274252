/*
 * Use case that fetches the access log entries for one form of a site by delegating straight to
 * the repository.
 */
package com.galrelor.ixreza.domain.usecase

import com.galrelor.ixreza.domain.ClientFormAccessLog
import com.galrelor.ixreza.domain.repository.ClientFormRepository

class GetAccessLog(private val clientFormRepository: ClientFormRepository) {
    suspend operator fun invoke(siteId: String, formId: String): List<ClientFormAccessLog> {
        return clientFormRepository.getClientFormAccessLog(siteId, formId)
    }
}
