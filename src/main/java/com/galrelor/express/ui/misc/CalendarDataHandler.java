/*
 * Loads and caches the schedule calendar's data and acts as the StaffResource that maps staff to
 * columns. It asks ScheduleRepository and AppointmentRepository for schedule items, staff
 * availability and active session times. Each day's results are stored in hash maps keyed by that
 * day's local-midnight millis. A view registers itself and its date range through
 * registerObserver, which either reports stale data or fires a request. When the repository
 * answers, handleNewData rebuilds the events for the range, attaches click handlers and wakes
 * every registered observer whose request tag, ID and dates match. One instance at a time is kept
 * through a static singleton and a static Context, both of which destroyInstance releases.
 */
package com.galrelor.express.ui.misc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.format.Time;
import android.view.Gravity;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.common.base.Strings;
import com.galrelor.express.ExpressApplication;
import com.galrelor.express.R;
import com.galrelor.express.arch.MBEventFactory;
import com.galrelor.express.feature.schedule.appointments.requests.AppointmentRequestActivity;
import com.galrelor.express.feature.schedule.classes.activities.ClassDetailsActivity;
import com.galrelor.express.overrides.yadview.MBEvent;
import com.galrelor.express.ui.activities.AppointmentDetailsActivity;
import com.galrelor.express.ui.activities.CalendarActivity;
import com.galrelor.express.ui.dialogs.MultiSelectDialog;
import com.galrelor.express.ui.dialogs.ScheduleActionDialog;
import com.galrelor.express.ui.fragments.DayViewFragment;
import com.galrelor.express.ui.fragments.ListViewFragment;
import com.galrelor.express.ui.fragments.MultiStaffDayViewFragment;
import com.galrelor.express.ui.interfaces.DateSelectedCallback;
import com.galrelor.express.ui.interfaces.StaffResource;
import com.galrelor.express.util.CalendarUtils;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.galrelor.mbbizsdk.models.soap.Appointment;
import com.galrelor.mbbizsdk.models.soap.Availability;
import com.galrelor.mbbizsdk.models.soap.AvailabilityData;
import com.galrelor.mbbizsdk.models.soap.Class;
import com.galrelor.mbbizsdk.models.soap.ClassType;
import com.galrelor.mbbizsdk.models.soap.ScheduleData;
import com.galrelor.mbbizsdk.models.soap.ScheduleItem;
import com.galrelor.mbbizsdk.models.soap.ScheduleItems;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.models.soap.StaffPermissions;
import com.galrelor.mbbizsdk.models.soap.Unavailability;
import com.galrelor.mbbizsdk.repositories.AppointmentRepository;
import com.galrelor.mbbizsdk.repositories.ScheduleRepository;
import com.galrelor.mbbizsdk.repositories.StaffRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.TimeZone;

import timber.log.Timber;

public class CalendarDataHandler implements StaffResource {
    /**
     * Upper bound on the staff columns that calculateStaffToShow reports.
     */
    public static final int MAX_STAFF_PER_VIEW = 5;
    /**
     * Static and reassigned by the constructor and by resetContext; supplies the logged-in staff,
     * their permissions and the current location for every request and click check.
     */
    public static IMBOConfig mboConfig;
    private static final String TAG = "CalendarDataHandler";
    /**
     * Sentinel that checkCacheAge returns when a day in the range has no recorded age, was cached
     * for a different staff set, or the range holds no days.
     */
    private static final long NOT_PRESENT_IN_CACHE = 10000000;
    /**
     * One minute in millis; registerObserver compares the result of checkCacheAge against it to
     * choose between staleDataExists and a new request.
     */
    private static final long STALE_THRESHOLD_MILLIS = 1000 * 60;

    protected AppointmentRepository mAppointmentRepository;
    protected ScheduleRepository mScheduleRepository;
    protected ScheduleRepository.ScheduleDataListener listener;
    protected AppointmentRepository.ActiveSessionTimesCompletionListener activeSessionListener;
    private DateSelectedCallback dateSelectedCallback;
    private ScheduleDataFilter mFilter;
    private static CalendarDataHandler sCalendarDataHandlerSingleton;
    /**
     * Static, so it is shared with the singleton. Click handlers cast it to CalendarActivity or
     * Activity, so it must be one whenever an event is tapped. destroyInstance sets it to null.
     */
    private static Context mContext;
    protected Time mCurrentTime;
    private int mTodayJulianDay;
    /**
     * Staff on the page currently shown in multi-staff view; getStaffForAvailData uses it instead
     * of the filter in that mode.
     */
    private ArrayList<Staff> mMultiStaffPage;
    /**
     * Span from the first to the last active session time; it holds a zero span until the first
     * active-session response arrives.
     */
    private AvailabilityItem activeTime;
    /**
     * Start time of the last tapped schedule item; getSavedViewport hands it out once and then
     * clears it.
     */
    private Calendar mSavedViewport = null;
    private StaffUpdateListener staffUpdateListener;

    /**
     * Events per day, keyed by that day's local-midnight millis as produced by
     * CalendarUtils.setToMidnight; all lookups must use the same key form.
     */
    private HashMap<Long, List<MBEvent>> mEventCache = new HashMap<>();
    /**
     * Shares keys with mEventCache and records when each day was cached and for which staff; only
     * days with at least one event get an entry.
     */
    private HashMap<Long, StaffCacheAge> mCacheAge = new HashMap<>();
    /**
     * Availability per day, keyed by local-midnight millis; filled by handleAvailabilityData and
     * read by createAvailabilityItems and getAvailability.
     */
    private HashMap<Long, List<Availability>> mAvailCache = new HashMap<>();
    private LimitedSizeStack mScheduleDataChangedListeners;
    /**
     * Outstanding availability requests. It holds staff IDs for single-day requests and
     * day-midnight millis for multi-day ones, and each response removes one entry.
     */
    private ArrayList<Long> mAvailCalls;
    private ScheduleRepository.AvailabilityDataListener availabilityListener;
    private ScheduleRepository.AvailabilityUpdateCallback activeTimesUpdateCallback;
    private ScheduleRepository.AvailabilityUpdateCallback availabilityUpdateCallback;

    public CalendarDataHandler(Context context) {
        this.mContext = context;
        mboConfig = SDKMBOConfigProvider.getInstance();
        mScheduleRepository = new ScheduleRepository();
        mAppointmentRepository = new AppointmentRepository();
        mScheduleDataChangedListeners = new LimitedSizeStack();
        mAvailCalls = new ArrayList<>();
        // mCurrentTime is set to now in the device's default time zone.
        mCurrentTime = new Time(TimeZone.getDefault().getID());
        long currentMillis = System.currentTimeMillis();
        mCurrentTime.set(currentMillis);
        mTodayJulianDay = Time.getJulianDay(currentMillis, mCurrentTime.gmtoff);
        mMultiStaffPage = new ArrayList<>();
        activeTime = new AvailabilityItem("0", 0, 0l, 0l);
        // Builds the repository callbacks that requestScheduleData passes on, so it must run
        // before any request is made.
        setupListeners();
    }

