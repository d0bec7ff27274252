/*
 * Turns incoming Firebase messages into system notifications, and registers the device with each
 * recipient when the token changes. Subclasses supply the channel, icon, color, style and
 * recipients. createNotificationBuilder reads the message's notification block and builds a
 * PendingIntent that carries the data payload as extras. It resolves the title and body through
 * string resources when their localization keys match one. onMessageReceived posts the result
 * under an ID derived from the message ID, optionally creating the channel first. onNewToken
 * blocks while it registers the device for each recipient, logging each failure and moving on to
 * the next recipient.
 */
package com.galrelor.push.android

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.galrelor.lumber.Lumber
import com.galrelor.push.android.di.LibraryDependencies
import com.galrelor.push.domain.Device
import com.galrelor.push.domain.Recipient
import com.galrelor.push.domain.service.PushNotificationRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.supervisorScope
import com.galrelor.lumber.console.Debug as DebugLog
import com.galrelor.lumber.console.Error as errorWithMessage
import com.galrelor.push.domain.DeviceToken

/**
 * Override [PushNotificationService] to customize notifications and registrations.
 */
abstract class PushNotificationService : FirebaseMessagingService() {

    /**
     * Built lazily so it reads pushNotificationRepository on first use rather than during
     * construction, when a subclass override would not yet be initialized.
     */
    private val registerUser: RegisterUser by lazy { RegisterUser(pushNotificationRepository) }

