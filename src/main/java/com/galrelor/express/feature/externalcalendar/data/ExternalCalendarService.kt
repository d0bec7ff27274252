/*
 * Declares the Retrofit endpoint that requests a subscription id. A top-level factory builds it
 * over the given OkHttp client.
 */
package com.galrelor.express.feature.externalcalendar.data

import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.arch.providers.retrofit

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface ExternalCalendarService {

    /**
     * The path carries the site and staff ids, and the location ids travel in the LocationIds
     * header rather than the URL.
     */
    @POST("v1/subscriptions/site/{siteId}/staff/{staffId}")
    suspend fun getSubscriptionId(
        @Header("LocationIds") locationIds: String,
        @Path("siteId") siteId: String,
        @Path("staffId") staffId: String
    ): Response<SubscribeStaffResponse>
}

/**
 * Named like the interface, so callers can build it like a constructor. The base URL defaults to
 * RequestURLs.externalCalendarUrl.
 */
fun ExternalCalendarService(
    okHttpClient: OkHttpClient,
    baseUrl: HttpUrl = RequestURLs.externalCalendarUrl.toHttpUrl()
): ExternalCalendarService = retrofit(
    okHttpClient,
    baseUrl
).create(ExternalCalendarService::class.java)
