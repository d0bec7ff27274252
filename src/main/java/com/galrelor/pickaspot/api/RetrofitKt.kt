/*
 * Retrofit helpers: a reified create, a builder wiring the client, base URL and Moshi conversion,
 * and a response unwrapper.
 */
package com.galrelor.pickaspot.api

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

inline fun <reified T> Retrofit.create(): T =
    this.create(T::class.java)

fun retrofit(
    okHttpClient: OkHttpClient,
    baseUrl: HttpUrl,
): Retrofit =
    Retrofit.Builder()
        .addConverterFactory(MoshiConverterFactory.create())
        .client(okHttpClient)
        .baseUrl(baseUrl)
        .build()

/**
 * A successful response yields its body; otherwise block gets the error body and must throw or
 * exit.
 */
fun <T> Response<T>.successOrElse(block: (body: ResponseBody?) -> Nothing): T = if (this.isSuccessful)
    this.body()!!
else
    block(this.errorBody())
