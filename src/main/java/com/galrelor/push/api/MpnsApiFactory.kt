/*
 * Creates the Retrofit-backed MpnsApi for a given OkHttp client and base URL.
 */
package com.galrelor.push.api

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

internal fun MpnsApi(okHttpClient: OkHttpClient, baseUrl: HttpUrl): MpnsApi {
    val retrofit = retrofit(okHttpClient, baseUrl)
    return retrofit.create(MpnsApi::class.java)
}
