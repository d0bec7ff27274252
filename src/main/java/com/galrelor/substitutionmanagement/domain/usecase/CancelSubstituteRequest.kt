/*
 * Cancels a substitute request within a site by unwrapping its typed id to the raw value the
 * repository expects.
 */
package com.galrelor.substitutionmanagement.domain.usecase

import com.galrelor.substitutionmanagement.domain.repository.SubstituteRequestRepository
import com.galrelor.substitutionmanagement.domain.SubstituteRequestId

/**
 * Use case for cancelling substitute request.
 **/
class CancelSubstituteRequest(
    private val substituteRequestRepository: SubstituteRequestRepository
) {
  /**
   * The repository's result is returned unchanged, and any failure it raises reaches the caller.
   */
  suspend fun cancel(siteId: String, substituteRequestId: SubstituteRequestId) =
      substituteRequestRepository.cancelSubstituteRequest(siteId, substituteRequestId.value)
}
