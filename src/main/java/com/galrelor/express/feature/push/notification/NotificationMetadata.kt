/*
 * Parcelable holder for the category and identifiers read from an appointment push notification;
 * every field may be null.
 */
package com.galrelor.express.feature.push.notification

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class NotificationMetadata(
    val category: String?,
    val siteId: String?,
    val staffId: String?,
    val clientId: String?,
    val clientRssId: String?,
    val appointmentId: String?
) : Parcelable
