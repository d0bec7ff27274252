/*
 * Builds the REST API through RetrofitFactory; the default PROD base URL is read on each call, so
 * the property override applies at that moment.
 */
package com.galrelor.ixreza.api

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

object ClientFormRestApiFactory {
    fun createRestApi(
        okHttpClient: OkHttpClient,
        baseUrl: HttpUrl = ClientFormRestApi.Environment.PROD.baseUrl
    ): ClientFormRestApi =
        RetrofitFactory.createRetrofit(okHttpClient, baseUrl).create(ClientFormRestApi::class.java)
}
