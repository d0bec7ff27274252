/*
 * Maps a site ID and staff ID, given as raw strings or taken from a SessionModel, to a legacy
 * staff Recipient; the list form maps each session in order.
 */
@file:JvmName("RecipientMapperKt")

package com.galrelor.express.feature.push.notification

import com.galrelor.mbbizsdk.database.sql.models.SessionModel
import com.galrelor.push.domain.Recipient
import com.galrelor.push.domain.StaffId
import com.galrelor.push.domain.SiteId

fun fromSiteStaffId(siteId: String, staffId: String): Recipient {
    return Recipient.LegacyStaff(SiteId(siteId), StaffId(staffId))
}

fun SessionModel.toRecipient(): Recipient {
    return Recipient.LegacyStaff(SiteId(siteID), StaffId(staffID))
}

fun List<SessionModel>.toRecipientList(): List<Recipient> {
    return map { it.toRecipient() }
}
