/*
 * Builds Retrofit clients that convert JSON with Moshi plus the project's adapters. It also offers
 * handleResponse, which hands a failed response's error body to a block that must throw.
 */
package com.galrelor.push.api

import com.squareup.moshi.Moshi
import com.galrelor.push.api.model.MoshiAdapters
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal fun retrofit(okHttpClient: OkHttpClient, baseUrl: HttpUrl): Retrofit {
    return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(
                            Moshi.Builder()
                                    .add(MoshiAdapters.create())
                                    .build()))
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .build()
}

internal fun <T> Response<T>.handleResponse(block: (ResponseBody?) -> Nothing): T? {
    // Since block returns Nothing, body() is reached only for 2xx statuses, though it may still be
    // null.
    if (!isSuccessful) {
        block(errorBody())
    }
    return body()
}
