/*
 * Builds schedule, availability and appointment requests, tags them and adds them to the inherited
 * request queue. Results come back through listener interfaces that also serve as the error
 * listener. Before queueing, each method first cancels pending requests with the same tag, then
 * checks the inherited config and staff permissions, which may narrow the staff filters or stop
 * the call. Success callbacks also return the original date range or call id so callers can tell
 * which request answered. Same-day appointment lookups for a client share a static one-entry cache
 * that lasts one minute.
 */
package com.galrelor.mbbizsdk.repositories;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrelor.express.util.Utilities;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.mbbizsdk.api.requests.soap.appointments.GetStaffAppointments;
import com.galrelor.mbbizsdk.api.requests.soap.availabilities.ForStaffAvailabilitiesRequest;
import com.galrelor.mbbizsdk.api.requests.soap.schedules.ScheduleCountsBetweenDatesRequest;
import com.galrelor.mbbizsdk.api.requests.soap.schedules.ScheduleDataBetweenDatesRequest;
import com.galrelor.mbbizsdk.arch.RequestURLs;
import com.galrelor.mbbizsdk.models.soap.Appointment;
import com.galrelor.mbbizsdk.models.soap.AvailabilityData;
import com.galrelor.mbbizsdk.models.soap.ClassType;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.Program;
import com.galrelor.mbbizsdk.models.soap.ScheduleCount;
import com.galrelor.mbbizsdk.models.soap.ScheduleData;
import com.galrelor.mbbizsdk.models.soap.ScheduleItem;
import com.galrelor.mbbizsdk.models.soap.Staff;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

public class ScheduleRepository extends Repository {

    /**
     * Each listener extends the error listener, so the same object is passed as both the success
     * target and the error handler of a request.
     */
    public interface AppointmentsPerDayDataListener extends Response.ErrorListener {
        void onData(HashMap<Long, ScheduleCount> appointmentsPerDay);
    }

    public interface ScheduleDataListener extends Response.ErrorListener {
        void onData(ScheduleData scheduleData, Calendar startDate, Calendar endDate, List<Staff> staffMembers,String callId);
    }

    public interface AvailabilityDataListener extends Response.ErrorListener {
        void onData(AvailabilityData availabilityData, Calendar dateRangeStart, Calendar dateRangeEnd);
    }

    public interface OtherAppointmentsTodayListener extends Response.ErrorListener {
        void onOtherAppointmentsTodayData(ArrayList<Appointment> appointments);
    }

    public interface AvailabilityUpdateCallback {
        void onUpdate();
    }

    private static final String OTHER_APPOINTMENTS_TODAY_REQUEST_TAG = "other_appointments_today";
    private static final String SCHEDULE_COUNTS_TAG = "FunctionDataXmlHathway_GetScheduleCountsBetweenDate";

    /**
     * Static, so it is shared by every repository instance; the lifetime is 60,000 ms. The key
     * uses Calendar equality, so two calendars for the same day but different times of day do not
     * match.
     */
    public static final SingleElementMemCache<Pair<Calendar, String>, ArrayList<Appointment>> otherAppointmentsMemCache =
            new SingleElementMemCache<Pair<Calendar, String>, ArrayList<Appointment>>(TimeUnit.MINUTES.toMillis(1));

    /**
     * Groups appointment items by client ID and skips other schedule items. Lists keep input
     * order: appointments a1(A), b1(B), a2(A) give {A:[a1,a2], B:[b1]}. Empty input gives an empty
     * map.
     */
    public static HashMap<String, ArrayList<Appointment>> getClientAppointmentMap(ArrayList<ScheduleItem> scheduleItems) {
        HashMap<String, ArrayList<Appointment>> clientsAppointmentMap = new HashMap<>();

        for (ScheduleItem scheduleItem : scheduleItems) {
            if (scheduleItem instanceof Appointment) {
                Appointment appointment = (Appointment) scheduleItem;
                if (clientsAppointmentMap.containsKey(appointment.getClient().getID()))
                    clientsAppointmentMap.get(appointment.getClient().getID()).add(appointment);
                else {
                    ArrayList<Appointment> newClientList = new ArrayList<Appointment>();
                    newClientList.add(appointment);
                    clientsAppointmentMap.put(appointment.getClient().getID(), newClientList);
                }
            }
        }

        return clientsAppointmentMap;
    }

