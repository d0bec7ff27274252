/*
 * Declares what a duplicate-search list needs from its host: the client being added, a way to
 * fetch matching consumers for a request, and a callback for the user's choice.
 */
package com.galrelor.express.feature.clients.duplicatesearch

import com.galrelor.mbbizsdk.models.rest.Consumer
import com.galrelor.mbbizsdk.models.soap.Client

interface DuplicateSearchContract {

    fun clientToAdd(): Client

    fun onClientSelected(result: DuplicateSearchResult)

    fun matches(request: DuplicateSearchRequest): List<Consumer>
}
