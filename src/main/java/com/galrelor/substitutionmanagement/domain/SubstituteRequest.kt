package com.galrelor.substitutionmanagement.domain

/**
 * Represents substitute request.
 *
 * @property substituteRequestId Substitute request id.
 * @property classId Class id of class that the substitute request is created for.
 * @property instructorId Instructor id of instructor that created the substitute request.
 * @property substituteInstructorId Instructor id of instructor that substitute request is chosen for.
 * @property substituteRequestStatus Substitute request status.
 **/
data class SubstituteRequest(
    val substituteRequestId: SubstituteRequestId?,
    val classId: ClassId?,
    val instructorId: InstructorId?,
    val substituteInstructorId: InstructorId?,
    val substituteRequestStatus: SubstituteRequestStatus
)