    public void getAvailabilityBetweenDates(final Calendar startDate, final Calendar endDate, String locId, String staffId,
                                            final AvailabilityDataListener callback, String callName) {
        // Adding callName to the tag means only a repeat call with the same callName cancels the
        // pending request; other callers' requests stay queued.
        String tag = "FunctionDataXml.Hathway_ForStaffAvailabilities" + "-" + callName;
        // The cancel runs before the config check, so a pending request is dropped even when no
        // new one is sent.
        getQueue().cancelAll(tag);
        if (getConfig() != null && getConfig().getStaffPermissions()!=null) {
            // The lambda adds the requested range to the result, because the response alone does
            // not tell the listener which range it covers.
            ForStaffAvailabilitiesRequest forStaffAvailabilitiesRequest = new ForStaffAvailabilitiesRequest(startDate, endDate, locId, staffId,
                    availabilityData -> callback.onData(availabilityData, startDate, endDate), callback, RequestURLs.dataRequestUrl);
            forStaffAvailabilitiesRequest.setTag(tag);
            getQueue().add(forStaffAvailabilitiesRequest);
        }else{
            Lumber.logj(new BreadcrumbLog("Got null config/StaffPermissions in schedule request. Did user just log out?"));
        }
    }

    public void getOtherAppointmentsToday(final Calendar selectedDay, Client client, final OtherAppointmentsTodayListener callback) {
        String clientRSSID = client.getRSSID();
        getOtherAppointmentsToday(selectedDay, clientRSSID, callback);
    }

    public void getScheduleCountPerDay(final Calendar startDate, final Calendar endDate, String locId, ArrayList<Staff> staffMembers, ClassType itemType,ArrayList<Program>programsFilters,
                                       final AppointmentsPerDayDataListener callback) {
        // One pending count request is kept per start date: a new request with the same start date
        // cancels the older one.
        getQueue().cancelAll(SCHEDULE_COUNTS_TAG+Utilities.printableDate(startDate));
        // Only a null config aborts here; null staff permissions are allowed and simply add no
        // staff filter.
        if (getConfig() == null) {
            Lumber.logj(new BreadcrumbLog("Got null config/StaffPermissions in schedule request. Did user just log out?"));
            return;
        }
        ArrayList<Staff> staffIDsFilters = new ArrayList<>();
        // Staff who may not view the whole schedule are limited to their own configured staff
        // entry; otherwise the filter list stays empty.
        if ((getConfig().getStaffPermissions() != null && !getConfig().getStaffPermissions().allowedToViewEntireAppointmentSchedule)){
            staffIDsFilters.add(getConfig().getStaff());
        }

        ScheduleCountsBetweenDatesRequest scheduleCountsBetweenDatesRequest = new ScheduleCountsBetweenDatesRequest(startDate, endDate, locId, staffMembers, staffIDsFilters, itemType, programsFilters, RequestURLs.dataRequestUrl,
                callback, response -> callback.onData(response));
        scheduleCountsBetweenDatesRequest.setTag(SCHEDULE_COUNTS_TAG+Utilities.printableDate(startDate));
        getQueue().add(scheduleCountsBetweenDatesRequest);
    }

    public void getScheduleDataBetweenDates(final Calendar startDate, final Calendar endDate, ArrayList<Staff> selectedStaff,
                                            ArrayList<Staff> allStaffFilters, ArrayList<Staff> otherStaff, ClassType itemType, ArrayList<Program> programsFilters, boolean includeBlocks, boolean includeAvailabilities,
                                            final ScheduleDataListener callback,String callId) {
        String tag = "FunctionDataXml.Hathway_ScheduleDataRequest"+"-"+callId;
        getQueue().cancelAll(tag);
        // Unlike the count request, missing permissions also stop this request, after the cancel
        // has run.
        if (getConfig() == null || getConfig().getStaffPermissions() == null){
            Lumber.logj(new BreadcrumbLog("Got null config/StaffPermissions in schedule request. Did user just log out?"));
            return;
        }
        // The staff filter is narrowed only when both permissions are missing. allStaffFilters is
        // changed in place, so the caller's list becomes just the current staff.
        if (!getConfig().getStaffPermissions().allowedToViewEntireAppointmentSchedule && !getConfig().getStaffPermissions().allowedToViewReservations) {
            Timber.d("Excluding others' appointments from request. StaffPermissions does not have allowedToViewEntireAppointmentSchedule");
            allStaffFilters.clear();
            allStaffFilters.add(getConfig().getStaff());
        }

        ScheduleDataBetweenDatesRequest scheduleDataBetweenDatesRequest;
        // The listener gets selectedStaff and callId back, so it can match a response to the call
        // that made it.
        scheduleDataBetweenDatesRequest = new ScheduleDataBetweenDatesRequest(startDate, endDate, selectedStaff, allStaffFilters, otherStaff, itemType ,programsFilters, includeBlocks, includeAvailabilities,
                scheduleData -> callback.onData(scheduleData, startDate, endDate, selectedStaff, callId), callback, RequestURLs.dataRequestUrl);

        scheduleDataBetweenDatesRequest.setTag(tag);
        getQueue().add(scheduleDataBetweenDatesRequest);
    }

