/*
 * Capitalised factory, hence the FunctionName suppression, so a repository is built like a
 * constructor call, with the environment's base URL and an optional session store.
 */
package com.galrelor.pickaspot.api

import com.galrelor.pickaspot.domain.service.PickASpotRepository
import okhttp3.OkHttpClient

@Suppress("FunctionName")
fun PickASpotRepository(
    okHttpClient: OkHttpClient,
    sessionStore: SessionStore? = null,
    environment: PickASpotApi.Environment = PickASpotApi.Environment.PROD,
): PickASpotRepository {
    return PickASpotRepositoryImpl(
        api = okHttpClient.createApi(environment.baseUrl),
        sessionStore = sessionStore,
    )
}
