/*
 * Perfect-match variant of the duplicate-search adapter. It passes the same list, new client and
 * selection callback to the base class and changes only the row count.
 */
package com.galrelor.express.feature.clients.duplicatesearch.perfectmatch

import com.galrelor.express.feature.clients.duplicatesearch.DuplicateSearchAdapter
import com.galrelor.express.feature.clients.duplicatesearch.DuplicateSearchResult
import com.galrelor.mbbizsdk.models.rest.Consumer
import com.galrelor.mbbizsdk.models.soap.Client

class PerfectMatchAdapter(
    private val matches: List<Consumer>,
    clientToAdd: Client,
    onItemSelected: (DuplicateSearchResult) -> Unit
) : DuplicateSearchAdapter(matches, clientToAdd, onItemSelected) {

    // One row per match plus one extra row
    override fun getItemCount(): Int {
        return matches.size + 1
    }
}
