/*
 * Loads one site's substitute requests from the repository page by page, using page numbers as the
 * paging keys. The nullable class, instructor, substitute instructor and status filters are passed
 * through unchanged.
 */
package com.galrelor.substitutionmanagement.domain.paging

import androidx.paging.PagingState
import com.galrelor.substitutionmanagement.domain.ClassId
import com.galrelor.substitutionmanagement.domain.FIRST_PAGE_NUMBER
import com.galrelor.substitutionmanagement.domain.InstructorId
import com.galrelor.substitutionmanagement.domain.SiteId
import com.galrelor.substitutionmanagement.domain.SubstituteRequest
import com.galrelor.substitutionmanagement.domain.SubstituteRequestStatus
import com.galrelor.substitutionmanagement.domain.repository.SubstituteRequestRepository

public class SubstituteRequestsSource(
    private val repository: SubstituteRequestRepository,
    private val siteId: SiteId,
    private val classId: ClassId?,
    private val instructorId: InstructorId?,
    private val substituteInstructorId: InstructorId?,
    private val status: SubstituteRequestStatus?
) : RequestsSource() {

    override suspend fun safeLoad(params: LoadParams<Int>): LoadResult.Page<Int, SubstituteRequest> {
        // A null key means the initial load, which starts at page one.
        val pageNumber = params.key ?: FIRST_PAGE_NUMBER
        val substituteRequests = repository.getSubstituteRequestsWithPagination(
            siteId = siteId,
            classId = classId,
            instructorId = instructorId,
            substituteInstructorId = substituteInstructorId,
            status = status,
            page = pageNumber,
            pageSize = params.loadSize
        )
        // Example: page 3 gives prevKey 2, while page 1 gives null, so nothing is loaded before
        // the first page.
        val prevKey = if (pageNumber > FIRST_PAGE_NUMBER) pageNumber - 1 else null
        // Any non-empty result, even one shorter than loadSize, yields a next key, so paging stops
        // only after a load returns no items.
        val nextKey = if (substituteRequests.isNotEmpty()) pageNumber + 1 else null

        return LoadResult.Page(
            data = substituteRequests,
            prevKey = prevKey,
            nextKey = nextKey
        )
    }

    override fun getRefreshKey(state: PagingState<Int, SubstituteRequest>): Int? {
        // Example: if the page nearest the anchor has prevKey 4, the refresh key is 5. On page 1
        // prevKey is null, so nextKey 2 minus one gives 1.
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1)
        }
    }
}
