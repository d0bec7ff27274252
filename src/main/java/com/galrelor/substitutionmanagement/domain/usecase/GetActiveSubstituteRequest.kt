package com.galrelor.substitutionmanagement.domain.usecase

import com.galrelor.substitutionmanagement.domain.repository.SubstituteRequestRepository
import n9.ClassId
import n9.InstructorId

/**
 * Use case for getting active substitute request.
 **/
class GetActiveSubstituteRequest(
    private val substituteRequestRepository: SubstituteRequestRepository
) {
  /**
   * All three ids pass through unchanged, and the repository result is returned as is.
   */
  suspend fun getActive(classId: ClassId, instructorId: InstructorId,
      substituteInstructorId: InstructorId) =
      substituteRequestRepository.approveRequest(classId, instructorId, substituteInstructorId)
}