    /**
     * The Notification manager used to create custom channels.
     */
    private val notificationManager: NotificationManager by lazy {
        // Lazy because applicationContext is only usable once the service has been attached, which
        // happens after construction.
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Default notification channel; its ID is used for the notifications built by this service.
     */
    abstract val defaultNotificationChannel: NotificationChannel

    /**
     * The Notification Icon to display.
     */
    abstract val notificationIconRes: Int

    /**
     * The notification bar color
     */
    abstract val notificationColorRes: Int

    /**
     * RemoteMessage Notification style. eg. use [NotificationCompat.BigPictureStyle] for big images and such.
     */
    abstract val notificationStyle: NotificationCompat.Style?

    /**
     * Override this if you want to skip this method and create the notification builder manually.
     */
    open fun createNotificationBuilder(remoteMessage: RemoteMessage): NotificationCompat.Builder? {
        // Data-only messages have no notification block, so this returns null and
        // onMessageReceived posts nothing.
        remoteMessage.notification?.let { notification ->
            val notificationBuilder = NotificationCompat.Builder(applicationContext, defaultChannelId)
            // A clickAction becomes an intent for that action restricted to this package.
            // Otherwise the app's launch intent is used, which is null if the package has no
            // launcher activity.
            val intent =
                notification.clickAction?.let {
                    Intent(it).apply { setPackage(applicationContext.packageName) }
                } ?: applicationContext.packageManager.getLaunchIntentForPackage(applicationContext.packageName)

            // Each data payload entry is copied into the intent as a string extra so the opened
            // activity can read it.
            intent?.let {
                remoteMessage.data.forEach { (name, value) ->
                    it.putExtra(name, value)
                }
            }

            // The request code matches the notification ID, so each shown notification keeps its
            // own PendingIntent and extras; FLAG_UPDATE_CURRENT refreshes one that is replaced.
            // Android 12 and later require a mutability flag, hence FLAG_IMMUTABLE.
            val pendingIntent =
                PendingIntent.getActivity(applicationContext, remoteMessage.messageId.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

            // The style is optional; when it is null, the builder keeps its default layout.
            notificationStyle?.let { notificationBuilder.setStyle(it) }
            // Title and body may each be null when the message has neither a matching localization
            // key nor plain text.
            notificationBuilder
                .setSmallIcon(notificationIconRes)
                .setColor(ContextCompat.getColor(applicationContext, notificationColorRes))
                .setContentText(notification.getLocalizedBody())
                .setContentTitle(notification.getLocalizedTitle())
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
            return notificationBuilder
        }
        return null
    }

    /**
     * The Default channel ID for custom channels.
     */
    private val defaultChannelId: String
        get() = defaultNotificationChannel.id

    /**
     * Being open, a subclass can replace this default repository. The default is created lazily
     * from applicationContext for the same reason as notificationManager.
     */
    open val pushNotificationRepository: PushNotificationRepository by lazy {
        LibraryDependencies.pushNotificationRepository(applicationContext)
    }

    /**
     * SupervisorJob keeps one failed child from cancelling its siblings; onDestroy cancels the
     * whole scope.
     */
    open val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Wraps only the token by default; an override changes the Device that is passed to
     * registerDevice for every recipient.
     */
    open fun getCurrentDevice(deviceToken: DeviceToken) = Device(deviceToken)

    /**
     * When true, [defaultNotificationChannel] is created before a notification is shown.
     */
    open val autoCreateDefaultNotificationChannel: Boolean = false

    /**
     * Called from [onNewToken]. Must be implemented to return the Recipients to register the device for.
     */
    abstract suspend fun getRecipients(): Iterable<Recipient>

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Lumber.log(DebugLog("RemoteMessage Received."))
        // The notification ID is the message ID's hash, the same value used as the PendingIntent
        // request code, so a repeated message ID replaces the earlier notification. A null
        // messageId hashes to 0, so all such messages share one slot.
        createNotificationBuilder(message)?.let { notificationBuilder ->
            if (autoCreateDefaultNotificationChannel) {
                // Creating a channel whose ID already exists does not recreate it, so calling this
                // for every message has no further effect.
                notificationManager.createNotificationChannel(defaultNotificationChannel)
            }
            notificationManager.notify(message.messageId.hashCode(), notificationBuilder.build())
        }
    }

    override fun onNewToken(deviceToken: String) {
        super.onNewToken(deviceToken)
        Lumber.log(DebugLog("New Token Received. DeviceToken: $deviceToken"))
        val currentDevice = getCurrentDevice(DeviceToken(deviceToken))
        // runBlocking holds the calling thread until every recipient has been tried, so
        // registration ends before onNewToken returns.
        runBlocking {
            supervisorScope {
                // Recipients are registered one at a time in iteration order. An exception thrown
                // by getRecipients itself is not caught here and propagates out of onNewToken.
                getRecipients().forEach { recipient ->
                    try {
                        registerUser.registerDevice(recipient, currentDevice)
                    } catch (e: Exception) {
                        Lumber.log(errorWithMessage("Error registering device in MPNS", e))
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any coroutines still running in coroutineScope when the service is torn down.
        coroutineScope.cancel()
    }

    /**
     * Resolution order is the localized string from titleLocalizationKey, then the plain title,
     * then null. getIdentifier returns 0 when no string resource has that name, and takeIf turns 0
     * into null so the plain title is used. Example: args ["3"] with a resource "%1$s new
     * messages" yields "3 new messages".
     */
    fun RemoteMessage.Notification.getLocalizedTitle(): String? {
        titleLocalizationKey?.let { titleLocalizationKey ->
            Lumber.log(DebugLog("TitleLocalizationKey: $titleLocalizationKey"))
            val resourceId = applicationContext.resources.getIdentifier(titleLocalizationKey, "string", application.packageName).takeIf { it > 0 }
            val localizationArgs = titleLocalizationArgs ?: emptyArray()
            Lumber.log(DebugLog("TitleLocalizationArgs: ${localizationArgs.toList()}"))
            resourceId?.let { keyResourceId ->
                Lumber.log(DebugLog("TitleLocalizationKey found."))
                // If formatting fails, for example because there are fewer args than placeholders,
                // the failure is logged and resolution falls through to the plain title.
                try {
                    val messageBody = if (localizationArgs.isNotEmpty()) {
                        application.getString(keyResourceId, *localizationArgs)
                    } else {
                        application.getString(keyResourceId)
                    }
                    Lumber.log(DebugLog("Localized Title: $messageBody"))
                    return messageBody
                } catch (e: Exception) {
                    Lumber.log(DebugLog("Error resolving TitleLocalizationKey with Args"))
                }
            }
        }
        title?.let {
            Lumber.log(DebugLog("Title: $it"))
            return it
        }
        return null
    }

    /**
     * Follows the same resolution as getLocalizedTitle, using the body key, body args and body
     * text.
     */
    fun RemoteMessage.Notification.getLocalizedBody(): String? {
        bodyLocalizationKey?.let { bodyLocalizationKey ->
            Lumber.log(DebugLog("BodyLocalizationKey: $bodyLocalizationKey"))
            val resourceId = applicationContext.resources.getIdentifier(bodyLocalizationKey, "string", application.packageName).takeIf { it > 0 }
            val localizationArgs = bodyLocalizationArgs ?: emptyArray()
            Lumber.log(DebugLog("BodyLocalizationArgs: ${localizationArgs.toList()}"))

            resourceId?.let { keyResourceId ->
                Lumber.log(DebugLog("BodyLocalizationKey found."))
                try {
                    val messageBody = if (localizationArgs.isNotEmpty()) {
                        application.getString(keyResourceId, *localizationArgs)
                    } else {
                        application.getString(keyResourceId)
                    }
                    Lumber.log(DebugLog("Localized Body: $messageBody"))

                    return messageBody
                } catch (e: Exception) {
                    Lumber.log(DebugLog("Error resolving BodyLocalizationKey with Args"))
                }
            }
        }
        // Only logs; body is returned either way and is null when absent.
        body?.let {
            Lumber.log(DebugLog("Body: $it"))
        }

        return body
    }
}
