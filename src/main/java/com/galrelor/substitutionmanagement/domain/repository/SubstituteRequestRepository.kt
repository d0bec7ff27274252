/*
 * Declares the suspending reads and writes for a site's substitute requests. It covers the active
 * request for one class and instructor, creating and cancelling a request, and a page of requests
 * narrowed by optional filters.
 */
package com.galrelor.substitutionmanagement.domain.repository

import com.galrelor.substitutionmanagement.domain.ClassId
import com.galrelor.substitutionmanagement.domain.InstructorId
import com.galrelor.substitutionmanagement.domain.SiteId
import com.galrelor.substitutionmanagement.domain.SubstituteRequest
import com.galrelor.substitutionmanagement.domain.SubstituteRequestStatus

/**
 * Substitute requests of a site, as the use cases and SubstituteRequestsSource read and write them.
 */
interface SubstituteRequestRepository {

    /**
     * The result is nullable because the site, class and instructor may have no active request.
     */
    suspend fun getActiveSubstituteRequest(siteId: String, classId: String, instructorId: String): SubstituteRequest?

    suspend fun createSubstituteRequest(siteId: String, classId: String, instructorId: String): SubstituteRequest

    suspend fun cancelSubstituteRequest(siteId: String, substituteRequestId: String): SubstituteRequest

    /**
     * Unlike the other calls, this one takes typed ids. page and pageSize choose which slice of
     * the matching requests comes back.
     */
    suspend fun getSubstituteRequestsWithPagination(
        siteId: SiteId,
        classId: ClassId?,
        instructorId: InstructorId?,
        substituteInstructorId: InstructorId?,
        status: SubstituteRequestStatus?,
        page: Int,
        pageSize: Int
    ): List<SubstituteRequest>
}
