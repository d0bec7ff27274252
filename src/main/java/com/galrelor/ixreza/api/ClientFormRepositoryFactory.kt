/*
 * Builds a ClientFormRepositoryImpl whose REST and service APIs share one OkHttpClient and use
 * each factory's default PROD base URL.
 */
package com.galrelor.ixreza.api

import okhttp3.OkHttpClient

object ClientFormRepositoryFactory {
    fun createRepository(okHttpClient: OkHttpClient): ClientFormRepositoryImpl =
        ClientFormRepositoryImpl(
            clientFormRestApi = ClientFormRestApiFactory.createRestApi(okHttpClient),
            clientFormServiceApi = ClientFormServiceApiFactory.createServiceApi(okHttpClient)
        )
}
