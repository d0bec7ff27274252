/*
 * Wires an OkHttp client and a chosen environment into a repository. The environment's base URL
 * builds the API client, and the repository implementation wraps that client.
 */
package com.galrelor.substitutionmanagement.api

import com.galrelor.substitutionmanagement.domain.repository.SubstituteRequestRepository
import okhttp3.OkHttpClient

/**
 * Creates the [SubstituteRequestRepository].
 */
object SubstituteRequestRepositoryFactory {

/**
 * Callers that pass no environment get PROD.
 */
fun createRepository(
    okHttpClient: OkHttpClient,
    environment: SubstituteRequestApi.Environment = SubstituteRequestApi.Environment.PROD,
): SubstituteRequestRepository {
    val api = createApi(okHttpClient, environment.baseUrl)
    return SubstituteRequestRepositoryImpl(api)
}
}
