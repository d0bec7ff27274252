package com.galrelor.ixreza.domain.paging

import androidx.paging.PagingSource
import com.galrelor.ixreza.domain.ClientFormPreview

abstract class FormsSource : PagingSource<Int, ClientFormPreview>() {
    // Any exception thrown while loading a page is reported as an error result.
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ClientFormPreview> {
        return try {
            loadPage(params)
        } catch (ex: Exception) {
            LoadResult.Error(ex)
        }
    }

    /**
     * Subclasses may throw here; load turns any Exception into LoadResult.Error.
     */
    abstract suspend fun loadPage(params: LoadParams<Int>): LoadResult<Int, ClientFormPreview>
}
