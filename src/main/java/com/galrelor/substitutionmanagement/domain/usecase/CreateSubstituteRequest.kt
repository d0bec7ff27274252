/*
 * Creates a substitute request for a class and instructor within a site by passing the raw string
 * ids straight to the repository.
 */
package com.galrelor.substitutionmanagement.domain.usecase

import com.galrelor.substitutionmanagement.domain.repository.SubstituteRequestRepository

/**
 * Use case for creating substitute request.
 **/
class CreateSubstituteRequest(
    private val substituteRequestRepository: SubstituteRequestRepository
) {
  suspend fun create(siteId: String, classId: String, instructorId: String) =
      substituteRequestRepository.createSubstituteRequest(siteId, classId, instructorId)
}
