/*
 * Retrofit helpers for the push API: a reified create shortcut, a builder wiring the given client
 * and base URL with a Moshi converter that includes RecipientAddressAdapter, and a response check.
 */
package com.galrelor.push.api

import com.galrelor.push.api.model.RecipientAddressAdapter
import com.squareup.moshi.Moshi
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal inline fun <reified T> Retrofit.create(): T =
    create(T::class.java)

internal fun retrofit(okHttpClient: OkHttpClient, baseUrl: HttpUrl) =
    Retrofit.Builder()
        .addConverterFactory(
            MoshiConverterFactory.create(
                Moshi.Builder()
                    .add(RecipientAddressAdapter())
                    .build()
            )
        )
        .client(okHttpClient)
        .baseUrl(baseUrl)
        .build()

/**
 * Since block returns Nothing, it must throw on failure; a successful response can still return
 * null when it has no body.
 */
fun <T> Response<T>.successOrElse(block: (ResponseBody?) -> Nothing): T? {
    if (!isSuccessful) {
        block(errorBody())
    }
    return body()
}
