/*
 * Implements the repository over ProgressTrackingService with one request per call, with a page
 * size of 25. The rank list is taken from the response body, and a network failure or a
 * non-success response both give null.
 */
package com.galrelor.express.feature.progresstracking.data

import com.galrelor.fitmetrix.api.ProgressTrackingService
import com.galrelor.fitmetrix.api.model.ClientRank
import com.galrelor.fitmetrix.api.model.param.ClientRankStatusParam
import java.io.IOException

internal class ProgressTrackingRepositoryImpl(
    private val progressTrackingService: ProgressTrackingService
) : ProgressTrackingRepository {
    override suspend fun getClientRanks(
        siteId: String,
        clientId: String,
        clientRankStatus: ClientRankStatusParam
    ): List<ClientRank>? {
        // with makes fetchClientRanks callable as a member of the service inside the block.
        return with(progressTrackingService) {
            // Because with is inline, the return in the catch leaves getClientRanks itself;
            // exceptions other than IOException still propagate to the caller.
            val response = try {
                // Requests 25 ranks per page; the third argument is always passed as true.
                fetchClientRanks(
                    siteId,
                    clientId,
                    true,
                    clientRankStatus,
                    pageSize = 25
                )
            } catch (e: IOException) {
                // A request that fails on the network gives null, as a non-success response does.
                return null
            }
            if (response.isSuccessful)
                // A successful response with no body also gives null.
                response.body()?.clientRanks
            else
                null
        }
    }
}
