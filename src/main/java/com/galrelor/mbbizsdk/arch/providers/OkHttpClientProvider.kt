/*
 * Holds two shared OkHttp clients, one that adds authentication through AuthRepository and one
 * without it; both add the user-agent and Chucker interceptors.
 */
package com.galrelor.mbbizsdk.arch.providers

import com.galrelor.mbbizsdk.api.okhttp.chuckerInterceptor
import com.galrelor.mbbizsdk.api.okhttp.userAgentInterceptor
import com.galrelor.mbbizsdk.repositories.AuthRepository
import okhttp3.OkHttpClient

object OkHttpClientProvider {

    /**
     * Interceptors run on a request in the order they were added, so the auth interceptor sees
     * each request last.
     */
    val tokenizedOkHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(userAgentInterceptor)
        .addInterceptor(chuckerInterceptor)
        .addInterceptor(AuthRepository.INSTANCE.authInterceptor)
        .build()

    // client without the auth interceptor, for calls that don't need a token
    val noAuthOkHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(userAgentInterceptor)
        .addInterceptor(chuckerInterceptor)
        .build()
}
