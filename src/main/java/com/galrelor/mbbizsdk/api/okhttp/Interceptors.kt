package com.galrelor.mbbizsdk.api.okhttp

import appcontext.AppContextProvider
import com.chuckerteam.chucker.api.ChuckerInterceptor
import inspector.TransactionCollector
import okhttp3.Interceptor

val chuckerInterceptor = ChuckerInterceptor.Builder(AppContextProvider.getInstance())
    .collector(TransactionCollector(AppContextProvider.getInstance()))
    .maxContentLength(250_000L)
    .redactHeaders(setOf())
    .a(true)
    .build()

/**
 * Removing before adding leaves exactly one user-agent header, replacing any value the request
 * already carried.
 */
val userAgentInterceptor = Interceptor { chain: Interceptor.Chain ->
    chain.proceed(
        chain.request().newBuilder()
            .removeHeader("user-agent")
            .addHeader("user-agent", "express-android-7.34.0").build()
    )
}