    public void killCalls(String callIdSuffix) {
        cancelAllStartingWith(callIdSuffix);
    }

    public void getOtherAppointmentsToday(final Calendar selectedDay,
                                          String clientRSSID,
                                          final OtherAppointmentsTodayListener callback) {
        Pair<Calendar, String> key = new Pair<>(selectedDay, clientRSSID);

        // The cache is checked before the config check, so a hit within one minute is returned
        // even when config is null.
        ArrayList<Appointment> otherAppointmentsMemCacheHit = otherAppointmentsMemCache.get(key);
        if (otherAppointmentsMemCacheHit != null) {
            callback.onOtherAppointmentsTodayData(otherAppointmentsMemCacheHit);
            return;
        }

        ArrayList<String> excludedStaffID = null;
        if (getConfig() == null || getConfig().getStaffPermissions() == null) {
            Lumber.logj(new BreadcrumbLog("Got null config/StaffPermissions in schedule request. Did user just log out?"));
            return;
        }
        // Without full-schedule permission, the current staff ID is passed as the fourth request
        // argument. If the staff may not view their own schedule either, an empty list is returned
        // at once, with no request and no cache entry.
        if (!getConfig().getStaffPermissions().allowedToViewEntireAppointmentSchedule) {
            Timber.d("Excluding others' appointments from request. StaffPermissions does not have allowedToViewEntireAppointmentSchedule");
            excludedStaffID = new ArrayList<>();
            excludedStaffID.add(getConfig().getStaff().id);
            
            if (!getConfig().getStaffPermissions().allowedToViewOwnInfoAndAppointmentSchedule) {
                Timber.d("Excluding current Staff from request. StaffPermissions does not have allowedToViewOwnInfoAndAppointmentSchedule");
                callback.onOtherAppointmentsTodayData(new ArrayList<>());
                return;
            }
        }

        // Both bounds use the same formatted date, giving a whole-day range from 00:00:00 to
        // 23:59:59.
        String startDate = Utilities.getSoapDateFormatter().format(selectedDay.getTime())+"T00:00:00";
        String endDate = Utilities.getSoapDateFormatter().format(selectedDay.getTime())+"T23:59:59";
        // The tag is fixed, so any pending request of this kind is cancelled, whatever its day or
        // client.
        getQueue().cancelAll(OTHER_APPOINTMENTS_TODAY_REQUEST_TAG);
        GetStaffAppointments otherAppointmentsTodayRequest = new GetStaffAppointments(startDate, endDate, Collections.singletonList(getConfig().getLocation().getId()),
                Collections.singletonList(clientRSSID), excludedStaffID,
                otherAppointments -> {
                    // The response is copied into a new list, and that same instance is stored and
                    // passed to the callback, so changes made by the callback also change the
                    // cached value.
                    ArrayList<Appointment> otherAppointmentsMemCacheEntry = new ArrayList<>(otherAppointments);
                    otherAppointmentsMemCache.put(key, otherAppointmentsMemCacheEntry);
                    callback.onOtherAppointmentsTodayData(otherAppointmentsMemCacheEntry);
                }, callback);
        otherAppointmentsTodayRequest.setTag(OTHER_APPOINTMENTS_TODAY_REQUEST_TAG);
        getQueue().add(otherAppointmentsTodayRequest);
    }

    /**
     * Holds a single key/value pair that expires after a fixed lifetime.
     */
    public static class SingleElementMemCache <Key, Value> {
        /**
         * Package-private, so only code in this package creates caches; the lifetime is in
         * milliseconds.
         */
        SingleElementMemCache(long lifetimeMs) {
            this.lifetimeMs = lifetimeMs;
        }

        private final long lifetimeMs;

        /**
         * Key and value start as null and birthTimeMs as 0, so get(null) on a new cache matches
         * the key but fails the age check and returns null.
         */
        private @Nullable Key key;
        private long birthTimeMs;
        private @Nullable Value value;

        @Nullable Value get(@Nullable Key key) {
            if (!Objects.equals(key, this.key))
                return null;

            // The entry is fresh while its age is below the lifetime: with a 60,000 ms lifetime
            // and a put at t=1,000, a get at t=60,999 returns the value (age 59,999) and a get at
            // t=61,000 returns null.
            if (System.currentTimeMillis() - birthTimeMs < lifetimeMs)
                return value;
            else
                return null;
        }

        /**
         * Each put replaces the single entry and resets its age, whether or not the key changes.
         */
        void put(Key key, Value value) {
            this.key = key;
            this.value = value;
            this.birthTimeMs = System.currentTimeMillis();
        }

        /**
         * Only the value is cleared; the key and time stay, so get returns null for that key until
         * the next put.
         */
        public void invalidate() {
            this.value = null;
        }
    }
}
