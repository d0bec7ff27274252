package substitution.mapping

import com.galrelor.substitutionmanagement.api.model.SubstituteRequestDto
import com.galrelor.substitutionmanagement.domain.SubstituteRequest
import com.galrelor.substitutionmanagement.domain.SubstituteRequestStatus
import com.galrelor.substitutionmanagement.api.model.SubstituteRequestStatus as ApiSubstituteRequestStatus

import substitution.ids.IdNormalizer
import substitution.ids.TextNormalizer
import substitution.ids.ValueNormalizer

/**
 * Maps API DTOs to domain objects.
 */
internal object SubstituteRequestMapper {

    /**
     * Maps a [SubstituteRequestDto] to a [SubstituteRequest].
     *
     * [SubstituteRequest.classDate] and [SubstituteRequest.createdAt] are not mapped
     * and are left as null.
     *
     * @param dto the API DTO to map
     * @return the mapped [SubstituteRequest] domain object
     */
    fun toSubstituteRequest(dto: SubstituteRequestDto) = SubstituteRequest(
        id = IdNormalizer.normalize(dto.substituteRequestId),
        classId = ValueNormalizer.normalize(dto.classId),
        instructorId = TextNormalizer.normalize(dto.instructorId),
        classDate = null,
        status = toDomainStatus(dto.substituteRequestStatus),
        createdAt = null
    )

    /**
     * The when has no else, so a new API status fails compilation here until it is mapped. Values
     * are paired explicitly rather than by name or ordinal, so the two enums need not share order.
     */
    fun toDomainStatus(status: ApiSubstituteRequestStatus): SubstituteRequestStatus =
        when (status) {
            // Each API value maps to the domain value of the same name, and no status is merged or
            // dropped.
            ApiSubstituteRequestStatus.ACTIVE -> SubstituteRequestStatus.ACTIVE
            ApiSubstituteRequestStatus.CANCELLED -> SubstituteRequestStatus.CANCELLED
            ApiSubstituteRequestStatus.COMPLETED -> SubstituteRequestStatus.COMPLETED
        }

    /**
     * Maps a list of [SubstituteRequestDto] to a list of [SubstituteRequest].
     *
     * @param list the list of API DTOs to map
     * @return the mapped list of [SubstituteRequest] domain objects
     * @see toSubstituteRequest
     */
    fun toSubstituteRequests(list: List<SubstituteRequestDto>): List<SubstituteRequest> =
        list.map { toSubstituteRequest(it) }
}
