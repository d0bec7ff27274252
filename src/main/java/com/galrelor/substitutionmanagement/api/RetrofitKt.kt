package com.galrelor.substitutionmanagement.api

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal inline fun <reified T> Retrofit.create(): T = create(T::class.java)

internal fun retrofit(okHttpClient: OkHttpClient, baseUrl: HttpUrl): Retrofit {
    return Retrofit.Builder()
        .addConverterFactory(MoshiConverterFactory.create())
        .client(okHttpClient)
        .baseUrl(baseUrl)
        .build()
}

/**
 * Returns [body] of the response if it is a success or returns result of [block]
 */
internal inline fun <T> Response<T>.successOrElse(block: (ResponseBody?) -> Nothing): T {
    // A successful response with a null body, such as 204, throws NullPointerException. Block
    // returns Nothing, so it must throw or never return.
    return if (isSuccessful) body()!! else block(errorBody())
}
