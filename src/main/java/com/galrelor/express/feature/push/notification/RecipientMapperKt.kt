@file:JvmName("RecipientMapperKt")

package com.galrelor.express.feature.push.notification

import com.galrelor.mbbizsdk.database.sql.models.SessionModel
import com.galrelor.push.domain.Recipient
import pushidentifiers.FormAnalyticsTracker
import pushidentifiers.ReaderConnectContract

/**
 * Both mappers build the same legacy staff recipient from a site id and a staff id.
 */
fun fromSiteStaffId(siteId: String, staffId: String): Recipient {
    return Recipient.LegacyStaff(ReaderConnectContract(siteId), FormAnalyticsTracker(staffId))
}

fun SessionModel.toRecipient(): Recipient {
    return Recipient.LegacyStaff(ReaderConnectContract(siteID), FormAnalyticsTracker(staffID))
}

/**
 * Keeps order and size, so an empty list maps to an empty list.
 */
fun List<SessionModel>.toRecipientList(): List<Recipient> {
    return map { it.toRecipient() }
}
