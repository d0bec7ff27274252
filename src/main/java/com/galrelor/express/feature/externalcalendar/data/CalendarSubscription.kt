/*
 * Holds the subscription id stored for one location and staff pair, with columns named by the
 * constants below. The id may be null, and freshness is judged from the inherited timestamp.
 */
package com.galrelor.express.feature.externalcalendar.data

import androidx.room.ColumnInfo
import com.galrelor.mbbizsdk.models.soap.DataModel

import java.util.concurrent.TimeUnit

class CalendarSubscription(
    @ColumnInfo(name = LOCATION_ID) val locationId: String,
    @ColumnInfo(name = STAFF_ID) val staffId: String,
    @ColumnInfo(name = ID) val id: String?
) : DataModel() {

    companion object {
        const val ID = "id"
        const val LOCATION_ID = "location_id"
        const val STAFF_ID = "staff_id"
        const val EXPIRY_OFFSET = 180L
    }

    /**
     * True once 180 days have passed since timestamp: a row with timestamp 0 expires after
     * 15,552,000,000 ms.
     */
    fun isExpired() = (timestamp + TimeUnit.DAYS.toMillis(EXPIRY_OFFSET)) < System.currentTimeMillis()

    override fun toString(): String {
        return "CalendarSubscription(locationId='$locationId', staffId='$staffId', id=$id)"
    }
}
