/*
 * Calls the dashboard fragment's cleanRefresh, not refreshData, when a SwipeRefreshLayout
 * pull-to-refresh gesture fires.
 */
package com.galrelor.express.ui.fragments

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class RefreshListener(private val dashboardFragment: OwnerDashboardFragment) :
        SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        dashboardFragment.cleanRefresh()
    }
}
