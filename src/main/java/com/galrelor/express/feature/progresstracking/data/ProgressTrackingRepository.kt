/*
 * Declares a suspending lookup of one client's ranks at a site, filtered by rank status.
 */
package com.galrelor.express.feature.progresstracking.data

import com.galrelor.fitmetrix.api.model.ClientRank
import com.galrelor.fitmetrix.api.model.param.ClientRankStatusParam

interface ProgressTrackingRepository {
    /**
     * Status defaults to Active; a null list is returned when no ranks could be obtained.
     */
    suspend fun getClientRanks(
        siteId: String,
        clientId: String,
        clientRankStatus: ClientRankStatusParam = ClientRankStatusParam.Active
    ): List<ClientRank>?
}
