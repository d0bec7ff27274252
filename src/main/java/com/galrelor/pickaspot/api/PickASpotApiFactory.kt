/*
 * OkHttp extensions that create the Retrofit-backed PickASpotApi proxy for a base URL, or a
 * repository for an environment, production by default.
 */
package com.galrelor.pickaspot.api

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

internal fun OkHttpClient.createApi(baseUrl: HttpUrl): PickASpotApi {
    return createRetrofit(baseUrl).create(PickASpotApi::class.java)
}

internal fun OkHttpClient.createRepository(
    environment: PickASpotApi.Environment = PickASpotApi.Environment.PROD,
): com.galrelor.pickaspot.domain.service.PickASpotRepository = createRepository(this, environment)
