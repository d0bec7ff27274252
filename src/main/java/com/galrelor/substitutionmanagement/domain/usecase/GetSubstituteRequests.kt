/*
 * Builds a paging source of substitute requests from raw string identifiers and optional filters,
 * for a pager to load page by page. The invoke operator wraps each string in its ID type and
 * passes the repository through, so each call yields a new source.
 */
package com.galrelor.substitutionmanagement.domain.usecase

import androidx.paging.PagingSource

import com.galrelor.substitutionmanagement.domain.ClassId
import com.galrelor.substitutionmanagement.domain.InstructorId
import com.galrelor.substitutionmanagement.domain.SiteId
import com.galrelor.substitutionmanagement.domain.SubstituteRequest
import com.galrelor.substitutionmanagement.domain.SubstituteRequestStatus
import com.galrelor.substitutionmanagement.domain.paging.SubstituteRequestsSource
import com.galrelor.substitutionmanagement.domain.repository.SubstituteRequestRepository

class GetSubstituteRequests(private val repository: SubstituteRequestRepository) {
    /**
     * A null substitute instructor stays null rather than becoming an ID, and a null status is
     * passed on unchanged.
     */
    operator fun invoke(
        siteId: String,
        classId: String,
        instructorId: String,
        substituteInstructorId: String?,
        substituteRequestStatus: SubstituteRequestStatus?
    ): PagingSource<Int, SubstituteRequest> =
        SubstituteRequestsSource(
            repository,
            SiteId(siteId),
            ClassId(classId),
            InstructorId(instructorId),
            substituteInstructorId?.let(::InstructorId),
            substituteRequestStatus
        )
}
