package com.galrelor.pickaspot.api

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal fun OkHttpClient.createRetrofit(baseUrl: HttpUrl) = Retrofit.Builder()
    // Use Moshi to convert JSON to codegen types
    .addConverterFactory(MoshiConverterFactory.create())
    // Use OkHttpClient to execute HTTP requests
    .client(this)
    .baseUrl(baseUrl)
    .build()

/**
 * block returns Nothing, so it must throw, and a failed response never reaches body().
 */
internal inline fun <T> Response<T>.bodyOrThrow(crossinline block: (ResponseBody?) -> Nothing): T {
    if (!isSuccessful) {
        block(errorBody())
    }
    // Reached only for successful responses.
    return body()!!
}
