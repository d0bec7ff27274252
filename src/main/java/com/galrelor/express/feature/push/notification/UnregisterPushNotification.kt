/*
 * Removes push registrations through the shared repository. invoke(recipient) launches the
 * unregistering of that recipient on the IO dispatcher and returns without waiting. The suspending
 * invoke() unregisters the current device token, printing any failure, and then asks Firebase to
 * delete its token.
 */
package com.galrelor.express.feature.push.notification

import com.google.firebase.messaging.FirebaseMessaging
import com.galrelor.push.android.UnregisterDeviceToken
import com.galrelor.push.android.UnregisterUser
import com.galrelor.push.domain.Recipient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class UnregisterPushNotification {

    private val coroutineScope = CoroutineScope(SupervisorJob())

    private val unregisterUser = UnregisterUser(PushNotificationRepositoryInstance.repository)
    private val unregisterDeviceToken =
        UnregisterDeviceToken(PushNotificationRepositoryInstance.repository)

    fun invoke(recipient: Recipient) {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                unregisterUser.unregister(recipient)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    suspend operator fun invoke() {
        try {
            unregisterDeviceToken.unregisterCurrentToken()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Runs after the catch, so the Firebase token deletion is requested whether or not the
        // token unregister succeeded.
        FirebaseMessaging.getInstance().deleteToken()
    }
}
