/*
 * Asks the push repository to unregister this device's Firebase Messaging token, passing its raw
 * value; the Firebase instance is looked up lazily on first use.
 */
package com.galrelor.push.android

import com.google.firebase.messaging.FirebaseMessaging
import com.galrelor.push.domain.service.PushNotificationRepository

class UnregisterDeviceToken(private val repository: PushNotificationRepository) {

    suspend fun unregisterCurrentToken() {
        repository.unregisterDeviceToken(firebaseMessaging.getDeviceToken().value)
    }

    private val firebaseMessaging by lazy {
        FirebaseMessaging.getInstance()
    }
}
