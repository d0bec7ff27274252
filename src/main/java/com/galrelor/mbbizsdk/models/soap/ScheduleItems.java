/*
 * Holds one day's list of schedule items together with per-status appointment colors. The Context
 * constructor reads the site settings from the shared SDK config provider. It copies a background
 * color and a text color for each of five appointment statuses (arrived, booked, completed,
 * confirmed, no-show) into public fields. The no-argument constructor skips that lookup and leaves
 * every color at 0. Items are appended with addItem and read back through getItems in insertion
 * order.
 */
package com.galrelor.mbbizsdk.models.soap;

import android.content.Context;

import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;

import java.util.ArrayList;
import java.util.Calendar;

public class ScheduleItems extends DataModel {

    private static final long serialVersionUID = 1L;
    private Calendar day = null;
    /**
     * Starts empty and is never replaced, so getItems always returns this same live list, and
     * changes made through it are seen here.
     */
    private ArrayList<ScheduleItem> items = new ArrayList<ScheduleItem>();
    private Context mContext;
    private long mCreatedTimeMillis;
    private IMBOConfig mboConfig;
    /**
     * Each color field stays 0 unless initializeColors finds site settings.
     */
    public int appointmentStatusColor_Arrived;
    public int appointmentStatusColor_Booked;
    public int appointmentStatusColor_Completed;
    public int appointmentStatusColor_Confirmed;
    public int appointmentStatusColor_NoShow;
    public int appointmentStatusTextColor_Arrived;
    public int appointmentStatusTextColor_Booked;
    public int appointmentStatusTextColor_Completed;
    public int appointmentStatusTextColor_Confirmed;
    public int appointmentStatusTextColor_NoShow;

    public ScheduleItems(Context context) {
        mContext = context;
        mboConfig = SDKMBOConfigProvider.getInstance();

        // Must run after mboConfig is assigned, because initializeColors reads the site from it.
        initializeColors();
    }

    public ScheduleItems() {
    }

    private void initializeColors() {
        Site mSite = mboConfig.getSite();
        SiteSettings siteSettings = mSite.getSiteSettings();

        // With no site settings, every color and text color field keeps its default of 0.
        if (siteSettings != null) {
            appointmentStatusColor_Completed = siteSettings
                    .getColorForCompletedAppointment();
            appointmentStatusTextColor_Completed = siteSettings
                    .getTextColorForCompletedAppointment();
            appointmentStatusColor_NoShow = siteSettings
                    .getColorForNoShowAppointment();
            appointmentStatusTextColor_NoShow = siteSettings
                    .getTextColorForNoShowAppointment();
            appointmentStatusColor_Arrived = siteSettings
                    .getColorForArrivedAppointment();
            appointmentStatusTextColor_Arrived = siteSettings
                    .getTextColorForArrivedAppointment();
            appointmentStatusColor_Booked = siteSettings
                    .getColorForBookedAppointment();
            appointmentStatusTextColor_Booked = siteSettings
                    .getTextColorForBookedAppointment();
            appointmentStatusColor_Confirmed = siteSettings
                    .getColorForConfirmedAppointment();
            appointmentStatusTextColor_Confirmed = siteSettings
                    .getTextColorForConfirmedAppointment();
        }
    }

    public void addItem(ScheduleItem item) {
        items.add(item);
    }

    public Calendar getDay() {
        return day;
    }

    public ArrayList<ScheduleItem> getItems() {
        return items;
    }

    public void setCreatedTimeMillis(long createdTimeMillis) {
        mCreatedTimeMillis = createdTimeMillis;
    }

    public void setDay(Calendar day) {
        this.day = day;
    }
}
