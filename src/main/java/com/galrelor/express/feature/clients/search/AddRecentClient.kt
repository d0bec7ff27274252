/*
 * Wraps the client repository's recent-client call as an invokable action, forwarding each client
 * unchanged.
 */
package com.galrelor.express.feature.clients.search

import com.galrelor.mbbizsdk.data.ClientDataRepository
import com.galrelor.mbbizsdk.models.soap.Client

class AddRecentClient(
    private val repository: ClientDataRepository
) {
    operator fun invoke(client: Client) { repository.addRecentClient(client) }
}
