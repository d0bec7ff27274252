/*
 * Caches the Stripe Terminal location ID for a business location, treating the entry as stale
 * sixty minutes after its inherited timestamp; the constants name keys for each field.
 */
package com.galrelor.mbbizsdk.database.sql.models

import com.galrelor.mbbizsdk.models.soap.DataModel
import java.util.concurrent.TimeUnit

class StripeTerminalLocation(
    val locationId: String,
    val id: String?
): DataModel() {

    companion object {
        const val LOCATION_ID: String = "location_id"
        const val ID: String = "id"
        const val EXPIRY_OFFSET = 60L
    }

    /**
     * A cached Stripe Terminal Location ID expires EXPIRY_OFFSET minutes after its timestamp.
     */
    fun isExpired(): Boolean =
        (timestamp + TimeUnit.MINUTES.toMillis(EXPIRY_OFFSET) <
                System.currentTimeMillis())

    /**
     * Written by hand because this is not a data class; a missing id prints as 'null' inside the
     * quotes.
     */
    override fun toString(): String {
        return "StripeTerminalLocation(id='$id', locationId='$locationId')"
    }
}
