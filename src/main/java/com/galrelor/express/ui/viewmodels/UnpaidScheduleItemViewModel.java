/*
 * Wraps one unpaid schedule item for a selectable list row, computing its name, staff name and a
 * date or time label once in the constructor. Only the selected state changes afterwards, and
 * setSelected notifies data binding when it does.
 */
package com.galrelor.express.ui.viewmodels;

import android.text.format.Time;

import androidx.databinding.BaseObservable;

import com.galrelor.android.api.sales.model.pos.catalog.ItemMetadata;
import com.galrelor.android.api.sales.model.pos.catalog.ItemMetadataTemplate;
import com.galrelor.android.api.sales.model.pos.schedule.ScheduleItem;
import com.galrelor.express.util.DateFormatKt;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class UnpaidScheduleItemViewModel extends BaseObservable {

    public final ScheduleItem scheduleItem;
    public final String name;
    public final String staffName;
    public final String formattedDateTime;
    public final boolean isToday;
    public final boolean enabled;
    public final boolean forceSelected;
    private static final String STAFF_NAME = "StaffName";

    private boolean selected;

    /**
     * Defaults to a row that is neither forced, enabled nor selected.
     */
    public UnpaidScheduleItemViewModel(ScheduleItem scheduleItem) {
        this(scheduleItem, false, false, false);
    }

    public UnpaidScheduleItemViewModel(ScheduleItem scheduleItem, boolean forceSelected, boolean enabled, boolean selected) {
        this.scheduleItem = scheduleItem;
        this.name = scheduleItem.getName();
        this.forceSelected = forceSelected;
        // A forced row always starts selected, and setSelected cannot clear it.
        this.selected = selected || forceSelected;
        this.enabled = enabled;

        Date startDate = scheduleItem.getStartDate();
        Calendar startTime = scheduleItem.getStartTimeCalendar();

        // Both the start date and the start time are needed; if either is null the label is null
        // and isToday is false. An item on the current day shows its start time in 12-hour form,
        // other days show the date, both formatted with the US locale.
        if (startDate != null && startTime != null) {
            // today's items show the time, others the date
            String pattern = "MM/dd/yyyy";
            isToday = isToday(startDate);
            if (isToday) {
                pattern = "hh:mm a";
                startDate = startTime.getTime();
            }
            formattedDateTime = DateFormatKt.toViewDate(startDate, pattern, Locale.US);
        } else {
            isToday = false;
            formattedDateTime = null;
        }
        // Takes the first StaffName metadata value across templates in order; both loops stop at
        // the first match, and staffName stays null when none is found.
        String staffName = null;
        for (ItemMetadataTemplate t : scheduleItem.getTemplates()) {
            for (ItemMetadata m : t.getMetadata()) {
                if (STAFF_NAME.equals(m.getKey())) {
                    staffName = m.getValue();
                    break;
                }
            }
            if (staffName != null)
                break;
        }
        this.staffName = staffName;
    }

    /**
     * Compares year, month and day of the date with those of the current clock in the device's
     * default time zone, ignoring the time of day.
     */
    public static boolean isToday(Date date) {
        Time firstBookedTime = new Time();
        firstBookedTime.set(date.getTime());
        int year = firstBookedTime.year;
        int month = firstBookedTime.month;
        int monthDay = firstBookedTime.monthDay;

        firstBookedTime.set(System.currentTimeMillis());
        return (year == firstBookedTime.year && month == firstBookedTime.month && monthDay == firstBookedTime.monthDay);
    }

    public ScheduleItem getScheduleItem() {
        return scheduleItem;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        // Ignored for forced rows and for unchanged values, so observers hear only of real
        // changes.
        if (!forceSelected && this.selected != selected) {
            this.selected = selected;
            notifyPropertyChanged(48);
        }
    }
}
