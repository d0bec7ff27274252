/*
 * Builds a PublicApiService from Retrofit using the given OkHttp client, with the base URL
 * defaulting to RequestURLs.soapBaseUrl parsed as an HttpUrl.
 */
package com.galrelor.mbbizsdk.api

import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.arch.providers.retrofit
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

fun PublicApiService(okHttpClient: OkHttpClient, baseUrl: HttpUrl = RequestURLs.soapBaseUrl.toHttpUrl()): PublicApiService =
    retrofit(okHttpClient, baseUrl).create(PublicApiService::class.java)
