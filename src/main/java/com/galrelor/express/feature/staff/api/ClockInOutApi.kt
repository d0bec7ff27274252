/*
 * Declares Retrofit endpoints for clocking staff in and out and for reading clock-in widget
 * information, plus a factory that builds the interface from an OkHttp client and a base URL. The
 * clock calls return bodiless responses, so callers get only the status and headers.
 */
package com.galrelor.express.feature.staff.api

import com.galrelor.express.feature.staff.api.models.ClockInOutResponse
import com.galrelor.express.feature.staff.api.models.ClockInRequest
import com.galrelor.express.feature.staff.api.models.ClockOutRequest
import com.galrelor.mbbizsdk.arch.providers.retrofit
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ClockInOutApi {
    @POST("v1/staff/ClockIn")
    suspend fun clockIn(@Body body: ClockInRequest): Response<Void>

    @POST("v1/staff/ClockOut")
    suspend fun clockOut(@Body body: ClockOutRequest): Response<Void>

    @GET("v1/staff/ClockInOutWidgetInformation")
    suspend fun getClockInOutInfo() : Response<ClockInOutResponse>

    enum class Environment(private val defaultBaseUrl: HttpUrl) {
        PROD("https://api.example/navigation-redesign/headerbar/api/".toHttpUrl());

        /**
         * The setting express.endpoints.baseUrl (a system property, e.g. http://127.0.0.1:18080/), when
         * set, replaces the host with that base plus a path for the service.
         */
        val baseUrl: HttpUrl
            get() = System.getProperty("express.endpoints.baseUrl")?.let { "${it}headerbar/".toHttpUrl() } ?: defaultBaseUrl
    }
}

fun ClockInOutApi(
    okHttpClient: OkHttpClient,
    baseUrl: HttpUrl = ClockInOutApi.Environment.PROD.baseUrl,
): ClockInOutApi {
    val retrofit = retrofit(
        okHttpClient,
        baseUrl
    )
    return retrofit.create(ClockInOutApi::class.java)
}
