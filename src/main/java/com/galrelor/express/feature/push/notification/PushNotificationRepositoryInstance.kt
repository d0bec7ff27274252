package com.galrelor.express.feature.push.notification

import com.galrelor.push.domain.service.PushNotificationRepository
import appcontext.AppContextProvider
import pushrepository.SessionStore

/**
 * One repository shared by register and unregister. It is built with the application context on
 * first access.
 */
object PushNotificationRepositoryInstance {
    val repository: PushNotificationRepository =
        SessionStore.create(AppContextProvider.get().applicationContext)
}
