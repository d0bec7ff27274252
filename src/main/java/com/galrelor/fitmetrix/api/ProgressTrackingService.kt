/*
 * Declares a Retrofit call that fetches one client's ranks. It sends the site id as a header and
 * the filters as query parameters, and parses the body as ClientRanks.
 */
package com.galrelor.fitmetrix.api

import com.galrelor.fitmetrix.api.model.ClientRanks
import com.galrelor.fitmetrix.api.model.param.ClientRankStatusParam
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface ProgressTrackingService {
    /**
     * If not given, status defaults to All, and paging defaults to the first page of 20.
     */
    @GET("progresstracking/v1/clientRanks")
    suspend fun fetchClientRanks(
        @Header("siteId") siteId: String,
        @Query("ClientId") clientId: String,
        @Query("IncludeDetails") includeDetails: Boolean,
        @Query("Status") status: ClientRankStatusParam = ClientRankStatusParam.All,
        @Query("PageNumber") pageNumber: Int = 1,
        @Query("PageSize") pageSize: Int = 20,
    ): Response<ClientRanks>
}
