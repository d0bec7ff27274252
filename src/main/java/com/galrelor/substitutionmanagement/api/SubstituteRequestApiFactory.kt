/*
 * Builds the Retrofit-backed SubstituteRequestApi client from a shared OkHttp client and a base
 * URL.
 */
package com.galrelor.substitutionmanagement.api

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

/**
 * Creates the [SubstituteRequestApi] service.
 */
fun createApi(okHttpClient: OkHttpClient, baseUrl: HttpUrl): SubstituteRequestApi {
    return createRetrofit(okHttpClient, baseUrl).create(SubstituteRequestApi::class.java)
}
