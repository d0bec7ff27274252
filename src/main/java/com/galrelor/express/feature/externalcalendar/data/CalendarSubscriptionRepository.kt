/*
 * Gives a cache-first lookup of a staff member's calendar subscription. A stored row that has not
 * expired is returned as it is. Otherwise the service is called, and a successful reply is saved
 * through the DAO and returned.
 */
package com.galrelor.express.feature.externalcalendar.data

import com.galrelor.mbbizsdk.database.sql.SiteSpecificRoomDatabase

class CalendarSubscriptionRepository(
    private val externalCalendarService: ExternalCalendarService,
    private val calendarSubscriptionDao: CalendarSubscriptionDao = SiteSpecificRoomDatabase.getInstance().getCalendarSubscriptionDao()
) {
    /**
     * Returns null on an HTTP error status, with nothing saved. Exceptions thrown by the
     * suspending call reach the caller.
     */
    suspend fun getCalendarSubscription(siteId: String, locationId: String, staffId: String): CalendarSubscription? {
        val result = calendarSubscriptionDao.get(locationId, staffId)
        return if (result != null && !result.isExpired()) {
            result
        } else {
            val response = externalCalendarService.getSubscriptionId(locationId, siteId, staffId)
            if (response.isSuccessful) {
                // Throws if a successful response has no body.
                val subscriptionResponse = response.body()!!
                val dbModel = subscriptionResponse.toDbModel(locationId, staffId)
                // Replaces any expired row for this pair, so later calls read from the cache
                // again.
                calendarSubscriptionDao.upsert(dbModel)
                dbModel
            } else {
                null
            }
        }
    }
}
