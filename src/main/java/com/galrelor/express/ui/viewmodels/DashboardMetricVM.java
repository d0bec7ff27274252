/*
 * Wraps a dashboard metric for data binding. Getters read the wrapped metric's fields directly.
 * Each setter writes the new value into that same metric and then notifies observers with a fixed
 * integer property ID. Because the metric is held by reference, any other holder of that object
 * sees changes made through these setters.
 */
package com.galrelor.express.ui.viewmodels;

import androidx.databinding.BaseObservable;

import com.galrelor.mbbizsdk.models.soap.DashboardMetric;

public class DashboardMetricVM extends BaseObservable {

    /**
     * This is the caller's object, not a copy, so every setter below changes it.
     */
    private DashboardMetric mMetric;

    public DashboardMetricVM(DashboardMetric metric) {
        mMetric = metric;
    }

    public String getDescription() {
        return mMetric.description;
    }

    public String getMetric1() {
        return mMetric.metric1;
    }

    public String getMetric1NewClients() {
        return mMetric.metric1NewClients;
    }

    public String getMetric2() {
        return mMetric.metric2;
    }

    public String getMetric2ReturningClients() {
        return mMetric.metric2ReturningClients;
    }

    public String getMetricOneTypeAfter() {
        return mMetric.metricOneTypeAfter;
    }

    public String getMetricOneTypeBefore() {
        return mMetric.metricOneTypeBefore;
    }

    public String getSubtitle() {
        return mMetric.subtitle;
    }

    public String getTitle() {
        return mMetric.title;
    }

    /**
     * BaseObservable tells only the callbacks registered for this property ID, so each setter's ID
     * must match the one its bound views observe, or they keep showing the old value.
     */
    public void setMetric1NewClients(String metric1NewClients) {
        mMetric.setMetric1NewClients(metric1NewClients);
        notifyPropertyChanged(37);
    }

    public void setMetric2(String metric2) {
        mMetric.setMetric2(metric2);
        notifyPropertyChanged(38);
    }

    public void setMetric2ReturningClients(String metric2ReturningClients) {
        mMetric.setMetric2ReturningClients(metric2ReturningClients);
        notifyPropertyChanged(39);
    }

    public void setMetricOneTypeAfter(String metricOneTypeAfter) {
        mMetric.metricOneTypeAfter = metricOneTypeAfter;
        notifyPropertyChanged(40);
    }

    public void setMetricOneTypeBefore(String metricOneTypeBefore) {
        mMetric.setMetricOneTypeBefore(metricOneTypeBefore);
        notifyPropertyChanged(41);
    }

    public void setSubtitle(String subtitle) {
        mMetric.setSubtitle(subtitle);
        notifyPropertyChanged(53);
    }

    public void setTitle(String title) {
        mMetric.setTitle(title);
        notifyPropertyChanged(54);
    }
}
