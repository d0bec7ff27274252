/*
 * Builds a DataStoreMobileUserIdStorage over a preferences file named by name, with a default key
 * string for each Recipient kind.
 */
package com.galrelor.push.android.storage

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import com.galrelor.push.domain.Recipient

/**
 * The when has no else branch, so every Recipient subtype must have a case here. For example,
 * LegacyGym with gymId 5 and clientId 9 becomes "GymId_5:ClientId_9". LegacyStaff and
 * LegacyBrandedConsumer share the SiteId_ prefix but differ in the second segment.
 */
private val DefaultRecipientSerializer: (Recipient) -> String = { recipient: Recipient ->
    when (recipient) {
        is Recipient.LegacyStaff -> "SiteId_${recipient.siteId}:StaffId_${recipient.staffId}"
        is Recipient.LegacyGym -> "GymId_${recipient.gymId}:ClientId_${recipient.clientId}"
        is Recipient.LegacyBrandedConsumer -> "SiteId_${recipient.siteId}:ClientId_${recipient.clientId}"
    }
}

fun Context.dataStoreMobileUserIdStorage(
    name: String = "mobileUserId",
    recipientSerializer: (Recipient) -> String = DefaultRecipientSerializer
): DataStoreMobileUserIdStorage {
    val dataStore = PreferenceDataStoreFactory.create(produceFile = { preferencesDataStoreFile(name) })
    return DataStoreMobileUserIdStorage(dataStore, recipientSerializer)
}
