/*
 * Builds NotificationMetadata from an Intent whose action is one of the appointment categories,
 * taking each identifier from the Intent extras; any other action yields null.
 */
@file:JvmName("NotificationMetadataKt")

package com.galrelor.express.feature.push.notification

import android.content.Intent

const val EXTRA_NOTIFICATION_METADATA = "NotificationMetadata"

fun Intent.extractNotificationMetadata(): NotificationMetadata? {
    val category = action
    return if (category in NotificationCategory.appointmentCategories) {
        NotificationMetadata(
            category = category,
            siteId = extras?.getString("siteId"),
            staffId = extras?.getString("staffId"),
            clientId = extras?.getString("clientId"),
            clientRssId = extras?.getString("clientRssId"),
            appointmentId = extras?.getString("appointmentId")
        )
    } else {
        null
    }
}
