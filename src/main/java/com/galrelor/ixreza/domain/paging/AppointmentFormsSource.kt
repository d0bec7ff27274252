package com.galrelor.ixreza.domain.paging

import androidx.paging.PagingState
import forms.ClientFormRepository

class AppointmentFormsSource(
    private val service: ClientFormRepository,
    private val sourceId: String,
    private val siteKey: String
) : FormsSource() {
    override suspend fun loadPage(params: LoadParams<Int>): LoadResult<Int, Any> {
        val forms = service.getAppointmentForms(sourceId, siteKey)
        // All appointment forms come in one call, so null keys make this the only page.
        return LoadResult.Page(data = forms, prevKey = null, nextKey = null)
    }

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        // This source ignores the key, so any refresh key reloads the same list.
        return 0
    }
}