    /**
     * Observer stack capped at ten entries: push first removes entries from the bottom until fewer
     * than ten remain. For example, with ten observers held, pushing an eleventh drops the oldest
     * one.
     */
    private static class LimitedSizeStack extends Stack<ScheduleDataChangedListener> {
        private int MAX_SIZE = 10;

        @Override
        public synchronized ScheduleDataChangedListener push(ScheduleDataChangedListener object) {
            while (this.size() >= MAX_SIZE) {
                this.removeElementAt(0);
            }

            return super.push(object);
        }
    }

    /**
     * Views implement this to receive schedule updates. getID must equal the filter's view mode or
     * the composite ID built in notifyObservers, and the start and end dates must match the query
     * days to be notified.
     */
    public interface ScheduleDataChangedListener {
        void dataSetChanged();

        void staleDataExists();

        Calendar getStartDate();

        Calendar getEndDate();

        int getID();
    }

    public interface StaffUpdateListener {
        void onUpdate();
    }

    public interface StaffChangedListener {
        /**
         * hasResponse is true whenever the repository returned a non-null list, including an empty
         * one.
         */
        void dataSetChanged(boolean hasResponse);
        void onError(VolleyError error);
    }

    /**
     * Records when a day's events were cached and which staff IDs they were fetched for, so
     * checkCacheAge can reject a day cached for a different staff selection.
     */
    private class StaffCacheAge {
        public Long cacheTimeMillis;
        /**
         * Raw list holding the String IDs from Staff.getId; containsStaff reads it as a
         * List<String>.
         */
        public ArrayList staffIds;

        public StaffCacheAge(long cacheTime, List<Staff> staffs) {
            cacheTimeMillis = cacheTime;
            staffIds = new ArrayList();
            for (Staff staff : staffs) {
                staffIds.add(staff.getId());
            }
        }
    }

    /**
     * Drops all observers of the current instance; does nothing when no instance exists.
     */
    public static void clearObservers() {
        if (sCalendarDataHandlerSingleton != null && sCalendarDataHandlerSingleton.mScheduleDataChangedListeners != null) {
            sCalendarDataHandlerSingleton.mScheduleDataChangedListeners.clear();
        }
    }

    /**
     * Tears down only when the caller is not a CalendarActivity or is the very context the handler
     * holds. This way a different CalendarActivity closing leaves the shared handler in place.
     */
    public static void destroyInstance(Context context) {
        if (sCalendarDataHandlerSingleton != null
                && (!(context instanceof CalendarActivity) || mContext.equals(context))) {
            // Fragments are only cleared while the held activity is still running.
            if (mContext instanceof CalendarActivity && !((CalendarActivity) mContext).isFinishing()) {
                ((CalendarActivity) mContext).clearFragments();
            }
            // clearCache also empties the observer stack and resets the program and class type
            // filters before the singleton is dropped.
            sCalendarDataHandlerSingleton.clearCache();
            mContext = null;
            sCalendarDataHandlerSingleton = null;
        }
    }

    /**
     * Takes the first time as the start and the last as the end, so the list is expected in time
     * order. An empty list keeps the previous activeTime, but the callback still fires.
     */
    private void handleActiveSessionTimes(ArrayList<Calendar> times) {
        if (times.size() != 0) {
            Calendar min = times.get(0);
            Calendar max = times.get(times.size() - 1);
            activeTime = new AvailabilityItem("0", 0, min.getTimeInMillis(), max.getTimeInMillis());
        }
        if (activeTimesUpdateCallback != null) {
            activeTimesUpdateCallback.onUpdate();
        } else {
            Lumber.e(new BreadcrumbLog("Active Session Times have been returned but the callback is null."));
        }
    }

    /**
     * Files one availability response under its day. Without a filter the response is dropped and
     * its pending entry stays in mAvailCalls.
     */
    private void handleAvailabilityData(AvailabilityData data, Calendar day) {
        if (getFilters() == null) {
            return;
        }
        // Cloned so the caller's Calendar is not moved to midnight; the key then matches those
        // written by requestScheduleData and read by createAvailabilityItems.
        day = (Calendar) day.clone();
        CalendarUtils.setToMidnight(day);
        Long millis = day.getTimeInMillis();
        // Removes at most one matching pending entry. The break right after remove leaves the
        // iterator before it can detect the change and throw ConcurrentModificationException.
        Iterator<Long> cacheCleanItr = mAvailCalls.iterator();
        while (cacheCleanItr.hasNext()) {
            Long call = cacheCleanItr.next();
            // Pending calls are keyed by staff ID in these view modes, by day otherwise
            if (getFilters().getViewMode() == ScheduleDataFilter.VIEW_MODE_MULTI || getFilters().getViewMode() == ScheduleDataFilter.VIEW_MODE_DAY) {
                if (call.equals((long) data.getStaffID())) {
                    mAvailCalls.remove(call);
                    break;
                }
            } else {
                if (call.equals(millis)) {
                    mAvailCalls.remove(call);
                    break;
                }
            }
        }
        // Staff without permission to view the whole appointment schedule keep only availabilities
        // belonging to the logged-in staff member.
        boolean staffHasResources = mboConfig.getStaffPermissions().allowedToViewEntireAppointmentSchedule;
        String staffId = "";
        if (!staffHasResources) {
            staffId = mboConfig.getStaff().getId();
        }
        // Matching entries are appended under the day key, and the list is created on first use.
        for (Availability avail : data.getAvailabilityList()) {
            if (staffHasResources || avail.getStaff().getId().equals(staffId)) {
                if (!mAvailCache.containsKey(millis)) {
                    mAvailCache.put(millis, new ArrayList<Availability>());
                }
                mAvailCache.get(millis).add(avail);
            }
        }
        // Fires only after the last outstanding request has answered. For example, three
        // single-day staff requests fire the callback on the third response.
        // availabilityUpdateCallback must be set beforehand.
        if (mAvailCalls.isEmpty()) availabilityUpdateCallback.onUpdate();
    }

