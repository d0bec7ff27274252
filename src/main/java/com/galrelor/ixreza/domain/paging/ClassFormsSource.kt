/*
 * Fetches all forms of one class instance from the repository as one page, ignoring the requested
 * key and load size. Null keys on both sides stop any further loads, and the base class turns
 * thrown exceptions into error results.
 */
package com.galrelor.ixreza.domain.paging

import androidx.paging.PagingState
import com.galrelor.ixreza.domain.ClientFormPreview
import com.galrelor.ixreza.domain.repository.ClientFormRepository
import com.galrelor.ixreza.domain.usecase.ClassInstanceId

class ClassFormsSource(
    private val service: ClientFormRepository,
    private val sourceId: String,
    private val siteKey: ClassInstanceId
) : FormsSource() {
    override suspend fun loadPage(params: LoadParams<Int>): LoadResult<Int, ClientFormPreview> {
        val forms = service.getFormsByClassInstanceId(sourceId, siteKey.value)
        return LoadResult.Page(data = forms, prevKey = null, nextKey = null)
    }

    override fun getRefreshKey(state: PagingState<Int, ClientFormPreview>): Int? {
        // loadPage never reads the key, so any refresh refetches the whole list.
        return 0
    }
}
