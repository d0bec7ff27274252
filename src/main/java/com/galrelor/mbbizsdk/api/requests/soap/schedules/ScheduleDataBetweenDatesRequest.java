/*
 * Parses the schedule function's response into a ScheduleData with one ScheduleItems entry per
 * calendar day of the requested range; the superclass builds the request itself.
 * parseNetworkResponseBody accepts only the first response per instance and then hands the rows to
 * getData. getData files type 2 rows as unavailabilities, groups appointments (type 3) and classes
 * (type 1) into day entries, and fills days that have no rows with placeholder entries through
 * addBlankDaysToSchedule. Once all rows are read, appointments with a positive addon ID are
 * flagged and trailing placeholder days are added up to endDate.
 */
package com.galrelor.mbbizsdk.api.requests.soap.schedules;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.express.util.CalendarUtils;
import com.galrelor.express.util.DateFormatKt;
import com.galrelor.express.util.Utilities;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.mbbizsdk.api.parsers.AvailabilityParserKt;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.models.PlaceholderScheduleItem;
import com.galrelor.mbbizsdk.models.soap.Appointment;
import com.galrelor.mbbizsdk.models.soap.ClassType;
import com.galrelor.mbbizsdk.models.soap.Program;
import com.galrelor.mbbizsdk.models.soap.ScheduleData;
import com.galrelor.mbbizsdk.models.soap.ScheduleItem;
import com.galrelor.mbbizsdk.models.soap.ScheduleItems;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.repositories.AppointmentRepository;
import com.galrelor.mbbizsdk.repositories.ClassRepository;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParserException;

import timber.log.Timber;

import com.galrelor.lumber.breadcrumb.BreadcrumbError;

/**
 * A request to retrieve full schedule data by range of dates
 */
public class ScheduleDataBetweenDatesRequest extends ScheduleDataRequest<ScheduleData> {

    /**
     * Kept here because the superclass fields are private; they bound the placeholder range and
     * are used in the log line. They hold the caller's calendars, not copies.
     */
    private Calendar startDate;
    private Calendar endDate;
    /**
     * Set by the first response so that a later response for the same request instance is
     * rejected.
     */
    private boolean isReceived = false;

    public ScheduleDataBetweenDatesRequest(Calendar startDate,
                                           Calendar endDate,
                                           ArrayList<Staff> staffToFilterClasses,
                                           ArrayList<Staff> staffToFilterAppt,
                                           ArrayList<Staff> staffToExclude,
                                           ClassType classTypeToFilter,
                                           ArrayList<Program> programToFilter,
                                           boolean ignorePrepAndFinish,
                                           boolean showAllClasses,
                                           Response.Listener<ScheduleData> listener,
                                           Response.ErrorListener errorListener,
                                           String location) {

        super(startDate, endDate,
                staffToFilterClasses, staffToFilterAppt, staffToExclude,
                classTypeToFilter, programToFilter,
                ignorePrepAndFinish, showAllClasses,
                listener, errorListener, location);
        this.startDate = startDate;
        this.endDate = endDate;
        this.setShouldCache(false);
    }

