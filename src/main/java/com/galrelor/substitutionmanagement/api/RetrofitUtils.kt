package com.galrelor.substitutionmanagement.api

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Create the retrofit instance
 *
 * @param okHttpClient oktttp client for handling network requests
 * @param baseUrl base url of requests
 */
fun createRetrofit(okHttpClient: OkHttpClient, baseUrl: HttpUrl): Retrofit =
    Retrofit.Builder()
        .addConverterFactory(MoshiConverterFactory.create())
        .client(okHttpClient)
        .baseUrl(baseUrl)
        .build()


/**
 * Retrofit Utility function to unwrap or throw a custom error
 *
 * @receiver Retrofit Response<T>
 * @param block called with the error body when the response is not successful
 */
fun <T : Any> Response<T>.unwrapBody(block: (ResponseBody?) -> Nothing): T {
    // block returns Nothing, so it must throw and control never falls through on failure.
    if (!isSuccessful)
        block.invoke(errorBody())

    // A successful response is taken to carry a body; a null body throws NullPointerException
    // here.
    return body()!!
}
