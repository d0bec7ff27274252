/*
 * Builds an AppointmentRestApi from the given OkHttpClient through the retrofit extension. By
 * default it uses the SDK's REST request URL as the base.
 */
@file:JvmName("AppointmentRestApiKt")

package com.galrelor.express.feature.appointments.api

import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.arch.providers.retrofit
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.create

fun AppointmentRestApi(
    okHttpClient: OkHttpClient,
    baseUrl: HttpUrl = RequestURLs.restRequestUrl.toHttpUrl()
): AppointmentRestApi = okHttpClient
    .retrofit(baseUrl)
    .create()
