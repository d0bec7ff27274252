/*
 * Supplies the yadview day view with events read from a CalendarDataHandler. The range get turns
 * each Julian day into a Calendar and collects that day's MBEvent list from the handler. It then
 * drops events excluded by the configured staff's permissions, by cancellation or by the staff
 * filter, and sorts the rest by staff column, then start time. The single-day get skips both
 * filtering and sorting. Every event is cast to MBEvent, so the handler must return MBEvents whose
 * scheduleItem matches their event type.
 */
package com.galrelor.express.overrides.yadview;

import android.text.format.Time;

import com.google.code.yadview.Event;
import com.google.code.yadview.EventResource;
import com.google.code.yadview.Predicate;
import com.galrelor.express.ui.misc.CalendarDataHandler;
import com.galrelor.express.ui.misc.ScheduleDataFilter;
import com.galrelor.mbbizsdk.models.soap.Appointment;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.models.soap.Unavailability;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class ExpressEventResource implements EventResource {

    /**
     * May be null; each get then returns an empty list without touching it.
     */
    private CalendarDataHandler mCalendarDataHandler;

    public ExpressEventResource(CalendarDataHandler calendarDataHandler) {
        this.mCalendarDataHandler = calendarDataHandler;
    }

    @Override
    public int getEventAccessLevel(Event event) {
        return 0;
    }

    /**
     * Gathers numDays consecutive days from startDay, so zero or negative numDays gives an empty
     * list. Days for which the handler returns null are skipped.
     */
    @Override
    public List<Event> get(int startDay, int numDays, Predicate predicate) {
        if (mCalendarDataHandler == null) {
            return new ArrayList<Event>();
        }
        ArrayList<Event> result = new ArrayList<>();
        for (int i = 0; i < numDays; i++) {
            List<MBEvent> tempSeries = mCalendarDataHandler.getScheduleDayList(convertJulianDayToCalendar(startDay + i));
            if (tempSeries != null) {
                result.addAll(tempSeries);
            }
        }
        List<Event> filteredResult = new ArrayList<>();
        for (Event event : result) {
            if (matchesCurrentFilter(event)) {
                filteredResult.add(event);
            }
        }
        // Uses MBEvent.compareTo: lower staff columns come first, and within one column earlier
        // start times come first.
        Collections.sort(filteredResult);
        return filteredResult;
    }

    /**
     * Returns the handler's list for one day unchanged: unfiltered, unsorted, and null if the
     * handler returns null.
     */
    public List<MBEvent> get(int startDay) {
        if (mCalendarDataHandler == null) {
            return new ArrayList<MBEvent>();
        }
        return mCalendarDataHandler.getScheduleDayList(convertJulianDayToCalendar(startDay));
    }

    public void destroy() {

    }

    /**
     * setJulianDay puts the Time at the start of that day, and toMillis(false) gives the epoch
     * milliseconds loaded into a default-zone Calendar.
     */
    private Calendar convertJulianDayToCalendar(int julianDay) {
        Time startTime = new Time();
        startTime.setJulianDay(julianDay);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime.toMillis(false));
        return calendar;
    }


    /**
     * Returns true only if the handler, its config and its filter are all non-null and no rule
     * below rejects the event, so a null filter hides every event.
     */
    private boolean matchesCurrentFilter(Event event) {
        boolean shouldKeep = false;
        if (mCalendarDataHandler != null && mCalendarDataHandler.mboConfig != null) {
            // Staff who may view neither their own schedule nor the entire schedule never see prep
            // or finish events.
            if (!mCalendarDataHandler.mboConfig.getStaffPermissions().allowedToViewOwnInfoAndAppointmentSchedule &&
                    !mCalendarDataHandler.mboConfig.getStaffPermissions().allowedToViewEntireAppointmentSchedule) {
                if (((MBEvent) event).isPrepOrFinish) {
                    return false;
                }
            }
            // Without the entire-schedule permission, appointments and unavailabilities stay only
            // when their staff superficiallyEquals the configured staff.
            if (!mCalendarDataHandler.mboConfig.getStaffPermissions().allowedToViewEntireAppointmentSchedule) {
                if (((MBEvent) event).getEventType() == MBEvent.EventType.APPOINTMENT) {
                    if (!((Appointment) ((MBEvent) event).scheduleItem).getStaff()
                            .superficiallyEquals(mCalendarDataHandler.mboConfig.getStaff())) {
                        return false;
                    }
                }
                if (((MBEvent) event).getEventType() == MBEvent.EventType.UNAVAILABILITY) {
                    if (!((Unavailability) ((MBEvent) event).scheduleItem).getStaff()
                            .superficiallyEquals(mCalendarDataHandler.mboConfig.getStaff())) {
                        return false;
                    }
                }
            }
            // Cancelled appointments are dropped for everyone, but a cancelled class is dropped
            // only when it is also set to hide cancellations.
            if (((MBEvent) event).getEventType() == MBEvent.EventType.APPOINTMENT
                    && ((Appointment)((MBEvent) event).scheduleItem).isCancelled()) {
                return false;
            }
            if (((MBEvent) event).getEventType() == MBEvent.EventType.CLASS) {
                com.galrelor.mbbizsdk.models.soap.Class c = (com.galrelor.mbbizsdk.models.soap.Class) ((MBEvent) event).scheduleItem;
                if (c.isCancelled() && c.isHideCancel()) {
                    return false;
                }
            }
            ScheduleDataFilter filter = mCalendarDataHandler.getFilters();
            if (filter != null) {
                boolean containsStaff = false;
                for (Staff staff : filter.getStaffToFilter()) {
                    if (event.getStaffID().equals(staff.getId())) {
                        containsStaff = true;
                    }
                }
                // An empty staff list means no staff filtering; otherwise the event's staff ID
                // must match a listed ID, e.g. ID 7 passes a list holding staff 3 and 7.
                shouldKeep = containsStaff || filter.getStaffToFilter() == null || filter.getStaffToFilter().isEmpty();
            }
        }

        return shouldKeep;
    }

}
