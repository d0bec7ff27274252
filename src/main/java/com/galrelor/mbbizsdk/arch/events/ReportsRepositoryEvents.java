/*
 * Defines one VolleyErrorEvent subtype reporting a failed enabled-dashboard-metrics request, with
 * its error and message.
 */
package com.galrelor.mbbizsdk.arch.events;

import com.android.volley.VolleyError;

public class ReportsRepositoryEvents {
    public static class EnabledDashboardMetricsNetworkErrorEvent extends VolleyErrorEvent {
        public EnabledDashboardMetricsNetworkErrorEvent(VolleyError error, String message) {
            super(error, message);
        }
    }

}
