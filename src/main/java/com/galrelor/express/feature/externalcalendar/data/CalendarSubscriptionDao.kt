/*
 * Room access to the stored subscription rows: one lookup by location and staff, plus a wipe of
 * the whole table. Inserts come from BaseDao.
 */
package com.galrelor.express.feature.externalcalendar.data

import androidx.room.Dao
import androidx.room.Query
import com.galrelor.mbbizsdk.database.sql.daos.BaseDao

@Dao
abstract class CalendarSubscriptionDao : BaseDao<CalendarSubscription>() {

    companion object {
        const val TABLE_NAME = "calendar_subscription"
    }

    /**
     * Each IN list holds one bound value, so it works as an equality test. LIMIT 1 returns one of
     * any duplicate rows, and get returns null when nothing matches.
     */
    @Query(
            "SELECT * FROM $TABLE_NAME " +
                    "WHERE ${CalendarSubscription.LOCATION_ID} IN (:locationId) " +
                    "AND ${CalendarSubscription.STAFF_ID} IN (:staffId) " +
                    "LIMIT 1"
    )
    abstract fun get(locationId: String, staffId: String): CalendarSubscription?

    @Query("DELETE FROM $TABLE_NAME")
    abstract fun clear()
}
