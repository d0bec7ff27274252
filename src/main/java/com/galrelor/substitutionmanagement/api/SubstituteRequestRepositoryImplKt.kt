/*
 * Public factory that wires a SubstituteRequestApi, built on the caller's OkHttpClient and the
 * chosen environment's base URL, into SubstituteRequestRepositoryImpl; the environment defaults to
 * PROD.
 */
package com.galrelor.substitutionmanagement.api

import com.galrelor.substitutionmanagement.domain.repository.SubstituteRequestRepository
import okhttp3.OkHttpClient

fun SubstituteRequestRepository(
    okHttpClient: OkHttpClient,
    environment: SubstituteRequestApi.Environment = SubstituteRequestApi.Environment.PROD
): SubstituteRequestRepository {
    return SubstituteRequestRepositoryImpl(
        substituteRequestApi = SubstituteRequestApi(
            okHttpClient = okHttpClient,
            baseUrl = environment.baseUrl
        )
    )
}
