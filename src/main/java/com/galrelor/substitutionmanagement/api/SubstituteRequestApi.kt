package com.galrelor.substitutionmanagement.api

import com.galrelor.substitutionmanagement.api.request.CreateSubstituteRequest
import com.galrelor.substitutionmanagement.api.response.GetSubstituteRequestsResponse
import com.galrelor.substitutionmanagement.api.response.SubstituteRequestResponse
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit api interface to access api endpoints on the Substitute Request Service.
 */
interface SubstituteRequestApi {

    /**
     * Retrieves a list of substitute requests based on the specified request parameters
     *
     * @param siteId A unique integer ID that identifies a location
     * @param classId The unique integer id that represents a class
     * @param substituteInstructorId Unique integer id that represents the substitute instructor
     * @param instructorId Unique integer id that represents the instructor
     * @param pageNumber The current page of the result
     * @param pageSize Number of items per page
     * @param substituteRequestStatus The current state that the request itself is in
     */
    @GET("v1/substitute_requests")
    suspend fun getSubstituteRequests(
        @Header("siteId") siteId: String,
        @Query("ClassId") classId: String?,
        @Query("SubstituteInstructorId") substituteInstructorId: String?,
        @Query("InstructorId") instructorId: String?,
        @Query("PageNumber") pageNumber: Int?,
        @Query("PageSize") pageSize: Int?,
        @Query("SubstituteRequestStatus") substituteRequestStatus: String?
    ): Response<GetSubstituteRequestsResponse>

    /**
     * Creates a new substitute request
     *
     * @param siteId A unique integer ID that identifies a location
     * @param body The CreateSubstituteRequest
     */
    @POST("v1/substitute_request")
    suspend fun createSubstituteRequest(
        @Header("siteId") siteId: String,
        @Body body: CreateSubstituteRequest
    ): Response<SubstituteRequestResponse>

    /**
     * Cancels the substitute request
     *
     * @param siteId A unique integer ID that identifies a location
     * @param substituteRequestId The unique integer id that represents this request
     */
    @PUT("v1/substitute_request/{substituteRequestId}/cancel")
    suspend fun cancelSubstituteRequest(
        @Header("siteId") siteId: String,
        @Path("substituteRequestId") substituteRequestId: String
    ): Response<SubstituteRequestResponse>

    /**
     * The Substitute Request service environments.
     */
    enum class Environment(private val defaultBaseUrl: HttpUrl, val scopes: List<String>) {
        // Each base URL ends with a slash, which Retrofit requires of a base URL. The endpoint
        // paths have no leading slash, so they resolve under the base path:
        // "v1/substitute_requests" becomes ".../studio/submanagement/v1/substitute_requests". A
        // leading slash on a path would replace studio/submanagement instead. toHttpUrl throws
        // IllegalArgumentException on a malformed URL, which would surface when the enum is first
        // initialized. Both environments list no scopes.
        STAGING(
            "https://staging.api.example/studio/submanagement/".toHttpUrl(),
            listOf()
        ),
        PROD(
            "https://api.example/studio/submanagement/".toHttpUrl(),
            listOf()
        );

        /**
         * The setting express.endpoints.baseUrl (a system property, e.g. http://127.0.0.1:18080/), when
         * set, replaces the host with that base plus a path for the service.
         */
        val baseUrl: HttpUrl
            get() = System.getProperty("express.endpoints.baseUrl")?.let { "${it}submanagement/".toHttpUrl() } ?: defaultBaseUrl
    }
}
