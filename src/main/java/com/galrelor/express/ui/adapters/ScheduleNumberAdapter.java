/*
 * Fetches per-day schedule counts for a time range through CalendarDataHandler, caches them in a
 * map keyed by timestamp, and answers count lookups from that cache. A caller registers a Runnable
 * with setCountsUpdated, calls getNewCounts with a range, and reads getScheduleCount once the
 * Runnable fires. Before any data arrives, every lookup returns 0.
 */
package com.galrelor.express.ui.adapters;

import android.content.Context;

import com.android.volley.VolleyError;
import com.galrelor.express.ui.misc.CalendarDataHandler;
import com.galrelor.mbbizsdk.models.soap.ScheduleCount;
import com.galrelor.mbbizsdk.repositories.ScheduleRepository;

import java.util.Calendar;
import java.util.HashMap;

public class ScheduleNumberAdapter {

    private Context mContext;
    /**
     * Cleared and refilled on each successful response, so it only holds the most recent range's
     * counts.
     */
    private HashMap<Long, ScheduleCount> mScheduleCounts = new HashMap<>();

    private Calendar startDate;
    private Calendar endDate;

    private Runnable mCountsUpdated;

    public ScheduleNumberAdapter(Context mContext) {
        this.mContext = mContext;

        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
    }

    public void getNewCounts(long startTimestamp, long endTimestamp) {

        // The same two Calendar objects are reset on every call rather than allocated anew.
        startDate.setTimeInMillis(startTimestamp);
        endDate.setTimeInMillis(endTimestamp);

        CalendarDataHandler.getInstance(mContext).requestScheduleCountPerDay(startDate, endDate, new ScheduleRepository.AppointmentsPerDayDataListener() {

            @Override
            public void onData(HashMap appointmentsCount) {
                mScheduleCounts.clear();
                mScheduleCounts.putAll(appointmentsCount);

                if (mCountsUpdated != null) {
                    mCountsUpdated.run();
                }

            }

            // A failed request leaves the previous counts in place and does not run the update
            // callback.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    public int getScheduleCount(long startTimestamp) {
        // The key must match exactly: a timestamp one millisecond off a stored key yields 0.
        if (mScheduleCounts.containsKey(startTimestamp)) {
            return mScheduleCounts.get(startTimestamp).getTotal();
        } else {
            return 0;
        }
    }

    public void setCountsUpdated(Runnable runnable) {
        this.mCountsUpdated = runnable;
    }
}