    /**
     * Clears the queried days first, so items no longer returned disappear. It then converts each
     * day's items, adds unavailabilities one at a time, and finally notifies observers whose tag
     * matches requestTag.
     */
    private void handleNewData(ScheduleData scheduleData, Calendar queryStartDate, Calendar queryEndDate,
                               List<Staff> staffList, String requestTag) {
        clearEventCache(queryStartDate, queryEndDate);

        Timber.d("Handling new list of size: %s", scheduleData.getScheduleDayList().size());
        for (ScheduleItems scheduleItems : scheduleData.getScheduleDayList()) {
            processScheduleItems(scheduleItems, queryStartDate, queryEndDate, staffList, false);
        }
        for (Unavailability unavail : scheduleData.getUnavailabilities()) {
            CalendarUtils.setToMidnight((Calendar) unavail.getStartDateTime().clone());
            // Each unavailability is wrapped in its own ScheduleItems for its start day, so
            // MBEventFactory converts it on its own.
            ScheduleItems scheduleItems = new ScheduleItems(mContext);
            scheduleItems.setDay(unavail.getStartDateTime());
            // The permission check lets managers of staff availability, or the staff member the
            // block belongs to, act on it; any other user's tap does nothing.
            unavail.setmEventClickedListener(new ScheduleItem.EventClickListener() {
                @Override
                public void onClick(final long clickTimeInMillis) {
                    if (mboConfig.getStaffPermissions().allowedToManageStaffMemberAvailability
                            || mboConfig.getStaff().getId().compareTo(unavail.getStaff().getId()) == 0) {
                        ArrayList<MBEvent> eventList = null;
                        // When a click range was recorded, events are looked up on the tapped day
                        // instead of the unavailability's start day.
                        if (unavail.clickStartTime != null) {
                            Calendar selectedCal = Calendar.getInstance();
                            selectedCal.setTimeInMillis(clickTimeInMillis);
                            eventList = findMultiCapEvents(unavail, selectedCal);
                        }
                        // A single overlapping event that is not itself an unavailability receives
                        // the tap directly through its own click handler.
                        if (eventList != null && eventList.size() == 1
                                && !(eventList.get(0).scheduleItem instanceof Unavailability)) {
                            eventList.get(0).getEventClickHandler().onClick(clickTimeInMillis);
                        } else if (eventList != null && eventList.size() >= 2) {
                            // The click range is cleared before the chooser opens;
                            // findMultiCapEvents is only reached while clickStartTime is set.
                            unavail.clickStartTime = null;
                            unavail.clickEndTime = null;
                            MultiSelectDialog eventMultiSelectDialog = new MultiSelectDialog();
                            eventMultiSelectDialog.setEventList(eventList);
                            eventMultiSelectDialog.show(((CalendarActivity) mContext).getSupportFragmentManager(), null);
                        } else {
                            // Prep and finish blocks open no dialog.
                            if (!unavail.isPrepOrFinish()) {
                                ScheduleActionDialog dialog = ScheduleActionDialog.newInstance(((CalendarActivity) mContext).getVisibleFragmentLogTag());
                                // For a recurring block the dialog receives the tapped instance's
                                // time rather than the series start.
                                if (unavail.isRecurring()) {
                                    Time eventTime = new Time(TimeZone.getDefault().getID());
                                    eventTime.set(clickTimeInMillis);
                                    dialog.setTime(eventTime);
                                }
                                dialog.setStaffID(unavail.getStaff().getId());
                                dialog.setScheduleItem(unavail);
                                dialog.setIsScheduledUnavailability();
                                dialog.setRefreshRunnable(((CalendarActivity) mContext).calendarRefresh);
                                dialog.show(((CalendarActivity) mContext).getSupportFragmentManager(), null);
                            }

                        }
                    }
                }
            });
            scheduleItems.addItem(unavail);
            scheduleItems.setCreatedTimeMillis(Calendar.getInstance().getTimeInMillis());
            MBEventFactory mbEventFactory = new MBEventFactory();
            // Conversion needs a Context, so after destroyInstance the unavailabilities are not
            // cached.
            if (mContext != null) {
                List<MBEvent> mbEvents = mbEventFactory.convertToEvent(scheduleItems, mContext, this, queryStartDate, queryEndDate, false);
                addUnavailsToEventCache(mbEvents);
            }
        }
        notifyObservers(queryStartDate, queryEndDate, requestTag);
    }

    /**
     * Each event is filed under the midnight of its own start time instead of one shared key. A
     * single Calendar is reused for all of them.
     */
    private void addUnavailsToEventCache(List<MBEvent> eventsToAdd) {
        Calendar midnight = Calendar.getInstance();
        for (MBEvent e : eventsToAdd) {
            midnight.setTimeInMillis(e.getStartMillis());
            CalendarUtils.setToMidnight(midnight);
            insertSingleEventIntoCache(midnight.getTimeInMillis(), e);
        }
    }

    /**
     * Walks each day from the start's midnight through the end's midnight, inclusive. It returns
     * the sentinel on the first day that lacks an age or was cached for other staff. Otherwise it
     * returns the largest cacheTimeMillis seen; for two days cached at T1 < T2 the result is T2.
     */
    private long checkCacheAge(Calendar vfStartDate, Calendar vfEndDate, List<Staff> staffList) {
        Calendar vfDate = getClonedMidnight(vfStartDate);
        Calendar vfEndMidnight = getClonedMidnight(vfEndDate);

        long oldestDate = 0;

        while (!vfDate.after(vfEndMidnight)) {
            if (!mCacheAge.containsKey(vfDate.getTimeInMillis())) {
                return NOT_PRESENT_IN_CACHE;
            }

            StaffCacheAge cacheAge = mCacheAge.get(vfDate.getTimeInMillis());

            if (!containsStaff(staffList, cacheAge.staffIds)) {
                return NOT_PRESENT_IN_CACHE;
            }

            if (cacheAge.cacheTimeMillis > oldestDate) {
                oldestDate = cacheAge.cacheTimeMillis;
            }

            vfDate.add(Calendar.DAY_OF_YEAR, 1);
        }
        // oldestDate stays zero only when the loop never ran, that is when the start lies after
        // the end.
        return oldestDate == 0 ? NOT_PRESENT_IN_CACHE : oldestDate;
    }

