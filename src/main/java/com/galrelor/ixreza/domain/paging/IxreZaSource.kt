/*
 * Pages a client's forms from the repository by 1-based page number, passing the load size and
 * optional sort order through. Each page links to its neighbours by number, and an empty page ends
 * the list.
 */
package com.galrelor.ixreza.domain.paging

import androidx.paging.PagingState
import com.galrelor.ixreza.domain.repository.FormSortOrder
import com.galrelor.ixreza.domain.ClientFormPreview
import com.galrelor.ixreza.domain.ClientId
import com.galrelor.ixreza.domain.repository.ClientFormRepository

class IxreZaSource(
    private val service: ClientFormRepository,
    private val sourceId: String,
    private val siteKey: ClientId,
    private val sortOrder: FormSortOrder?
) : FormsSource() {
    override suspend fun loadPage(params: LoadParams<Int>): LoadResult<Int, ClientFormPreview> {
        // A null key marks the initial load, which starts at page 1.
        val page = params.key ?: 1
        val ixreZa = service.getFormsWithPagination(
            sourceId,
            siteKey.value,
            page,
            params.loadSize,
            sortOrder
        )
        // Page 3 gets prevKey 2, while page 1 gets null, so nothing loads before it.
        val prevKey = if (page > 1) page - 1 else null
        // A short but non-empty page still gets a next key, so the end is found only by one more
        // request returning nothing.
        val nextKey = if (ixreZa.isNotEmpty()) page + 1 else null
        return LoadResult.Page(data = ixreZa, prevKey = prevKey, nextKey = nextKey)
    }

    override fun getRefreshKey(state: PagingState<Int, ClientFormPreview>): Int? {
        // The page holding the anchor item (anchorPosition is an item index, not a page number).
        return state.anchorPosition?.let { state.closestPageToPosition(it) }?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }
    }
}
