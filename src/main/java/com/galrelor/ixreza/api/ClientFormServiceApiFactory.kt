/*
 * Builds the forms service API through RetrofitFactory, defaulting to the PROD base URL as read
 * when the call is made.
 */
package com.galrelor.ixreza.api

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

object ClientFormServiceApiFactory {
    fun createServiceApi(
        okHttpClient: OkHttpClient,
        baseUrl: HttpUrl = ClientFormServiceApi.Environment.PROD.baseUrl
    ): ClientFormServiceApi =
        RetrofitFactory.createRetrofit(okHttpClient, baseUrl).create(ClientFormServiceApi::class.java)
}
