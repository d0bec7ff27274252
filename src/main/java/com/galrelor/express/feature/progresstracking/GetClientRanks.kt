/*
 * Fetches a client's active and completed ranks concurrently on the IO dispatcher and keeps only
 * ranks whose program is active. Each list is sorted newest first, and the lists are merged so
 * each program appears once, with an active entry winning over a completed one. A failed fetch
 * contributes an empty list instead of failing the call.
 */
package com.galrelor.express.feature.progresstracking

import com.galrelor.express.feature.progresstracking.data.ProgressTrackingRepository
import com.galrelor.express.util.formatApiDate
import com.galrelor.fitmetrix.api.model.ClientRank
import com.galrelor.fitmetrix.api.model.param.ClientRankStatusParam
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

class GetClientRanks(private val repository: ProgressTrackingRepository) {
	suspend operator fun invoke(
		siteId: String,
		clientId: String
	): List<ClientRank> =
		withContext(Dispatchers.IO) { supervisorScope {
			val activeRanksDeferred = async {
				repository.getClientRanks(
					siteId = siteId,
					clientId = clientId,
					clientRankStatus = ClientRankStatusParam.Active
				)
			}
			val completedRanksDeferred = async {
				repository.getClientRanks(
					siteId = siteId,
					clientId = clientId,
					clientRankStatus = ClientRankStatusParam.Completed
				)
			}

			val activeRanks = try {
				activeRanksDeferred.await()?.filter {
					it.programInfo?.isActive == true
				}?.sortedByDescending {
					// Ranks with no acquired date give a null key and sort after all dated ranks.
					it.dateAcquired?.formatApiDate()
				} ?: emptyList()
			} catch (e: Exception) {
				emptyList()
			}

			val completedRanks = try {
				completedRanksDeferred.await()?.filter {
					it.programInfo?.isActive == true
				}?.sortedByDescending {
					it.dateCompleted?.formatApiDate()
				}
					?: emptyList()
			} catch (e: Exception) {
				emptyList()
			}

			(activeRanks + completedRanks).distinctBy { it.programId }
		} }
}
