/*
 * The choice reported from the duplicate list: NewClient wraps the client being added, and
 * ExistingClient wraps a selected match converted to a Client.
 */
package com.galrelor.express.feature.clients.duplicatesearch

import com.galrelor.mbbizsdk.models.soap.Client

sealed class DuplicateSearchResult(val client: Client) {
    class NewClient(client: Client): DuplicateSearchResult(client)

    class ExistingClient(client: Client): DuplicateSearchResult(client)
}
