/*
 * Builds a Retrofit instance that uses Moshi for conversion, and unwraps responses. Failures go to
 * a caller-supplied handler, which must throw because it returns Nothing.
 */
package com.galrelor.ixreza.api

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

inline fun <reified T> Retrofit.create(): T = create(T::class.java)

internal fun retrofit(okHttpClient: OkHttpClient, baseUrl: HttpUrl) =
    Retrofit.Builder()
        .addConverterFactory(MoshiConverterFactory.create())
        .client(okHttpClient)
        .baseUrl(baseUrl)
        .build()

internal fun <T> Response<T>.successOrElse(block: (ResponseBody?) -> Nothing): T =
    when {
        // The !! throws if a successful response has no body, such as an HTTP 204.
        isSuccessful -> body()!!
        else -> errorBody().let(block)
    }
