/*
 * Two singleton request kinds, each carrying a GetDuplicateClients match-type class:
 * DuplicateCatch carries Similar and PerfectMatch carries Exact.
 */
package com.galrelor.express.feature.clients.duplicatesearch

import com.galrelor.express.feature.clients.add.GetDuplicateClients

sealed class DuplicateSearchRequest(val matchType: Class<out GetDuplicateClients.MatchType>) {
    object DuplicateCatch : DuplicateSearchRequest(GetDuplicateClients.MatchType.Similar::class.java)
    object PerfectMatch : DuplicateSearchRequest(GetDuplicateClients.MatchType.Exact::class.java)
}
