package com.galrelor.push.domain.service

import com.galrelor.push.domain.MobileUserId
import com.galrelor.push.domain.Recipient

/**
 * Service for storing mobile user ids per recipient.
 */
interface MobileUserIdStorage {
    /**
     * Stores [mobileUserId] with [recipient] keys
     */
    suspend fun store(recipient: Recipient, mobileUserId: String?)

    /**
     * Retrieves mobile user's id associated with [recipient]
     */
    suspend fun retrieve(recipient: Recipient): MobileUserId?

    /**
     * Clears storage
     */
    suspend fun clear()
}
