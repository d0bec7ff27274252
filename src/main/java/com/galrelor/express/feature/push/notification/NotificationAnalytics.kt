/*
 * Turns a notification's category string into readable labels and sends them to Pendo when a
 * notification is opened.
 */
package com.galrelor.express.feature.push.notification

import sdk.pendo.io.Pendo

/**
 * Maps each of the nine appointment categories to a short label; a null or any other action gives
 * null.
 */
fun getNotificationCategory(action: String?): String? {
    return when (action) {
        NotificationCategory.APPOINTMENT_ADDON_CREATED -> "Add-on created"
        NotificationCategory.APPOINTMENT_RECURRING_CREATED -> "Recurring created"
        NotificationCategory.APPOINTMENT_RECURRING_CANCELED -> "Recurring canceled"
        NotificationCategory.APPOINTMENT_CANCELED -> "Canceled"
        NotificationCategory.APPOINTMENT_UPDATED -> "Updated"
        NotificationCategory.APPOINTMENT_ADDON_CANCELED -> "Add-on canceled"
        NotificationCategory.APPOINTMENT_CREATED -> "Created"
        NotificationCategory.APPOINTMENT_RECURRING_UPDATED -> "Recurring updated"
        NotificationCategory.APPOINTMENT_REQUESTED -> "Requested"
        else -> null
    }
}

/**
 * Gives "Appointment" only for members of appointmentCategories; a null or other action gives
 * null.
 */
fun getNotificationType(action: String?): String? {
    return if (NotificationCategory.appointmentCategories.contains(action)) "Appointment" else null
}

/**
 * Both properties come from the same category, so a non-appointment notification is tracked with
 * two null values.
 */
fun NotificationMetadata.trackPendoNotificationClick() {
    Pendo.track(
        "Business app | Open Notification",
        mapOf(
            "notificationType" to getNotificationType(category),
            "notificationCategory" to getNotificationCategory(category)
        )
    )
}
