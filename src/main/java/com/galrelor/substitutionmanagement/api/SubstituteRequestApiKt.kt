/*
 * Builds a SubstituteRequestApi from a Moshi-converting Retrofit on the given client, aimed at the
 * PROD base URL unless another is passed.
 */
package com.galrelor.substitutionmanagement.api

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

internal fun SubstituteRequestApi(
    okHttpClient: OkHttpClient,
    baseUrl: HttpUrl = SubstituteRequestApi.Environment.PROD.baseUrl
): SubstituteRequestApi {
    val retrofit = retrofit(
        okHttpClient = okHttpClient,
        baseUrl = baseUrl,
    )
    return retrofit.create()
}
