/*
 * Base paging source that wraps the subclass's safeLoad and converts any Exception it throws into
 * LoadResult.Error. Load failures therefore reach the Paging library as an error result instead of
 * a thrown exception.
 */
package com.galrelor.substitutionmanagement.domain.paging

import androidx.paging.PagingSource
import com.galrelor.substitutionmanagement.domain.SubstituteRequest

public abstract class RequestsSource : PagingSource<Int, SubstituteRequest>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SubstituteRequest> {
        return try {
            safeLoad(params)
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }

    public abstract suspend fun safeLoad(params: LoadParams<Int>): LoadResult.Page<Int, SubstituteRequest>
}
