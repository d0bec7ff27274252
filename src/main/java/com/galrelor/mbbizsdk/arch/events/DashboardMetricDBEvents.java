/*
 * Events for dashboard metrics: MakeMetricCallsEvent carries only a long date, and
 * DashboardMetricReceivedAllEvent pairs a long date of the same type with the received metric
 * list. Both inherit a creation timestamp from ExpressEvent.
 */
package com.galrelor.mbbizsdk.arch.events;

import com.galrelor.mbbizsdk.models.soap.DashboardMetric;

import java.util.ArrayList;

public class DashboardMetricDBEvents {

    public static class DashboardMetricReceivedAllEvent extends ExpressEvent{
        private long date;
        public long getDate(){ return date; }

        private final ArrayList<DashboardMetric> metrics;
        public ArrayList<DashboardMetric> getMetrics(){ return  metrics; }
        public DashboardMetricReceivedAllEvent(long date, ArrayList<DashboardMetric> metrics){
            this.metrics = metrics;
            this.date = date;
        }
    }

    public static class MakeMetricCallsEvent extends ExpressEvent{
        private final long date;
        public long getDate() { return date; }
        public MakeMetricCallsEvent(long date){
            this.date = date;
        }
    }
}
