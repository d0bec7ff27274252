/*
 * Reports a newly chosen date, supplies the current date, and signals loading and empty-schedule
 * states.
 */
package com.galrelor.express.ui.interfaces;

import java.util.Calendar;

public interface DateSelectedCallback {
    void newDateSelected(final Calendar cal);

    Calendar getCurrentDate();

    void finishedLoading();

    void setLoadingDone();

    void hasEmptyScheduleDate();
}
