package com.galrelor.push.domain.service

import com.galrelor.push.domain.Device
import com.galrelor.push.domain.MobileUserId
import com.galrelor.push.domain.Recipient

/**
 * Registration of devices with the push notification service, as PushNotificationRepositoryImpl
 * does it and RegisterUser, UnregisterUser and UnregisterDeviceToken call it.
 */
interface PushNotificationRepository {

    suspend fun unregisterDeviceToken(deviceToken: String)

    suspend fun registerUser(recipient: Recipient, device: Device, userTypes: Set<String>?): MobileUserId

    suspend fun unregisterUser(recipient: Recipient)
}
