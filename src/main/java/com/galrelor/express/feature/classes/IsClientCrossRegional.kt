/*
 * Reports whether the client with the given RSS ID has any cross-regional client associations, by
 * checking that the fetched list is non-empty.
 */
package com.galrelor.express.feature.classes

import com.galrelor.mbbizsdk.api.requests.soap.clients.crossregional.GetCrossRegionalClientAssociations

class IsClientCrossRegional {
  suspend operator fun invoke(rssId: String): Boolean {
    val response = GetCrossRegionalClientAssociations.invoke(rssId)
    return response.crossRegionalClientAssociations.isNotEmpty()
  }
}
