/*
 * Retrofit declarations for reading and writing a client's progress notes: a lookup by
 * appointment, a cursor-paged summary list, and create and update calls that send the same request
 * body. Each suspend call returns the raw Response, so callers must check the status and body
 * themselves.
 */
package com.galrelor.express.feature.progressnote.api

import com.galrelor.express.feature.progressnote.api.models.PagedProgressNoteResponse
import com.galrelor.express.feature.progressnote.api.models.ProgressNoteRequest
import com.galrelor.express.feature.progressnote.api.models.ProgressNoteResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ProgressNoteApi {

    /**
     * Fetches the note for one appointment, which is sent as a query parameter rather than a path
     * segment.
     */
    @GET("/clients/v1/subscribers/{subscriberId}/clients/{clientId}/progress-notes")
    suspend fun getProgressNoteById(
        @Path("subscriberId") subscriberId: Int,
        @Path("clientId") clientId: Int,
        @Query("appointmentId") appointmentId: Int
    ): Response<ProgressNoteResponse>

    /**
     * Cursor-paged summary list, with the site sent in a SiteId header instead of the path.
     * Retrofit leaves null query arguments out of the URL, so callers set only the cursor fields
     * they need, such as First and After for forward paging.
     */
    @GET("/mobile/businessgateway/v1/clients/{clientId}/progress-notes-summary")
    suspend fun getProgressNotesSummary(
        @Header("SiteId") siteId: Int,
        @Path("clientId") clientId: Int,
        @Query("sort") sort: String?,
        @Query("First") first: Int?,
        @Query("After") after: String?,
        @Query("Last") last: Int?,
        @Query("Before") before: String?
    ): Response<PagedProgressNoteResponse>

    /**
     * Create and update share one path and body shape and differ only by HTTP method. Because the
     * body is Unit, success is judged from the Response status.
     */
    @POST("/clients/v1/subscribers/{subscriberId}/clients/{clientId}/progress-notes")
    suspend fun createProgressNote(
        @Path("subscriberId") subscriberId: Int,
        @Path("clientId") clientId: Int,
        @Body progressNoteRequest: ProgressNoteRequest
    ): Response<Unit>

    @PUT("/clients/v1/subscribers/{subscriberId}/clients/{clientId}/progress-notes")
    suspend fun updateProgressNote(
        @Path("subscriberId") subscriberId: Int,
        @Path("clientId") clientId: Int,
        @Body progressNoteRequest: ProgressNoteRequest
    ): Response<Unit>
}
