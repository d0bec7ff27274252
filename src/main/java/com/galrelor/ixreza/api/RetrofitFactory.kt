/*
 * Builds Retrofit instances with a Moshi JSON converter for both APIs and offers requireBody for
 * unpacking their responses.
 */
package com.galrelor.ixreza.api

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object RetrofitFactory {
    fun createRetrofit(okHttpClient: OkHttpClient, baseUrl: HttpUrl): Retrofit =
        Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create())
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .build()

    /**
     * On success returns the body; otherwise hands the error body to block, which must not return,
     * for example by throwing.
     */
    inline fun <T : Any> Response<T>.requireBody(block: (ResponseBody?) -> Nothing): T =
        if (isSuccessful) body()!! else block(errorBody())
}
