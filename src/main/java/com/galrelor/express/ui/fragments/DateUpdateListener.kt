/*
 * Passes each date the DaySwitcherLayout reports, as a Long, straight to
 * OwnerDashboardFragment.updateDateAndStoreIfViewingToday.
 */
package com.galrelor.express.ui.fragments

import com.galrelor.express.ui.views.DaySwitcherLayout

internal class DateUpdateListener(private val dashboardFragment: OwnerDashboardFragment) :
        DaySwitcherLayout.DateUpdate {

    override fun setDate(date: Long) {
        dashboardFragment.updateDateAndStoreIfViewingToday(date)
    }
}
