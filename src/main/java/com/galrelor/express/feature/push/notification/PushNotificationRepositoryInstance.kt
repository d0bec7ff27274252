/*
 * Holds one push notification repository shared by the register and unregister classes, built from
 * the application context when this object is first used.
 */
package com.galrelor.express.feature.push.notification

import com.galrelor.push.domain.service.PushNotificationRepository
import appcontext.AppContextProvider
import com.galrelor.push.android.di.LibraryDependencies

object PushNotificationRepositoryInstance {
    val repository: PushNotificationRepository =
        LibraryDependencies.pushNotificationRepository(AppContextProvider.get().applicationContext)
}
