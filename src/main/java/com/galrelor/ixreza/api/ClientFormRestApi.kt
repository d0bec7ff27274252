/*
 * Declares the Retrofit calls for the waiver-form REST service: counts and lists of forms per
 * class instance or appointment, resend, delete, reset, paged client listings and access logs.
 * Each call is a suspend function returning a Response, so the caller checks the status itself,
 * for example with requireBody. Every request carries the site id as a SiteId header; the count
 * calls take it as an Int and the others as a String. Environment picks the base URL, which a
 * system property can override.
 */
package com.galrelor.ixreza.api

import com.galrelor.ixreza.api.model.FormOverview
import com.galrelor.ixreza.api.response.FormAccessLog
import com.galrelor.ixreza.api.response.FormsCountResponse
import com.galrelor.ixreza.api.response.FormsPaginationResponse
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface ClientFormRestApi {

    /**
     * Endpoint paths have no leading slash, so Retrofit resolves them under the base URL's
     * WaiverForm/ segment rather than at the host root.
     */
    @GET("FormsCountByClassInstance")
    suspend fun formsCountByClassInstance(
        @Header(HEADER_SITE_ID) siteId: Int,
        @Query(QUERY_CLASS_INSTANCE_ID) classInstanceId: Int,
    ): Response<List<FormsCountResponse>>

    @GET("GetFormsByClassInstanceId")
    suspend fun getFormsByClassInstanceId(
        @Header(HEADER_SITE_ID) siteId: String,
        @Query(QUERY_CLASS_INSTANCE_ID) classInstanceId: Int,
    ): Response<List<FormOverview>>

    @GET("FormsCountByAppointment")
    suspend fun formsCountByAppointment(
        @Header(HEADER_SITE_ID) siteId: Int,
        @Query(QUERY_APPOINTMENT_ID) appointmentId: Long,
    ): Response<List<FormsCountResponse>>

    @GET("GetFormsByAppointmentId")
    suspend fun getFormsByAppointmentId(
        @Header(HEADER_SITE_ID) siteId: String,
        @Query(QUERY_APPOINTMENT_ID) appointmentId: Long,
    ): Response<List<FormOverview>>

    /**
     * Maps to the ResendBookingConfirmationEmail endpoint, and the Unit response means only the
     * status code matters.
     */
    @POST(ENDPOINT_RESEND_BOOKING_CONFIRMATION_EMAIL)
    suspend fun resendForm(
        @Header(HEADER_SITE_ID) siteId: String,
        @Query(QUERY_FORM_ID) formId: String,
    ): Response<Unit>

    @POST(ENDPOINT_DELETE)
    suspend fun deleteForm(
        @Header(HEADER_SITE_ID) siteId: String,
        @Query(QUERY_FORM_ID) formId: String,
    ): Response<Boolean>

    /**
     * Named reset here, but it posts to the Regenerate endpoint.
     */
    @POST(ENDPOINT_REGENERATE)
    suspend fun resetForm(
        @Header(HEADER_SITE_ID) siteId: String,
        @Query(QUERY_FORM_ID) formId: String,
    ): Response<Boolean>

    /**
     * A null sortBy leaves that parameter out of the query, since Retrofit skips null query
     * values.
     */
    @GET(ENDPOINT_FORMS_WITH_PAGINATION)
    suspend fun getFormsWithPagination(
        @Header(HEADER_SITE_ID) siteId: String,
        @Query(QUERY_CLIENT_ID) clientId: Long,
        @Query(QUERY_PAGE_NUMBER) pageNumber: Int,
        @Query(QUERY_PAGE_SIZE) pageSize: Int,
        @Query(QUERY_SORT_BY) sortBy: String?,
    ): Response<FormsPaginationResponse>

    @GET(ENDPOINT_ACCESS_LOG)
    suspend fun getAccessLog(
        @Header(HEADER_SITE_ID) siteId: String,
        @Query(QUERY_FORM_ID) formId: String,
    ): Response<List<FormAccessLog>>

    /**
     * scopes is empty for both environments, and defaultBaseUrl stays private so that callers read
     * the possibly overridden baseUrl.
     */
    enum class Environment(private val defaultBaseUrl: HttpUrl, val scopes: List<String>) {
        STAGING(
            defaultBaseUrl = "https://stg-api.ixreza.example/WaiverForm/".toHttpUrl(),
            scopes = emptyList()
        ),
        PROD(
            defaultBaseUrl = "https://api.ixreza.example/WaiverForm/".toHttpUrl(),
            scopes = emptyList()
        );

        /**
         * The setting express.endpoints.baseUrl (a system property, e.g. http://127.0.0.1:18080/), when
         * set, replaces the host with that base plus a path for the service.
         */
        val baseUrl: HttpUrl
            get() = System.getProperty("express.endpoints.baseUrl")?.let { "${it}waiverform/".toHttpUrl() } ?: defaultBaseUrl
    }

    /**
     * These are compile-time constants so they can appear in the annotations above, and they are
     * the exact wire names of the endpoints, header and query keys.
     */
    companion object {
        private const val ENDPOINT_RESEND_BOOKING_CONFIRMATION_EMAIL =
            "ResendBookingConfirmationEmail"
        private const val ENDPOINT_DELETE = "Delete"
        private const val ENDPOINT_REGENERATE = "Regenerate"
        private const val ENDPOINT_FORMS_WITH_PAGINATION = "GetFormsWithPagination"
        private const val ENDPOINT_ACCESS_LOG = "AccessLog"
        private const val QUERY_FORM_ID = "formId"
        private const val HEADER_SITE_ID = "SiteId"
        private const val QUERY_CLIENT_ID = "clientId"
        private const val QUERY_PAGE_NUMBER = "pageNumber"
        private const val QUERY_PAGE_SIZE = "pageSize"
        private const val QUERY_SORT_BY = "sortBy"
        private const val QUERY_APPOINTMENT_ID = "appointmentId"
        private const val QUERY_CLASS_INSTANCE_ID = "classInstanceId"
    }
}
