/*
 * Removes a recipient's push registration by handing it straight to the repository, with no token
 * lookup or logging.
 */
package com.galrelor.push.android

import com.galrelor.push.domain.Recipient
import com.galrelor.push.domain.service.PushNotificationRepository

class UnregisterUser(private val repository: PushNotificationRepository) {

    suspend fun unregister(recipient: Recipient) {
        repository.unregisterUser(recipient)
    }
}
