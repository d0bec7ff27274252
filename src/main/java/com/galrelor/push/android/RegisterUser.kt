/*
 * Registers a recipient's device with the push repository and returns the MobileUserId it assigns,
 * logging the call at debug level; registerCurrentDevice reads the Firebase Messaging token, wraps
 * it in a Device and delegates to registerDevice.
 */
package com.galrelor.push.android

import com.google.firebase.messaging.FirebaseMessaging
import com.galrelor.lumber.Lumber
import com.galrelor.push.domain.Device
import com.galrelor.push.domain.Recipient
import com.galrelor.push.domain.service.PushNotificationRepository
import com.galrelor.lumber.console.Debug as DebugLog
import com.galrelor.push.domain.MobileUserId

class RegisterUser(private val repository: PushNotificationRepository) {

    suspend fun registerCurrentDevice(recipient: Recipient, tags: Set<String>?): MobileUserId {
        return registerDevice(recipient, Device(firebaseMessaging.getDeviceToken()), tags)
    }

    suspend fun registerDevice(recipient: Recipient, device: Device, tags: Set<String>? = null): MobileUserId {

        val pushId = repository.registerUser(recipient, device, tags)

        // Logged only after registration returns, so a thrown failure skips it.
        Lumber.log(DebugLog("Recipient: $recipient | Device: $device | Categories: $tags"))

        return pushId
    }

    private val firebaseMessaging by lazy {
        FirebaseMessaging.getInstance()
    }
}
