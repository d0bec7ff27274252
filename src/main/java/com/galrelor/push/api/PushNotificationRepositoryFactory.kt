/*
 * Wires a PushNotificationRepository to an MpnsApi whose base URL comes from the environment,
 * which the express.endpoints.baseUrl system property can override; storage may be null.
 */
package com.galrelor.push.api

import com.galrelor.push.domain.service.MobileUserIdStorage
import com.galrelor.push.domain.service.PushNotificationRepository
import okhttp3.OkHttpClient

internal fun PushNotificationRepository(packageName: String, okHttpClient: OkHttpClient, mobileUserIdStorage: MobileUserIdStorage?, environment: MpnsApi.Environment): PushNotificationRepository {
    val api = MpnsApi(okHttpClient, environment.baseUrl)
    return PushNotificationRepositoryImpl(packageName, api, mobileUserIdStorage)
}
