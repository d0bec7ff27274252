/*
 * Retrofit interface for public site search; getSites sends SearchText plus limit/offset paging,
 * by default 25 results from offset 0.
 */
package com.galrelor.mbbizsdk.api

import com.galrelor.mbbizsdk.models.rest.site.SiteSearchResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface PublicApiService {

    @GET("public/v6/site/sites/basicinfo")
    suspend fun getSites(
        @Query("SearchText") searchText: String,
        @Query("limit") limit: Int = 25,
        @Query("offset") offset: Int = 0
    ): Response<SiteSearchResponse>

}
