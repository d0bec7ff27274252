/*
 * Creates an OkHttp client with 30-second connect, read and write timeouts, letting ApiFlavorUtil
 * add its interceptors to the builder before build.
 */
package com.galrelor.mbbizsdk.api.okhttp

import com.galrelor.mbbizsdk.api.volley.ApiFlavorUtil
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

fun okHttpClient(): OkHttpClient {
    return OkHttpClient.Builder()
        .connectTimeout(30_000, TimeUnit.MILLISECONDS)
        .readTimeout(30_000, TimeUnit.MILLISECONDS)
        .writeTimeout(30_000, TimeUnit.MILLISECONDS)
        .apply { ApiFlavorUtil.appendInterceptors(this) }
        .build()
}
