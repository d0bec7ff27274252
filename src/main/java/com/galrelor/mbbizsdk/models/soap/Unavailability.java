/*
 * Models a block of staff time that cannot be booked, built on the inherited availability fields:
 * a date range, optional separate date and time parts, and a set of weekday flags.
 * isScheduledForDate combines the range check with the weekday flags, and isRecurring treats any
 * span that crosses dates as recurring. A static one-slot holder lets one caller hand an instance
 * to another through putUnavailability and then takeUnavailability.
 */
package com.galrelor.mbbizsdk.models.soap;

import com.galrelor.express.util.CalendarUtils;
import com.galrelor.express.util.DateFormatKt;
import com.galrelor.express.util.Utilities;

import java.util.Calendar;
import java.util.Locale;

public class Unavailability extends Availability {

    private String description;
    private boolean prepOrFinishTime = false;
    /**
     * One slot shared by the whole class, not held per instance, so a later put overwrites an
     * earlier instance that was never taken.
     */
    private static Unavailability bundledUnavailability;

    public static void putUnavailability(Unavailability unavailability) {
        bundledUnavailability = unavailability;
    }

    /**
     * Returns the held instance and clears the slot, so a second call without a new put returns
     * null.
     */
    public static Unavailability takeUnavailability() {
        Unavailability tmp = bundledUnavailability;
        bundledUnavailability = null;
        return tmp;
    }

    public String getDescription() {
        return description;
    }

    public boolean isPrepOrFinish() {
        return prepOrFinishTime;
    }

    /**
     * Returns true if the start and end fall on different dates.
     * False if either is missing or both are on the same date.
     */
    @Override
    public boolean isRecurring() {
        return startDateTime != null && endDateTime != null
                && !CalendarUtils.isSameDate(startDateTime, endDateTime);
    }

    /**
     * Checks whether this unavailability occurs on the date.
     */
    public boolean isScheduledForDate(Calendar date) {
        // Compares calendar dates only, so a date at any hour on the start or end day passes the
        // inclusive range test below.
        Utilities.TimeIgnoringComparator c = new Utilities.TimeIgnoringComparator();
        if (c.compare(date, startDateTime) >= 0 && c.compare(date, endDateTime) <= 0)
        {
            // Inside the range the weekday must also be flagged; for example, a range covering a
            // Tuesday with only Monday and Wednesday set returns false for that Tuesday.
            switch (date.get(Calendar.DAY_OF_WEEK))
            {
                case Calendar.MONDAY: return availableDays.isMon();
                case Calendar.TUESDAY: return availableDays.isTue();
                case Calendar.WEDNESDAY: return availableDays.isWed();
                case Calendar.THURSDAY: return availableDays.isThu();
                case Calendar.FRIDAY: return availableDays.isFri();
                case Calendar.SATURDAY: return availableDays.isSat();
                case Calendar.SUNDAY: return availableDays.isSun();
                default: return false;
            }
        }
        else
            return false;
    }
    
    public void setDescription(String description) {
        this.description = description;
    }

    public void setPrepOrFinishTime(boolean prepOrFinishTime) {
        this.prepOrFinishTime = prepOrFinishTime;
    }

    @Override
    public String toString() {
        // Any missing date or time part prints as an empty string rather than failing.
        String startDateValue = startDate != null ? DateFormatKt.toViewDate(startDate.getTime(), "MM/dd/yyyy", Locale.US) : "";
        String startTimeValue = startTime != null ? DateFormatKt.toViewDate(startTime.getTime(), "hh:mm:ss a", Locale.US) : "";
        String endDateValue = endDate != null ? DateFormatKt.toViewDate(endDate.getTime(), "MM/dd/yyyy", Locale.US) : "";
        String endTimeValue = endTime != null ? DateFormatKt.toViewDate(endTime.getTime(), "hh:mm:ss a", Locale.US) : "";
        String startDateTimeValue = startDateTime != null ? DateFormatKt.toViewDate(startDateTime.getTime(), "MM/dd/yyyy hh:mm:ss a", Locale.US): "";
        String endDateTimeValue = endDateTime != null ? DateFormatKt.toViewDate(endDateTime.getTime(), "MM/dd/yyyy hh:mm:ss a", Locale.US) : "";

        StringBuilder dateStr = new StringBuilder();
        // Days are listed Sunday first, with R for Thursday and a dash for each unflagged day, so
        // Monday and Wednesday alone give -M-W---; with no availableDays this field stays empty.
        if (availableDays != null) {
            dateStr.append(availableDays.isSun() ? "S" : "-");
            dateStr.append(availableDays.isMon() ? "M" : "-");
            dateStr.append(availableDays.isTue() ? "T" : "-");
            dateStr.append(availableDays.isWed() ? "W" : "-");
            dateStr.append(availableDays.isThu() ? "R" : "-");
            dateStr.append(availableDays.isFri() ? "F" : "-");
            dateStr.append(availableDays.isSat() ? "S" : "-");
        }
        return Unavailability.class.getSimpleName() + "[id=" + id + ", description=" + description +
                ", staff.getLastName()=" + staff.getLastName() + ", startDate=" + startDateValue + ", startTime=" +
                startTimeValue + ", endDate=" + endDateValue + ", endTime=" + endTimeValue +
                ", startDateTime=" + startDateTimeValue + ", endDateTime=" + endDateTimeValue +
                ", publicDisplay=" + publicDisplay + ", daysOfWeek=" + dateStr + "]";
    }
}
