/*
 * Converts API substitute request DTOs into domain objects. Each ID string is wrapped in its
 * domain value class, the status goes through a one-to-one enum translation, and a list is
 * converted element by element.
 */
package com.galrelor.substitutionmanagement.api.mapper

import com.galrelor.substitutionmanagement.api.model.SubstituteRequestDto
import com.galrelor.substitutionmanagement.api.model.SubstituteRequestStatus as SubstituteRequestStatusDto
import com.galrelor.substitutionmanagement.domain.ClassId
import com.galrelor.substitutionmanagement.domain.InstructorId
import com.galrelor.substitutionmanagement.domain.SubstituteRequest
import com.galrelor.substitutionmanagement.domain.SubstituteRequestId
import com.galrelor.substitutionmanagement.domain.SubstituteRequestStatus

/**
 * The DTO carries no substitute instructor, so substituteInstructorId stays null.
 */
internal fun SubstituteRequestDto.toDomain(): SubstituteRequest = SubstituteRequest(
    substituteRequestId = SubstituteRequestId(substituteRequestId),
    classId = ClassId(classId),
    instructorId = InstructorId(instructorId),
    substituteInstructorId = null,
    substituteRequestStatus = substituteRequestStatus.toDomain()
)

/**
 * The when has no else branch, so it must cover every DTO status. Adding a new DTO constant stops
 * compilation until it is mapped here.
 */
internal fun SubstituteRequestStatusDto.toDomain(): SubstituteRequestStatus {
    return when (this) {
        SubstituteRequestStatusDto.ACTIVE -> SubstituteRequestStatus.ACTIVE
        SubstituteRequestStatusDto.CANCELLED -> SubstituteRequestStatus.CANCELLED
        SubstituteRequestStatusDto.COMPLETED -> SubstituteRequestStatus.COMPLETED
    }
}

/**
 * Keeps order and size; an empty list gives an empty list.
 */
internal fun List<SubstituteRequestDto>.toDomain(): List<SubstituteRequest> = map { it.toDomain() }
