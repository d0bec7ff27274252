/*
 * Feeds progress-note summaries into Android Paging by requesting forward pages from the
 * repository with string cursors as keys. Each load asks for loadSize items after the current
 * cursor and turns the response's page info into next and previous keys. Any thrown exception
 * becomes an error result instead of propagating.
 */
package com.galrelor.express.feature.progressnote.api

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.galrelor.express.feature.progressnote.api.models.ProgressNoteSummary

class ProgressNotePagingSource(
    private val repository: ProgressNoteRepository,
    private val subscriberId: Int,
    private val clientId: Int,
    private val sort: String?
) : PagingSource<String, ProgressNoteSummary>() {
    @Suppress("TooGenericExceptionCaught")
    override suspend fun load(params: LoadParams<String>): LoadResult<String, ProgressNoteSummary> {
        return try {
            val loadSize = params.loadSize
            // On the first load the key is null, so no After cursor is sent and the first page is
            // requested.
            val cursor = params.key

            // The subscriber id is passed as the site id, and only the forward-paging arguments
            // are set.
            val pagedResponse = repository.getProgressNotesSummary(
                siteId = subscriberId,
                clientId = clientId,
                sort = sort,
                first = loadSize,
                after = cursor,
                last = null,
                before = null
            ).body()

            // A missing body yields an empty page with null keys, which stops paging in both
            // directions.
            LoadResult.Page(
                data = pagedResponse?.data ?: emptyList(),
                nextKey = pagedResponse?.takeIf { it.hasNextPage == true }?.endCursor,
                prevKey = pagedResponse?.takeIf { it.hasPreviousPage == true }?.startCursor
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Returning null makes a refresh restart from the first page rather than near the last item
     * viewed.
     */
    override fun getRefreshKey(state: PagingState<String, ProgressNoteSummary>): String? = null
}
