/*
 * Looks up the active substitute request for a class and instructor within a site, passing the
 * string ids to the repository unchanged.
 */
package com.galrelor.substitutionmanagement.domain.usecase

import com.galrelor.substitutionmanagement.domain.repository.SubstituteRequestRepository

/**
 * Use case for getting active substitute request.
 **/
class GetActiveSubstituteRequest(
    private val substituteRequestRepository: SubstituteRequestRepository
) {
  suspend fun getActive(siteId: String, classId: String, instructorId: String) =
      substituteRequestRepository.getActiveSubstituteRequest(siteId, classId, instructorId)
}
