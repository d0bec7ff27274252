@file:JvmName("TokenServiceKt")

package com.galrelor.android.api.authv2.service

import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.arch.providers.retrofit
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

/**
 * Creates a token service for AuthV2 OAuth endpoints.
 *
 * @param okHttpClient Configured OkHttp client
 * @param baseUrl Auth base URL (uses [RequestURLs.authV2BaseUrl] by default)
 * @return Configured TokenService instance
 */
fun TokenService(
    okHttpClient: OkHttpClient,
    baseUrl: HttpUrl = RequestURLs.authV2BaseUrl.toHttpUrl()
): TokenService = okHttpClient.retrofit(baseUrl).create(TokenService::class.java)
