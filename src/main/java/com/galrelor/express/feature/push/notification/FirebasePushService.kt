/*
 * Handles push notifications on top of PushNotificationService. When a new device token arrives,
 * it registers that device once for each stored session, with that session's saved notification
 * categories. If nothing is saved, it uses every appointment category. A failure is logged and the
 * next session is still tried. The remaining members supply the base class with the channel, icon,
 * color, style, repository and recipient list.
 */
package com.galrelor.express.feature.push.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import com.galrelor.express.R
import com.galrelor.express.util.SharedPrefsUtils
import com.galrelor.lumber.Lumber
import com.galrelor.mbbizsdk.database.sql.dbs.SessionDB
import com.galrelor.push.android.PushNotificationService
import com.galrelor.push.android.RegisterUser
import com.galrelor.push.domain.service.PushNotificationRepository
import com.galrelor.push.domain.DeviceToken
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.supervisorScope
import com.galrelor.lumber.console.Error as errorWithMessage

class FirebasePushService : PushNotificationService() {
    override fun onNewToken(deviceToken: String) {
        val token = DeviceToken(deviceToken)
        val device = getCurrentDevice(token)
        // Blocks the calling thread until every session has been tried.
        runBlocking {
            supervisorScope {
                SessionDB.getAllSessions().forEach { sessionModel ->
                    try {
                        // Falls back to all appointment categories both when no prefs exist for
                        // that site and staff pair and when the key is unset.
                        val categories = SharedPrefsUtils.getUserInstance(
                            sessionModel.siteID,
                            sessionModel.staffID
                        )?.getStringSet(
                            "included_push_notification_categories", NotificationCategory.appointmentCategories
                        ) ?: NotificationCategory.appointmentCategories
                        registerUser.registerDevice(
                            sessionModel.toRecipient(),
                            device,
                            categories
                        )
                    } catch (e: Exception) {
                        // The catch sits inside the loop, so one failed registration does not skip
                        // the remaining sessions.
                        Lumber.logError(errorWithMessage("Error registering device in MPNS", e))
                    }
                }
            }
        }
    }

    override val autoCreateDefaultNotificationChannel: Boolean = true

    /**
     * Built on first use, from the repository getter below.
     */
    internal val registerUser: RegisterUser by lazy {
        RegisterUser(pushNotificationRepository)
    }

    /**
     * A getter, so each read builds a new high-importance channel from the string resources.
     */
    override val defaultNotificationChannel: NotificationChannel
        get() = NotificationChannel(
            resources.getString(R.string.default_notification_channel_id),
            resources.getString(R.string.default_notification_channel_name),
            NotificationManager.IMPORTANCE_HIGH
        )

    /**
     * Reads the shared repository instance on every access.
     */
    override val pushNotificationRepository: PushNotificationRepository
        get() = PushNotificationRepositoryInstance.repository

    override val notificationColorRes: Int get() = R.color.colorPrimary

    override val notificationIconRes: Int get() = R.drawable.ic_notification

    override val notificationStyle: NotificationCompat.Style = NotificationCompat.BigTextStyle()

    /**
     * Yields one recipient list built from all stored sessions.
     */
    override suspend fun getRecipients() = SessionDB.getAllSessions().toRecipientList()
}