    /**
     * True when both lists have the same size and every staff ID appears in idList, regardless of
     * order; two empty lists match.
     */
    private boolean containsStaff(List<Staff> staffList, List<String> idList) {
        if (idList.size() != staffList.size()) {
            return false;
        }

        for (Staff staff : staffList) {
            boolean matchFound = false;

            for (String staffId : idList) {
                if (staff.getId().equals(staffId)) {
                    matchFound = true;
                    break;
                }
            }

            if (!matchFound) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns a new Calendar in the default zone, leaving the original unchanged.
     */
    private Calendar getClonedMidnight(Calendar original) {
        Calendar midnight = Calendar.getInstance();
        midnight.setTimeInMillis(original.getTimeInMillis());
        CalendarUtils.setToMidnight(midnight);
        return midnight;
    }

    /**
     * The Context is used only when the instance is first created; later calls ignore it, and
     * resetContext is the way to swap it.
     */
    public static CalendarDataHandler getInstance(Context context) {
        if (sCalendarDataHandlerSingleton == null) {
            ExpressApplication.addToActivityLog("CalendarDataHandler - Create", "New Data Handler");
            sCalendarDataHandlerSingleton = new CalendarDataHandler(context);
        }

        return sCalendarDataHandlerSingleton;
    }

    /**
     * Always replaces the day's events. The age is recorded only for non-empty lists, so an empty
     * day keeps failing checkCacheAge and is fetched again.
     */
    private void insertIntoCache(long key, List<Staff> currentStaffList, List<MBEvent> displayEventList) {
        mEventCache.put(key, displayEventList);

        if (displayEventList.size() > 0) {
            mCacheAge.put(key, new StaffCacheAge(Calendar.getInstance().getTimeInMillis(), currentStaffList));
        }
    }

    /**
     * Appends to the day's list, creating the list on first use.
     */
    private void insertSingleEventIntoCache(long key, MBEvent toAdd) {
        if (!mEventCache.containsKey(key)) {
            mEventCache.put(key, new ArrayList<MBEvent>());
        }
        mEventCache.get(key).add(toAdd);
    }

    /**
     * Wakes only the observers that asked for exactly this query.
     */
    private void notifyObservers(Calendar queryStart, Calendar queryEnd, String requestTag) {
        List<ScheduleDataChangedListener> promotedList = new ArrayList<>();

        for (int i = 0, iN = mScheduleDataChangedListeners.size(); i < iN; i++) {
            ScheduleDataChangedListener listener = mScheduleDataChangedListeners.get(i);

            String currentIdTag;
            // The expected tag comes from the fragment type that serves the current view mode,
            // using the same buildRequestTag that fragment used for its request.
            switch (mFilter.getViewMode()) {
                case ScheduleDataFilter.VIEW_MODE_DAY:
                case ScheduleDataFilter.VIEW_MODE_WEEK:
                    currentIdTag = DayViewFragment.buildRequestTag(queryStart, queryEnd);
                    break;
                case ScheduleDataFilter.VIEW_MODE_MULTI:
                    currentIdTag = MultiStaffDayViewFragment.buildRequestTag(queryStart, queryEnd);
                    break;
                case ScheduleDataFilter.VIEW_MODE_LIST:
                    currentIdTag = ListViewFragment.buildRequestTag(queryStart, queryEnd);
                    break;
                default:
                    currentIdTag = "";
            }

            // The composite ID concatenates view mode, day of year and year as text and parses the
            // result. For view mode 2 on day 45 this gives an integer whose digits are 2, then 45,
            // then the year. Start and end must fall on the same days as the query.
            if (listener != null && currentIdTag.equals(requestTag)
                    && (listener.getID() == mFilter.getViewMode()
                    || (listener.getID() == Integer.valueOf(String.valueOf(mFilter.getViewMode()) + queryStart.get(Calendar.DAY_OF_YEAR) + queryStart.get(Calendar.YEAR))
            )) && CalendarUtils.isSameDay(listener.getStartDate(), queryStart) && CalendarUtils.isSameDay(listener.getEndDate(), queryEnd)) {
                promotedList.add(listener);
            }
        }

        // Notification runs only after the scan, so the loop over the stack has finished before
        // any listener code runs.
        for (int i = 0; i < promotedList.size(); i++) {
            promotedList.get(i).dataSetChanged();
        }
    }

    /**
     * Moves the caller's startDate to midnight and endDate to end of day in place. It then starts
     * availability and active-session requests for calendar views and finally the schedule
     * request.
     */
    private void requestScheduleData(Calendar startDate, Calendar endDate, boolean shouldClear, boolean removeUnschedulableStaff,
                                     String requestTag) {

        // Cancels repository calls made under this tag before new ones go out.
        mScheduleRepository.killCalls("ForStaffAvailabilities");

        ArrayList<Staff> staffList = getStaffForAvailData();

        CalendarUtils.setToMidnight(startDate);
        CalendarUtils.setToEndOfDay(endDate);

        // List mode fetches schedule data only. Day, week and multi-staff views also fetch active
        // session times and availability.
        if (mFilter.getViewMode() == ScheduleDataFilter.VIEW_MODE_DAY || mFilter.getViewMode() == ScheduleDataFilter.VIEW_MODE_WEEK || mFilter.getViewMode() == ScheduleDataFilter.VIEW_MODE_MULTI) {
            ArrayList<ClassType> classTypeFilterList = new ArrayList<>();
            if (mFilter.getClassTypeFilter() != null) {
                classTypeFilterList.add(mFilter.getClassTypeFilter());
            }
            mAppointmentRepository.getActiveSessionTimes(startDate, endDate, AppointmentRepository.ScheduleType.SCHEDULE_TYPE_ALL,
                    classTypeFilterList, activeSessionListener);
            // Availability for the range is cleared and the pending list reset before new calls
            // begin, so answers are counted only for this round.
            clearAvailCache(startDate, endDate);
            mAvailCalls.clear();
            // Same day of year means a single day: one call per staff member with a non-empty ID,
            // tracked by numeric staff ID. Long.valueOf throws NumberFormatException for an ID
            // that is not a number.
            if (startDate.get(Calendar.DAY_OF_YEAR) == endDate.get(Calendar.DAY_OF_YEAR)) {
                for (Staff staff : staffList) {
                    if (Strings.isNullOrEmpty(staff.getId())) continue;
                    mAvailCalls.add(Long.valueOf((staff.getId())));
                    mScheduleRepository.getAvailabilityBetweenDates(startDate, endDate, staff.getId(), mboConfig.getLocation().getId(),
                        availabilityListener, "Staff_" + staff.getId());
                }
            } else {
                // For a range spanning several days, one call per day is made for the first staff
                // member in the list, each tracked by that day's midnight millis.
                if (!staffList.isEmpty()) {
                    Calendar vfDate = (Calendar) startDate.clone();
                    Calendar vfEndDate = (Calendar) endDate.clone();
                    CalendarUtils.setToMidnight(vfDate);
                    CalendarUtils.setToMidnight(vfEndDate);
                    // The end marker is the midnight after the last day, so the strict comparison
                    // still visits the last day; for example, a three-day range makes three calls.
                    vfEndDate.add(Calendar.DATE, 1);
                    while (vfDate.compareTo(vfEndDate) < 0) {
                        mAvailCalls.add(vfDate.getTimeInMillis());
                        Calendar endOfDay = (Calendar) vfDate.clone();
                        CalendarUtils.setToEndOfDay(endOfDay);
                        mScheduleRepository.getAvailabilityBetweenDates((Calendar) vfDate.clone(), (Calendar) endOfDay.clone(),
                                staffList.get(0).getId(), mboConfig.getLocation().getId(), availabilityListener, "Staff_" + vfDate.get(Calendar.DAY_OF_YEAR));
                        vfDate.add(Calendar.DATE, 1);
                    }

                }

            }

        }

        // The staff list sent here may be empty (see getStaffForScheduleData); in that case the
        // staff outside the filter are sent as excluded instead.
        ArrayList<Staff> includedStaffList = getStaffForScheduleData();
        ArrayList<Staff> excludedStaffList = new ArrayList<>();

        // When no staff are included, send the staff outside the filter as excluded instead
        if (includedStaffList.size() == 0) {
            excludedStaffList = getStaffToExcludeForScheduleData();
        }

        mScheduleRepository.getScheduleDataBetweenDates(startDate, endDate,
                includedStaffList, includedStaffList, excludedStaffList, mFilter.getClassTypeFilter(),
                mFilter.getProgramFilter(), shouldClear, removeUnschedulableStaff, listener, requestTag);

    }

    /**
     * A null staff list is sent when the filter has no staff, selects all staff, or covers the
     * whole staff list. Without a filter no request is made.
     */
    public void requestScheduleCountPerDay(Calendar startDate,
                                           Calendar endDate,
                                           ScheduleRepository.AppointmentsPerDayDataListener listener) {
        if (mboConfig == null) {
            Lumber.e(new BreadcrumbLog("MBOConfig is null!"));
            return;
        }
        if (mFilter != null) {
            ArrayList<Staff> staffList = mFilter.getStaffToFilter();
            if (mFilter.getStaffToFilter() == null || mFilter.getStaffToFilter().size() == getFullStaffList().size()
                    || mFilter.isAllStaff()) {
                staffList = null;
            }

            new ScheduleRepository().getScheduleCountPerDay(startDate, endDate, mboConfig.getLocation().getId(),
                    staffList, mFilter.getClassTypeFilter(), mFilter.getProgramFilter(), listener);
        }

    }

    /**
     * Sends explicit staff only when the filter is partial, or all-staff outside list mode.
     * Selections larger than half the staff become empty. For example, with 10 staff the threshold
     * is 5, so 6 selected give an empty list and the caller excludes the other 4 instead.
     */
    private ArrayList<Staff> getStaffForScheduleData() {
        ArrayList<Staff> includedStaffList = new ArrayList<>();
        if (mFilter.getStaffToFilter().size() != getFullStaffList().size() ||
                (mFilter.getViewMode() != ScheduleDataFilter.VIEW_MODE_LIST && mFilter.isAllStaff())) {
            includedStaffList = getStaffForAvailData();
        }
        if (includedStaffList.size() > getStaffThreshold()) {
            includedStaffList = new ArrayList<>();
        }
        return includedStaffList;
    }

    /**
     * Full staff list minus the filtered staff, compared through List.contains and therefore
     * Staff.equals.
     */
    private ArrayList<Staff> getStaffToExcludeForScheduleData() {
        ArrayList<Staff> excludedStaffList = new ArrayList<>();
        List<Staff> fullList = getFullStaffList();

        for (Staff staff : fullList) {
            if (!mFilter.getStaffToFilter().contains(staff)) {
                excludedStaffList.add(staff);
            }
        }

        return excludedStaffList;
    }

    /**
     * Integer division, so 7 staff give a threshold of 3.
     */
    private int getStaffThreshold() {
        return getFullStaffList().size() / 2;
    }

    /**
     * Linear search across every cached day; returns the first availability with this ID, or null.
     */
    public Availability getAvailability(String id) {
        List<List<Availability>> mvv = new ArrayList<List<Availability>>(mAvailCache.values());
        for (List<Availability> lva : mvv) {
            for (Availability av : lva) {
                if (av.getId().equals(id)) return av;
            }
        }
        return null;
    }

    /**
     * Moves the caller's Calendars to midnight and end of day in place, so the day walk in
     * createAvailabilityItems lands on the cache keys.
     */
    public List<AvailabilityItem> getAvailabilityItems(Calendar queryStart, Calendar queryEnd) {
        CalendarUtils.setToMidnight(queryStart);
        CalendarUtils.setToEndOfDay(queryEnd);

        return createAvailabilityItems(queryStart, queryEnd);
    }

    /**
     * Steps one day at a time from queryStart until it passes queryEnd, producing an item for each
     * cached availability.
     */
    private ArrayList<AvailabilityItem> createAvailabilityItems(Calendar queryStart, Calendar queryEnd) {
        ArrayList<AvailabilityItem> availList = new ArrayList<>();
        Calendar iterateDate = (Calendar) queryStart.clone();
        while (!iterateDate.after(queryEnd)) {
            Long millis = iterateDate.getTimeInMillis();
            if (mAvailCache.containsKey(millis)) {
                for (Availability avail : mAvailCache.get(millis)) {
                    Calendar min = Calendar.getInstance();
                    min.setTimeInMillis(millis);
                    // Only the hour and minute of each availability are placed on the iterated
                    // day, so seconds and the availability's own date are dropped.
                    min.set(Calendar.HOUR_OF_DAY, avail.getStartTime().get(Calendar.HOUR_OF_DAY));
                    min.set(Calendar.MINUTE, avail.getStartTime().get(Calendar.MINUTE));
                    Calendar max = Calendar.getInstance();
                    max.setTimeInMillis(millis);
                    max.set(Calendar.HOUR_OF_DAY, avail.getEndTime().get(Calendar.HOUR_OF_DAY));
                    max.set(Calendar.MINUTE, avail.getEndTime().get(Calendar.MINUTE));
                    // The staff index comes from the selected staff list and is -1 when that staff
                    // member is not selected.
                    availList.add(new AvailabilityItem(avail.getId(), getFilteredStaffIndex(avail.getStaff()), min.getTimeInMillis(), max.getTimeInMillis()));
                }
            }
            iterateDate.add(Calendar.DAY_OF_MONTH, 1);
        }
        return availList;
    }


    /**
     * Fetches staff, stores them in CalendarStaticValues, and re-matches the filter against the
     * new objects; the response is ignored when no filter is set.
     */
    public void requestStaffList(boolean shouldClear, StaffChangedListener changedListener) {
        StaffRepository.getInstance(mContext).getStaff(shouldClear, new StaffRepository.GetStaffCompletionListener() {
            @Override
            public void onStaffCompletion(ArrayList<Staff> response) {
                if (mFilter == null) {
                    return;
                }
                // A null or empty response falls back to a list holding only the logged-in staff
                // member.
                if (response == null || response.size() == 0) {
                    ArrayList<Staff> list = new ArrayList<>();
                    list.add(mboConfig.getStaff());
                    CalendarStaticValues.setFullStaffList(list);
                } else {
                    CalendarStaticValues.setFullStaffList(response);
                }

                //Compare the dataset and update mFilter when needed
                if (!mFilter.getStaffToFilter().isEmpty()) {
                    updateExistingStaffInFilter();
                }
                changedListener.dataSetChanged(response != null);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are logged and handed to the caller's listener; the stored staff list
                // stays unchanged.
                Lumber.e(new BreadcrumbLog(String.format("Volley error accessing staff list. Error: %s",
                        error.getMessage()
                )));
                changedListener.onError(error);
            }
        });
    }

    /**
     * Returns a new list: the current multi-staff page in multi-staff mode, the filter's staff
     * otherwise. Callers may modify it without touching the source.
     */
    private ArrayList<Staff> getStaffForAvailData() {
        ArrayList<Staff> staffList = new ArrayList<>();
        if (mFilter.getViewMode() == ScheduleDataFilter.VIEW_MODE_MULTI) {
            if (mMultiStaffPage == null) {
                mMultiStaffPage = new ArrayList<>();
            }
            staffList.addAll(mMultiStaffPage);
        } else {
            staffList.addAll(mFilter.getStaffToFilter());
        }
        return staffList;
    }

    private void saveViewport(Calendar viewport) {
        mSavedViewport = viewport;
    }

    private void setupListeners() {
        // Schedule responses feed handleNewData. Both the exception path and the error path end
        // loading through dateSelectedCallback, which must be set before requests go out.
        listener = new ScheduleRepository.ScheduleDataListener() {
            @Override
            public void onData(ScheduleData response, Calendar queryStartDate, Calendar queryEndDate,
                               List<Staff> staffList, String requestTag) {
                // If handling throws IllegalStateException, the response is dropped and the
                // loading state is ended instead of being left open.
                try {
                    handleNewData(response, queryStartDate, queryEndDate, staffList, requestTag);
                } catch (IllegalStateException e) {
                    dateSelectedCallback.setLoadingDone();
                    dateSelectedCallback.finishedLoading();
                    return;
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // The error toast needs a Context, so it is skipped after destroyInstance; loading
                // is ended either way.
                if (mContext != null) {
                    Toast.makeText(mContext, mContext.getString(R.string.error_retrieving_schedule_data),
                            Toast.LENGTH_LONG).show();
                }

                dateSelectedCallback.setLoadingDone();
                dateSelectedCallback.finishedLoading();
            }
        };
        availabilityListener = new ScheduleRepository.AvailabilityDataListener() {
            @Override
            public void onData(AvailabilityData availabilityData, Calendar day, Calendar endDate) {
                handleAvailabilityData(availabilityData, day);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (mContext != null) {
                    Toast.makeText(mContext, mContext.getString(R.string.error_retrieving_availability),
                            Toast.LENGTH_LONG).show();
                }

                // Clearing the pending list means any answer still arriving finds it empty and
                // fires availabilityUpdateCallback.
                mAvailCalls.clear();
            }
        };

        // Active session errors are ignored, and activeTime keeps its previous value.
        activeSessionListener = new AppointmentRepository.ActiveSessionTimesCompletionListener() {
            @Override
            public void onActiveSessionTimesCompletion(ArrayList<Calendar> activeSessionTimes) {
                handleActiveSessionTimes(activeSessionTimes);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };
    }

    /**
     * Works on clones so the caller's dates are unchanged. It removes events and their ages for
     * each midnight key from the first day up to the end of the last day.
     */
    private void clearEventCache(Calendar from, Calendar to) {
        Long max;
        to = (Calendar) to.clone();
        CalendarUtils.setToEndOfDay(to);
        max = to.getTimeInMillis();
        from = (Calendar) from.clone();
        CalendarUtils.setToMidnight(from);
        Long key = from.getTimeInMillis();
        while (key <= max) {
            mEventCache.remove(key);
            mCacheAge.remove(key);
            from.add(Calendar.DATE, 1);
            key = from.getTimeInMillis();
        }
    }

    /**
     * Same day walk as clearEventCache, but only availability is removed.
     */
    public void clearAvailCache(Calendar from, Calendar to) {
        Long max;
        to = (Calendar) to.clone();
        CalendarUtils.setToEndOfDay(to);
        max = to.getTimeInMillis();
        from = (Calendar) from.clone();
        CalendarUtils.setToMidnight(from);
        Long key = from.getTimeInMillis();
        while (key <= max) {
            mAvailCache.remove(key);
            from.add(Calendar.DATE, 1);
            key = from.getTimeInMillis();
        }
    }

    /**
     * Empties all three caches and the observer stack, and resets the program and class type
     * filters when a filter exists.
     */
    public void clearCache() {
        refreshCache();
        mScheduleDataChangedListeners.clear();
        if (mFilter != null) {
            mFilter.setProgramFilter(new ArrayList<>());
            mFilter.setClassTypeFilter(null);
        }
    }

    /**
     * Advances the passed Calendar in place: it stops on the first day with events, or ends seven
     * days later when none have any.
     */
    public boolean dataExistsForThisWeek(Calendar firstDayOfTheWeek) {
        for (int i = 0; i < 7; i++) {
            List<MBEvent> eventsForTheDay = getScheduleDayList(firstDayOfTheWeek);
            if (eventsForTheDay != null && eventsForTheDay.size() > 0) {
                return true;
            }
            firstDayOfTheWeek.add(Calendar.DAY_OF_WEEK, 1);
        }
        return false;
    }

    /**
     * Returns null for a day that was never cached; a day cached with no events gives an empty
     * list.
     */
    public List<MBEvent> getScheduleDayList(Calendar key) {
        Calendar reformattedKey = getClonedMidnight(key);
        return mEventCache.get(reformattedKey.getTimeInMillis());
    }

    /**
     * Position of this staff member in the selected list, matched by ID; -1 when not selected.
     */
    @Override
    public int getFilteredStaffIndex(Staff found) {
        int selected = -1;
        for (int i = 0; i < CalendarStaticValues.getSelectedStaff().size(); i++) {
            if (CalendarStaticValues.getSelectedStaff().get(i).getId().equals(found.getId())) {
                selected = i;
                break;
            }
        }
        return selected;
    }

    @Override
    public int getStaffIndex(Staff found) {
        int selected = -1;
        for (int i = 0; i < getFullStaffList().size(); i++) {
            if (getFullStaffList().get(i).getId().equals(found.getId())) {
                selected = i;
                break;
            }
        }
        return selected;
    }

    @Override
    public Staff getFilteredStaffByIndex(int index) {
        if (index >= CalendarStaticValues.getSelectedStaff().size()) {
            return null;
        }
        return CalendarStaticValues.getSelectedStaff().get(index);
    }

    /**
     * The index must lie within the current page, or the list throws IndexOutOfBoundsException.
     */
    public Staff getPagedFilteredStaffByIndex(int index) {
        List<Staff> curList = getStaffForAvailData();
        return curList.get(index);
    }

    @Override
    public Staff getStaffByIndex(int index) {
        if (index >= CalendarStaticValues.getFullStaffList().size()) {
            return null;
        }
        return CalendarStaticValues.getFullStaffList().get(index);
    }

    @Override
    public Staff getStaffById(String id) {
        for (int i = 0; i < CalendarStaticValues.getFullStaffList().size(); i++) {
            if (CalendarStaticValues.getFullStaffList().get(i).getId().equals(id)) {
                return CalendarStaticValues.getFullStaffList().get(i);
            }
        }
        return null;
    }

    @Override
    public int getNumStaff() {
        return getFilteredStaffListForMultiStaff().size();
    }

    @Override
    public int calculateStaffToShow() {
        return Math.max(Math.min(MAX_STAFF_PER_VIEW, getFilteredStaffList().size()), 1);
    }

    /**
     * Drops events, ages and availability, but keeps observers and filters.
     */
    public void refreshCache() {
        mEventCache.clear();
        mCacheAge.clear();
        mAvailCache.clear();
    }

    /**
     * Clears only the ages, so checkCacheAge treats every range as uncached while cached events
     * stay readable.
     */
    public void invalidateCache() {
        mCacheAge.clear();
    }

    /**
     * Turns one day of schedule items into events with click handlers and stores them under that
     * day's midnight key. With computeDuration the existing events for the day are kept and the
     * new ones appended; otherwise the day is replaced.
     */
    public void processScheduleItems(ScheduleItems scheduleItems, final Calendar queryStartDate, final Calendar queryEndDate,
                                     List<Staff> staffList, boolean computeDuration) {
        Calendar tempDate = scheduleItems.getDay();
        CalendarUtils.setToMidnight(tempDate);
        Long key = tempDate.getTimeInMillis();
        final ScheduleItems restructuredScheduleItems = new ScheduleItems(mContext);
        restructuredScheduleItems.setDay(scheduleItems.getDay());
        // get the current staff permissions
        final StaffPermissions staffPermissions = SDKMBOConfigProvider.getInstance().getStaffPermissions();
        // Appointment requests are skipped entirely when the staff member cannot manage them.
        for (final ScheduleItem scheduleItem : scheduleItems.getItems()) {
            if (((scheduleItem instanceof Appointment)
                    && ((Appointment) scheduleItem).isAppointmentRequest()))
            {
                if (!staffPermissions.allowedToManageAppointmentRequests)
                {
                    continue;
                }
            }

            scheduleItem.setmEventClickedListener(new ScheduleItem.EventClickListener() {
                // Each item's listener keeps its own last click time in elapsedRealtime, which
                // wall-clock changes do not affect.
                private long lastClickTime = 0;


                @Override
                public void onClick(long clickTimeInMillis) {
                    long currentElasedRealtime = SystemClock.elapsedRealtime();

                    // Ignore repeated clicks within one second
                    if (currentElasedRealtime - lastClickTime < 1000) return;

                    lastClickTime = currentElasedRealtime;

                    ArrayList<MBEvent> eventList = null;
                    if (scheduleItem.clickStartTime != null) {
                        // A null day makes findMultiCapEvents search the item's own start day.
                        eventList = findMultiCapEvents(scheduleItem, null);
                    }

                    // Two or more overlapping events open a chooser instead of acting on this
                    // item.
                    if (eventList != null && eventList.size() >= 2) {
                        scheduleItem.clickStartTime = null;
                        scheduleItem.clickEndTime = null;
                        MultiSelectDialog eventMultiSelectDialog = new MultiSelectDialog();
                        eventMultiSelectDialog.setEventList(eventList);
                        eventMultiSelectDialog.show(((CalendarActivity) mContext).getSupportFragmentManager(), null);
                    } else {
                        // With fewer than two events found, the click range is cleared and the tap
                        // is handled by item type.
                        scheduleItem.clickEndTime = null;
                        scheduleItem.clickStartTime = null;
                        if (scheduleItem instanceof Appointment) {
                            final Appointment appointment = (Appointment) scheduleItem;
                            // Appointment requests open the request screen; other appointments
                            // need the view-details permission.
                            if (appointment.isAppointmentRequest()) {
                                Intent appointmentRequestIntent = AppointmentRequestActivity.createIntent(mContext, appointment);
                                ((Activity) mContext).startActivityForResult(appointmentRequestIntent, CalendarActivity.APPOINTMENT_REQUEST_CODE);
                            }
                            else if (mboConfig.getStaffPermissions().allowedToViewAppointmentDetails) {
                                if (((Appointment) scheduleItem).isReserverdForGuest()) {
                                    showToast(mContext.getString(R.string.reserved_for_guest));
                                } else {
                                    ((Activity) mContext).startActivityForResult(AppointmentDetailsActivity
                                            .newInstance(mContext, "schedule", scheduleItem.getId(), ((Appointment) scheduleItem).getClient().getRSSID()), 200);
                                }
                            } else {
                                Toast toast = Toast.makeText(mContext, R.string.no_view_appointment_details_permission, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } else if (scheduleItem instanceof Class) {
                            // Classes at another location, or with no location, show a notice and
                            // return before the viewport is saved.
                            if (((Class) scheduleItem).getLocation() == null
                                    || !((Class) scheduleItem).getLocation().equals(mboConfig.getLocation())) {
                                Toast toast = Toast.makeText(mContext, mContext.getString(R.string.class_other_location_alert),
                                        Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                return;
                            }
                            // Opening class details requires the reservations permission and a
                            // class that is not cancelled; otherwise a toast explains which
                            // condition failed.
                            if (SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToViewReservations && !((Class) scheduleItem).isCancelled()) {
                                Intent intent = ClassDetailsActivity.asIntent(mContext, (Class) scheduleItem);
                                ((Activity) mContext).startActivityForResult(intent, CalendarActivity.CLASS_UPDATE);
                            } else if (!((Class) scheduleItem).isCancelled()) {
                                Toast toast = Toast.makeText(mContext, mContext.getString(R.string.no_view_reservations_permission), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else {
                                Toast toast = Toast.makeText(mContext, mContext.getString(R.string.class_is_cancelled), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } else if (scheduleItem instanceof Unavailability) {
                            // Unavailabilities follow the same rule as in handleNewData:
                            // availability managers or the block's own staff member, and never
                            // prep or finish blocks.
                            if (mboConfig.getStaffPermissions().allowedToManageStaffMemberAvailability
                                    || mboConfig.getStaff().getId().compareTo(((Unavailability) scheduleItem).getStaff().getId()) == 0) {

                                if (!((Unavailability) scheduleItem).isPrepOrFinish()) {
                                    ScheduleActionDialog dialog = ScheduleActionDialog.newInstance(((CalendarActivity) mContext).getVisibleFragmentLogTag());
                                    if (((Unavailability) scheduleItem).isRecurring()) {
                                        Time eventTime = new Time(TimeZone.getDefault().getID());
                                        eventTime.set(clickTimeInMillis);
                                        dialog.setTime(eventTime);
                                    }
                                    dialog.setStaffID(((Unavailability) scheduleItem).getStaff().getId());
                                    dialog.setScheduleItem(scheduleItem);
                                    dialog.setIsScheduledUnavailability();
                                    dialog.setRefreshRunnable(((CalendarActivity) mContext).calendarRefresh);
                                    dialog.show(((CalendarActivity) mContext).getSupportFragmentManager(), null);
                                }
                            }
                        }
                    }
                    // Stores the item's start as the viewport to restore; every path except the
                    // other-location return reaches this line.
                    saveViewport(scheduleItem.getStartDateTime());
                }
            });
            restructuredScheduleItems.addItem(scheduleItem);
        }
        restructuredScheduleItems.setCreatedTimeMillis(Calendar.getInstance().getTimeInMillis());

        ArrayList<MBEvent> mbEventsForDay = new ArrayList<>();

        // if the items exist in the cache, keep them
        if (computeDuration && mEventCache.get(key) != null) {
            mbEventsForDay.addAll(mEventCache.get(key));
        }

        // Without a Context nothing is converted or cached for this day.
        if (mContext != null) {
            MBEventFactory mbEventFactory = new MBEventFactory();
            List<MBEvent> mbEvents = mbEventFactory.convertToEvent(restructuredScheduleItems, mContext, this, queryStartDate,
                    queryEndDate, computeDuration);
            mbEventsForDay.addAll(mbEvents);

            insertIntoCache(key, staffList, mbEventsForDay);
        }
    }

    private void showToast(String message) {
        Toast toast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Collects events that overlap the tapped range for the same staff member.
     */
    private ArrayList<MBEvent> findMultiCapEvents(ScheduleItem scheduleItem, Calendar day) {
        ArrayList<MBEvent> eventList = new ArrayList<>();
        if (day == null) {
            day = scheduleItem.getStartDateTime();
        }
        List<MBEvent> dayList = getScheduleDayList(day);
        // Click times become minutes since midnight; for example, 9:30 gives 30 + 9 × 60 = 570.
        // Both clickStartTime and clickEndTime must be set.
        int eventStart = scheduleItem.clickStartTime.minute + (scheduleItem.clickStartTime.hour * 60);
        int eventEnd = scheduleItem.clickEndTime.minute + (scheduleItem.clickEndTime.hour * 60);
        // Kept events are not prep or finish blocks and start strictly inside the range, or start
        // before it and end after its start. Only Appointment, Class and Unavailability items can
        // match.
        for (MBEvent mbEvent : dayList) {
            if (scheduleItem instanceof Appointment) {
                if (!mbEvent.isPrepOrFinish && mbEvent.getStaffID().equals(((Appointment) scheduleItem).getStaff().getId())
                        && ((mbEvent.getStartTime() > eventStart && mbEvent.getStartTime() < eventEnd)
                        || (mbEvent.getStartTime() < eventStart && mbEvent.getEndTime() > eventStart))) {
                    eventList.add(mbEvent);
                }
            } else if (scheduleItem instanceof Class) {
                if (!mbEvent.isPrepOrFinish && mbEvent.getStaffID().equals(((Class) scheduleItem).getStaff().getId())
                        && ((mbEvent.getStartTime() > eventStart && mbEvent.getStartTime() < eventEnd)
                        || (mbEvent.getStartTime() < eventStart && mbEvent.getEndTime() > eventStart))) {
                    eventList.add(mbEvent);
                }
            } else if (scheduleItem instanceof Unavailability) {
                if (!mbEvent.isPrepOrFinish && mbEvent.getStaffID().equals(((Unavailability) scheduleItem).getStaff().getId())
                        && ((mbEvent.getStartTime() > eventStart && mbEvent.getStartTime() < eventEnd)
                        || (mbEvent.getStartTime() < eventStart && mbEvent.getEndTime() > eventStart))) {
                    eventList.add(mbEvent);
                }
            }
        }

        return eventList;
    }

    /**
     * Null until setFilters is called; most request paths check it or require it to be set.
     */
    public ScheduleDataFilter getFilters() {
        return mFilter;
    }

    public void setFilters(ScheduleDataFilter filters) {
        mFilter = filters;
    }

    /**
     * Replaces each filter entry with the matching object from the new full staff list using
     * superficiallyEquals. Entries without a match are dropped, and the filter's order is kept.
     */
    private void updateExistingStaffInFilter() {
        ArrayList<Staff> updatedStaffList = new ArrayList<>();
        ArrayList<Staff> existingStaffList = mFilter.getStaffToFilter();
        ArrayList<Staff> allStaffList = CalendarStaticValues.getFullStaffList();
        //Find matching objects in the new list and replace the old ones with them.
        for (Staff existing : existingStaffList) {
            for (Staff all : allStaffList) {
                if (all.superficiallyEquals(existing)) {
                    updatedStaffList.add(all);
                    break;
                }
            }
        }
        // The rebuilt filter is copied into the static selected list and the staff update listener
        // is told, so views redraw with the new objects.
        mFilter.setStaffToFilter(updatedStaffList);
        //Update static Values
        CalendarStaticValues.setSelectedStaffList(mFilter.getStaffToFilter());
        //Update listeners
        if (staffUpdateListener != null)
            staffUpdateListener.onUpdate();
    }

    public void setMultiStaffPage(ArrayList<Staff> page) {
        mMultiStaffPage = page;
    }

    public void setStaffFilter(ArrayList<Staff> staffFilterList) {
        // Requires a filter to have been set.
        mFilter.setStaffToFilter(staffFilterList);
    }

    public ArrayList<Staff> getFullStaffList() {
        return CalendarStaticValues.getFullStaffList();
    }

    public ArrayList<Staff> getFilteredStaffList() {
        return CalendarStaticValues.getSelectedStaff();
    }

    public ArrayList<Staff> getFilteredStaffListForMultiStaff() {
        return CalendarStaticValues.getSelectedStaffForMultiStaff();
    }

    /**
     * Also reloads mboConfig, which the constructor otherwise sets only once.
     */
    public void resetContext(Context context) {
        mContext = context;
        mboConfig = SDKMBOConfigProvider.getInstance();
    }

    public AvailabilityItem getActiveTime() {
        return activeTime;
    }

    public void setDateSelectedCallback(DateSelectedCallback callback) {
        dateSelectedCallback = callback;
    }

    /**
     * Accepts the observer only when its ID equals the view mode, or in list mode when its ID is
     * above MAX_VIEW_MODE, as composite IDs are. Any observer with the same ID is removed before
     * the new one is pushed.
     */
    public void registerObserver(ScheduleDataChangedListener observer, Calendar queryStart, Calendar queryEnd,
                                 boolean clearCache, boolean removeUnschedulableStaff, String requestTag) {

        if (mFilter == null) {
            return;
        }
        if (observer.getID() == mFilter.getViewMode() || (mFilter.getViewMode() == ScheduleDataFilter.VIEW_MODE_LIST && observer.getID() > ScheduleDataFilter.MAX_VIEW_MODE)) {
            // Remove existing listeners with the same ID
            List<ScheduleDataChangedListener> promotedList = new ArrayList<>();
            for (int i = 0; i < mScheduleDataChangedListeners.size(); i++) {
                ScheduleDataChangedListener exist = mScheduleDataChangedListeners.get(i);
                if (exist.getID() == observer.getID()) {
                    promotedList.add(exist);
                }
            }
            for (int i = 0; i < promotedList.size(); i++) {
                mScheduleDataChangedListeners.remove(promotedList.get(i));
            }
            mScheduleDataChangedListeners.push(observer);
            // The age check uses the same staff list that requestScheduleData sends, so a change
            // in staff selection makes the cached days fail the check.
            long cacheMillis = checkCacheAge(queryStart, queryEnd, getStaffForScheduleData());
            if (cacheMillis < STALE_THRESHOLD_MILLIS) {
                observer.staleDataExists();
            } else {
                requestScheduleData(queryStart, queryEnd, clearCache, removeUnschedulableStaff, requestTag);
            }
        }
    }

    /**
     * One-shot read: the saved viewport is cleared so it is restored only once.
     */
    public Calendar getSavedViewport() {
        Calendar ret = mSavedViewport;
        mSavedViewport = null;
        return ret;
    }

    public void setStaffUpdateListener(StaffUpdateListener staffUpdateListener) {
        this.staffUpdateListener = staffUpdateListener;
    }

    public void setActiveTimesUpdateCallback(ScheduleRepository.AvailabilityUpdateCallback activeTimesUpdateCallback) {
        this.activeTimesUpdateCallback = activeTimesUpdateCallback;
    }

    /**
     * Called without a null check once every pending availability request has answered, so it must
     * be set before requests go out.
     */
    public void setAvailabilityUpdateCallback(ScheduleRepository.AvailabilityUpdateCallback availabilityUpdateCallback) {
        this.availabilityUpdateCallback = availabilityUpdateCallback;
    }
}
