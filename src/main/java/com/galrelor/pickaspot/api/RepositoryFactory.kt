package com.galrelor.pickaspot.api

import com.galrelor.pickaspot.domain.service.PickASpotRepository
import okhttp3.OkHttpClient

/**
 * The repository over the Pick-a-Spot api, as the app builds it from its client.
 */
fun createRepository(
    okHttpClient: OkHttpClient,
    environment: PickASpotApi.Environment = PickASpotApi.Environment.PROD,
): PickASpotRepository = PickASpotRepositoryImpl(okHttpClient.createApi(environment.baseUrl))