    /**
     * Get all schedule data requested
     *
     * @param nodes Xml data to parse
     * @return Schedule items parsed
     */
    private ScheduleData getData(ArrayList<XmlNode> nodes) {
        AppointmentRepository appointmentRepository = new AppointmentRepository();
        ClassRepository classRepository = new ClassRepository();
        ScheduleData schedule = new ScheduleData();
        ScheduleItems scheduleItems = new ScheduleItems();

        if (!nodes.get(0).hasTag("Row")){
            Lumber.logEntry(new BreadcrumbLog("No 'Row' tag found in response. Adding place holders for all requested dates."));
            // Working on clones keeps the stored start and end calendars unchanged. Example: start
            // on day 10 and end on day 12 give bounds of day 9 and day 13, and the range is filled
            // with placeholders for days 10, 11 and 12.
            Calendar firstPlaceholderDay = (Calendar) startDate.clone();
            firstPlaceholderDay.add(Calendar.DATE, -1);
            Calendar lastPlaceholderDay = (Calendar) endDate.clone();
            lastPlaceholderDay.add(Calendar.DATE, 1);
            addBlankDaysToSchedule(schedule, firstPlaceholderDay, lastPlaceholderDay);
            return schedule;
        }

        //Pull all rows.
        ArrayList<XmlNode> scheduleRows = nodes.get(0).objects.get("Row");

        //Parse through schedule items and add to schedule bit by bit
        Calendar lastItemOnSchedule = (Calendar) startDate.clone();
        for (XmlNode scheduleRow : scheduleRows) {

            Date dateString = null;
            try {
                // A row whose start time cannot be parsed is logged and skipped, so it adds no day
                // entry.
                dateString = Utilities.getSoapSecondaryDateTimeFormatter().parse(scheduleRow.getString("StartDateTime"));
            } catch (ParseException e) {
                Lumber.logEntry(new BreadcrumbError(e,"should not pull null dates", "ScheduleDataRequest"));

                //Skip rows whose start date cannot be parsed
                continue;
            }
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(dateString);

            //If item is an unavailability, then process and continue to next item
            if (scheduleRow.getInt("Type") == 2) {
                // Unavailabilities go into their own list and do not open day entries or move
                // lastItemOnSchedule.
                schedule.addUnavailability(AvailabilityParserKt.Unavailability(scheduleRow));
                continue;
            }


            // On the first item row, placeholders fill the days from startDate up to the day
            // before this row. Example: start on day 10 with the first row on day 12 adds days 10
            // and 11, and day 12 becomes the current entry.
            if (scheduleItems.getDay() == null) {
                //We start the schedule on the startDate - 1 day, iterate until just before this date
                Calendar firstDateOfScheduleToGet = (Calendar) startDate.clone();
                firstDateOfScheduleToGet.add(Calendar.DATE, -1);
                addBlankDaysToSchedule(schedule, firstDateOfScheduleToGet, startCal);

                schedule.addScheduleDay(scheduleItems);
                scheduleItems.setDay(startCal);
            } else if (!CalendarUtils.isSameDate(scheduleItems.getDay(), startCal)) {
                //if day for item is different than day currently building items on (and we havent hit unavailabilities)
                scheduleItems = new ScheduleItems();
                scheduleItems.setDay(startCal);
                // Fills the days strictly between the previous item's day and the new one; going
                // from day 12 to day 15 adds days 13 and 14. Rows are expected in ascending start
                // order. A row that goes back to an earlier day gets no fill and opens a second
                // entry for that day.
                addBlankDaysToSchedule(schedule, lastItemOnSchedule, scheduleItems.getDay());
                schedule.addScheduleDay(scheduleItems);
            }

            if (scheduleRow.getInt("Type") == 3) {
                ScheduleItem appt = appointmentRepository.createAppointmentFromXml(scheduleRow);
                // Null and holiday-cancelled appointments are dropped, but the day entry opened
                // for them stays in the schedule.
                if (appt != null && !appt.isHolidayCancel()) {
                    scheduleItems.addItem(appt);
                } else {
                    Lumber.logEntry(new BreadcrumbLog("Omitting null/cancelled Appointment"));
                }

            } else if (scheduleRow.getInt("Type") == 1) {
                scheduleItems.addItem(classRepository.createClassFromSqlXmlNode(scheduleRow));
            } else {
                // This is not caught by the NullPointerException handler, so it propagates out of
                // parseNetworkResponseBody.
                throw new IllegalStateException("Invalid Type Returned From SQL");
            }

            // Holds the same calendar as the current day entry, so it marks where the next gap or
            // the end fill starts.
            lastItemOnSchedule = scheduleItems.getDay();
        }

        // First pass: gathers every positive addon ID across all days. Zero and negative IDs are
        // left out.
        ArrayList<Integer> addonIDs = new ArrayList<>();
        for(int x = 0; x < schedule.getScheduleDayList().size(); x++) {
            ScheduleItems it = schedule.getScheduleDayList().get(x);
            for(int i = 0; i < it.getItems().size(); i++) {
                if(it.getItems().get(i) instanceof Appointment) {
                    Appointment appt = (Appointment) it.getItems().get(i);
                    if(appt.getAddonID() > 0) {
                        addonIDs.add(appt.getAddonID());
                    }
                }
            }
        }

        // Second pass: every appointment that added its own positive ID in the first pass finds it
        // here, so all appointments with an addon ID above zero are flagged.
        for(int x = 0; x < schedule.getScheduleDayList().size(); x++) {
            ScheduleItems it = schedule.getScheduleDayList().get(x);
            for(int i = 0; i < it.getItems().size(); i++) {

                if(it.getItems().get(i) instanceof Appointment) {
                    Appointment appt = (Appointment) it.getItems().get(i);
                    if (addonIDs.contains(appt.getAddonID())) {
                        appt.setIsAddon(true);
                    }
                }
            }
        }

        //Put on end placeholder
        Calendar lastPlaceholderDay = (Calendar) endDate.clone();
        lastPlaceholderDay.add(Calendar.DATE, 1);
        // Fills the days after the last item day up to and including endDate, because the upper
        // bound is the day after endDate.
        addBlankDaysToSchedule(schedule, lastItemOnSchedule, lastPlaceholderDay);

        return schedule;
    }


