/*
 * Shared OkHttp interceptors: one records traffic in Chucker, the other replaces any user-agent
 * header with a fixed value.
 */
package com.galrelor.mbbizsdk.api.okhttp

import appcontext.AppContextProvider
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.ChuckerCollector
import okhttp3.Interceptor

/**
 * Built when this file's properties are first touched, so AppContextProvider must already hold a
 * context by then; keeps up to 250,000 bytes of body and redacts no headers.
 */
val chuckerInterceptor = ChuckerInterceptor.Builder(AppContextProvider.getInstance())
    .collector(ChuckerCollector(AppContextProvider.getInstance()))
    .maxContentLength(250_000L)
    .redactHeaders(setOf())
    .alwaysReadResponseBody(true)
    .build()

val userAgentInterceptor = Interceptor { chain: Interceptor.Chain ->
    chain.proceed(
        chain.request().newBuilder()
            .removeHeader("user-agent")
            .addHeader("user-agent", "express-android-7.34.0").build()
    )
}
