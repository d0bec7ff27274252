/*
 * Looks up a staff member's calendar subscription for a site and location, then turns its id into
 * an .ics URL; it returns null when there is no subscription or the subscription has no id.
 */
package com.galrelor.express.feature.externalcalendar.domain

import android.net.Uri
import com.galrelor.express.feature.externalcalendar.data.CalendarSubscription
import com.galrelor.express.feature.externalcalendar.data.CalendarSubscriptionRepository
import com.galrelor.mbbizsdk.arch.RequestURLs

internal class GetCalendarSubscriptionUrl(private val repository: CalendarSubscriptionRepository) {
    suspend operator fun invoke(siteId: String, locationId: String, staffId: String): String? {
        val subscription = repository.getCalendarSubscription(siteId, locationId, staffId)
        return generateUrl(subscription)
    }

    private fun generateUrl(subscription: CalendarSubscription?): String? {
        // With externalCalendarUrl as the base, id abc gives base/v1/calendars/abc.ics; a null
        // subscription or id skips building and yields null.
        return subscription?.id?.let { id ->
            Uri.parse(RequestURLs.externalCalendarUrl)
                .buildUpon()
                .appendPath("v1")
                .appendPath("calendars")
                .appendPath(id + ".ics")
                .toString()
        }
    }
}
