/*
 * Turns clicks on its view into a refreshData call on the owning dashboard fragment.
 */
package com.galrelor.express.ui.fragments

import android.view.View

internal class RefreshClickListener(private val dashboardFragment: OwnerDashboardFragment) :
        View.OnClickListener {

    override fun onClick(view: View) {
        dashboardFragment.refreshData()
    }
}