    /**
     * Populates empty day entries with a PlaceholderSchedule item for downstream processing
     */
    void addBlankDaysToSchedule(ScheduleData schedule, Calendar firstDate, Calendar lastDate) {
        //If only one day difference, no blank schedules will be between, so we just continue
        Calendar midNightLastRow = Utilities.getDayAtBeginningOfDay(lastDate);
        // Both ends are moved to midnight so that the time of day cannot change the day count.
        Calendar midNightCurrentRow = Utilities.getDayAtBeginningOfDay(firstDate);

        long diffInMillies = (midNightLastRow.getTimeInMillis() - midNightCurrentRow.getTimeInMillis());
        long diffInHours = diffInMillies / (60 * 60 * 1000);
        // Filling happens only when more than 24 hours separate the two midnights. Adjacent days,
        // the same day, or a reversed order add nothing.
        if (diffInHours - 24 > 0) {

            // The loop stops at the day before lastDate, so lastDate itself, which already has or
            // will get its own entry, is never filled.
            Calendar subBlankDate = (Calendar) lastDate.clone();

            //Roll back a day from NEXT day of schedule so we don't replace the last item of previous day
            subBlankDate.add(Calendar.DATE, -1);

            // The counter is advanced before each add, so firstDate is excluded too. If a
            // daylight-saving change makes one day 25 hours long, the branch is entered but the
            // loop ends at once and adds nothing, because the stop test compares calendar dates.
            Calendar blankDateCounter = (Calendar) firstDate.clone();

            //Work on a temporary calendar to avoid side-effects due to modifications of the calendar
            while (!CalendarUtils.isSameDate(blankDateCounter, subBlankDate)) {
                blankDateCounter.add(Calendar.DATE, 1);
                ScheduleItems blankItem = new ScheduleItems();
                // Each entry gets its own clone, because the counter keeps moving.
                blankItem.setDay((Calendar) blankDateCounter.clone());
                //Fill each blank entry with one placeholder
                blankItem.addItem(new PlaceholderScheduleItem());
                schedule.addScheduleDay(blankItem);
            }
        }
    }

    @Override
    protected Response parseNetworkResponseBody(String xml, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
        Timber.d("Received schedule data response for startDate=" +
                DateFormatKt.toViewDate(startDate.getTime(), "MM/dd/yyyy", Locale.US) +
                ", endDate=" +
                DateFormatKt.toViewDate(endDate.getTime(), "MM/dd/yyyy", Locale.US));
        // A second response for the same instance becomes an error instead of a second schedule
        // delivered to the listener.
        if(isReceived) {
            Lumber.logEntry(new BreadcrumbLog("This is a duplicate ScheduleDataBetweenDates response. Returning VolleyError."));
            return Response.error(new VolleyError("Duplicate response"));
        }
        else {
            // The flag is set before parsing, so even a response that fails to parse counts as
            // received.
            isReceived = true;
            try {
                // Only a NullPointerException is turned into an error response. Other runtime
                // exceptions from getData, such as the invalid-type IllegalStateException, are not
                // caught here.
                ArrayList<XmlNode> nodes = XmlParser.getFunctionDataSqlResults(xml);
                return Response.success(getData(nodes),
                        cacheEntry);
            } catch (NullPointerException e) {
                //Rather than crash, let the UI deal with the fact that it got an errored response
                return Response.error(new VolleyError("Null Pointer Exception", e));
            }
        }
    }
}
