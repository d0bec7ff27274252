/*
 * Builds the repository from an OkHttp client and an environment, creating the service at the
 * environment's base URL, which defaults to production progress tracking.
 */
@file:JvmName("ProgressTrackingRepositoryImplKt")

package com.galrelor.express.feature.progresstracking.data

import apifactory.ServiceFactory
import com.galrelor.fitmetrix.api.Environment
import okhttp3.OkHttpClient

internal fun ProgressTrackingRepository(
    okHttpClient: OkHttpClient,
    environment: Environment = Environment.PROGRESS_TRACKING_PROD
): ProgressTrackingRepository = ProgressTrackingRepositoryImpl(ServiceFactory.create(okHttpClient, environment.baseUrl))
