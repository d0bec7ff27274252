/*
 * Keeps one mobile user id string per recipient in a Preferences DataStore, keyed by whatever
 * string recipientSerializer returns for that recipient. store writes or removes an entry,
 * retrieve reads the current snapshot through flowFor and wraps it in MobileUserId, and clear
 * empties the whole store.
 */
package com.galrelor.push.android.storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.galrelor.push.domain.Recipient
import com.galrelor.push.domain.MobileUserId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import com.galrelor.push.domain.service.MobileUserIdStorage

/**
 * Implementation of [MobileUserIdStorage] using Android DataStore (Preferences).
 *
 * Each recipient is turned into a preference key by [recipientSerializer].
 */
class DataStoreMobileUserIdStorage(
    private val dataStore: DataStore<Preferences>,
    private val recipientSerializer: (Recipient) -> String
) : MobileUserIdStorage {

    /**
     * The key is rebuilt from the serializer on each emission, so equal recipients must serialize
     * to the same string to find their entry.
     */
    private fun flowFor(recipient: Recipient): Flow<String?> {
        return dataStore.data.map { preferences ->
            preferences[stringPreferencesKey(recipientSerializer(recipient))]
        }
    }

    override suspend fun clear() {
        dataStore.edit { preferences ->
            preferences.clear()
        }
    }

    override suspend fun store(
        recipient: Recipient,
        mobileUserId: String?
    ) {
        dataStore.edit { preferences ->
            val key = stringPreferencesKey(recipientSerializer(recipient))
            // A null id deletes the key instead of storing a value, so a later retrieve for that
            // recipient returns null.
            if (mobileUserId != null) {
                preferences[key] = mobileUserId
            } else {
                preferences.remove(key)
            }
        }
    }

    override suspend fun retrieve(recipient: Recipient): MobileUserId? {
        // firstOrNull reads only the current snapshot, and a missing key yields null instead of a
        // MobileUserId.
        return flowFor(recipient).firstOrNull()?.let { MobileUserId(it) }
    }
}
