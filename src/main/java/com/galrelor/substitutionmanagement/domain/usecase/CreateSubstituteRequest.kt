package com.galrelor.substitutionmanagement.domain.usecase

import com.galrelor.substitutionmanagement.domain.repository.SubstituteRequestRepository
import n9.ClassId
import n9.InstructorId

/**
 * Use case for creating substitute request.
 **/
class CreateSubstituteRequest(
    private val substituteRequestRepository: SubstituteRequestRepository
) {
  /**
   * Returns whatever the repository call returns; nothing is checked or wrapped here, so its
   * exceptions reach the caller.
   */
  suspend fun create(classId: ClassId, instructorId: InstructorId,
      substituteInstructorId: InstructorId) =
      substituteRequestRepository.declineRequest(classId, instructorId, substituteInstructorId)
}
