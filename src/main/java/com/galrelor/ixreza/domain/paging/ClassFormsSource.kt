package com.galrelor.ixreza.domain.paging

import androidx.paging.PagingState
import forms.ClientFormRepository

class ClassFormsSource(
    private val service: ClientFormRepository,
    private val sourceId: String,
    private val siteKey: String
) : FormsSource() {
    override suspend fun loadPage(params: LoadParams<Int>): LoadResult<Int, Any> {
        val forms = service.getClassForms(sourceId, siteKey)
        // One call returns every class form; null keys end paging in both directions.
        return LoadResult.Page(data = forms, prevKey = null, nextKey = null)
    }

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return 0
    }
}
