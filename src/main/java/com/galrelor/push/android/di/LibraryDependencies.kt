/*
 * Process-wide configuration for the push library: callers may replace the client, environment or
 * user-id storage before asking for a repository, and each pushNotificationRepository call builds
 * a new repository from the values set at that moment. Without a configured storage, one from
 * dataStoreMobileUserIdStorage is created on first need and reused.
 */
package com.galrelor.push.android.di

import android.content.Context
import com.galrelor.push.android.storage.dataStoreMobileUserIdStorage
import com.galrelor.push.api.MpnsApi
import com.galrelor.push.api.PushNotificationRepository
import com.galrelor.push.domain.service.MobileUserIdStorage
import okhttp3.OkHttpClient

object LibraryDependencies {
    var okHttpClient: OkHttpClient = OkHttpClient()
    var environment: MpnsApi.Environment = MpnsApi.Environment.PROD
    var mobileUserIdStorage: MobileUserIdStorage? = null

    private var defaultMobileUserIdStorage: MobileUserIdStorage? = null

    private fun defaultMobileUserIdStorage(context: Context): MobileUserIdStorage =
        synchronized(this) {
            defaultMobileUserIdStorage
                ?: (context.applicationContext ?: context).dataStoreMobileUserIdStorage()
                    .also { defaultMobileUserIdStorage = it }
        }

    fun pushNotificationRepository(context: Context) =
        PushNotificationRepository(
            context.packageName,
            okHttpClient,
            mobileUserIdStorage ?: defaultMobileUserIdStorage(context),
            environment
        )
}
