/*
 * Shows one or seven consecutive days of the schedule in a view switcher whose pages come from a
 * day-view factory. Whenever the shown days change, through onCreateView, a fling or
 * dateHasChangedExternally, requestData reads the range from the current DayView and registers
 * this fragment with the shared data handler. The handler then calls dataSetChanged, which reloads
 * the events. Listeners supplied by the calendar activity are stored in fields and pushed to the
 * factory once both exist, so they can be set before or after the view is built.
 */
package com.galrelor.express.ui.fragments;

import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.express.databinding.FragmentDayViewBinding;
import com.galrelor.express.overrides.yadview.ExpressEventResource;
import com.galrelor.express.overrides.yadview.YadviewHarnessDayViewFactory;
import com.galrelor.express.ui.activities.CalendarActivity;
import com.galrelor.express.ui.interfaces.DateSelectedCallback;
import com.galrelor.express.ui.misc.CalendarDataHandler;
import com.galrelor.express.ui.misc.ScheduleDataFilter;
import com.galrelor.express.ui.views.DayView;
import com.galrelor.express.util.CalendarUtils;

import java.util.Calendar;

/**
 * The schedule's day view (one day, view mode 1) or week view (seven days, view mode 2) of the
 * selected staff member. It asks the data handler for the shown days' schedule and redraws its
 * DayView when the handler reports the data.
 */
public class DayViewFragment extends BaseFragment implements CalendarActivity.Refreshable,
        CalendarDataHandler.ScheduleDataChangedListener {

    private static final String ARG_DATE = "date";
    private static final String ARG_DAYS = "days";

    /**
     * Null before onCreateView and after onDestroyView; every callback that can arrive from the
     * handler or the activity checks it first.
     */
    private FragmentDayViewBinding binding;
    private YadviewHarnessDayViewFactory dayViewFactory;
    private CalendarDataHandler calendarDataHandler;
    /**
     * The selected day. It outlives the view, so a date set while no view exists is used when the
     * view is next built.
     */
    private final Calendar date = Calendar.getInstance();
    /**
     * The range last requested, from midnight of the first shown day to the end of the last. The
     * handler reads it back through getStartDate and getEndDate.
     */
    private final Calendar startDate = Calendar.getInstance();
    private final Calendar endDate = Calendar.getInstance();
    /**
     * Seven selects week mode. getViewMode treats any other value as day mode, but the factory is
     * still given this count.
     */
    private int numDays = 1;
    /**
     * Set by setNewItem and consumed by the next dataSetChanged, which animates that item once and
     * then clears the id.
     */
    private String newItemId;

    /**
     * These are held here because the activity may set them before the factory exists;
     * applyListeners copies all four at once.
     */
    private CalendarActivity.AvailabilityClickListener availabilityClickListener;
    private CalendarActivity.AvailabilityClickListener unavailabilityClickListener;
    private CalendarActivity.TodayArrowListener arrowListener;
    private Runnable deleteRefresh;

    public static DayViewFragment newInstance(long date, int numDays) {
        DayViewFragment fragment = new DayViewFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_DATE, date);
        args.putInt(ARG_DAYS, numDays);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The tag of a schedule request for these days; the data handler notifies the observer whose
     * request carried the same tag.
     */
    public static String buildRequestTag(Calendar start, Calendar end) {
        // The first and last Julian day numbers are joined with underscores; for example, days 100
        // to 106 give DayView_100_106.
        return "DayView_" + CalendarUtils.convertCalendarToJulianDay(start) + "_" + CalendarUtils.convertCalendarToJulianDay(end);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        date.setTimeInMillis(requireArguments().getLong(ARG_DATE));
        // Defaults to one day when the argument is absent.
        numDays = requireArguments().getInt(ARG_DAYS, 1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDayViewBinding.inflate(inflater, container, false);
        calendarDataHandler = CalendarDataHandler.getInstance(requireActivity());
        dayViewFactory = new YadviewHarnessDayViewFactory(binding.calendarContentViewSwitcher,
                new ExpressEventResource(calendarDataHandler), requireActivity());
        dayViewFactory.setmWeekView(numDays == 7, numDays);
        dayViewFactory.setActiveTime(calendarDataHandler.getActiveTime());
        if (requireActivity() instanceof DateSelectedCallback) {
            dayViewFactory.setDateSelectedCallback((DateSelectedCallback) requireActivity());
        }
        // A fling to other days moves this fragment's date and asks for their schedule.
        dayViewFactory.setPageChangeListener(this::showDay);
        binding.calendarContentViewSwitcher.setFactory(dayViewFactory);
        // Applies any listeners that were set before the factory was created above.
        applyListeners();
        // Availability updates from the handler only redraw the current view, while active-time
        // updates are passed on to the factory.
        calendarDataHandler.setAvailabilityUpdateCallback(this::redrawData);
        calendarDataHandler.setActiveTimesUpdateCallback(() -> dayViewFactory.setActiveTime(calendarDataHandler.getActiveTime()));

        // The first DayView must show the selected day before requestData runs, because the
        // requested range is read from that view's first Julian day and its day count.
        DayView view = getCurrentView();
        view.setSelected(CalendarUtils.convertCalendarToTime(date), false, false);
        view.updateTitle();
        view.restartCurrentTimeUpdates();
        requestData(false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private DayView getCurrentView() {
        return (DayView) binding.calendarContentViewSwitcher.getCurrentView();
    }

    private void showDay(Time day) {
        date.setTimeInMillis(day.toMillis(true));
        dayViewFactory.goTo(day, day);
        requestData(false);
    }

    /**
     * Registers for the shown days' schedule; the handler answers from its cache or requests it.
     */
    private void requestData(boolean clearCache) {
        if (binding == null) {
            return;
        }
        DayView view = getCurrentView();
        // For a view whose first Julian day is J and which shows seven days, the range runs from J
        // to J + 6; a one-day view gives J to J.
        startDate.setTimeInMillis(CalendarUtils.convertJulianDayToCalendar(view.getFirstJulianDay()).getTimeInMillis());
        endDate.setTimeInMillis(CalendarUtils.convertJulianDayToCalendar(view.getFirstJulianDay() + view.getNumDays() - 1).getTimeInMillis());
        CalendarUtils.setToMidnight(startDate);
        CalendarUtils.setToEndOfDay(endDate);
        // The handler receives clones, so a later request that rewrites startDate and endDate does
        // not alter the range it already holds.
        calendarDataHandler.registerObserver(this, (Calendar) startDate.clone(), (Calendar) endDate.clone(),
                clearCache, false, buildRequestTag(startDate, endDate));
    }

    private void applyListeners() {
        if (dayViewFactory != null) {
            dayViewFactory.setAvailabilityClick(availabilityClickListener);
            dayViewFactory.setUnavailabilityClick(unavailabilityClickListener);
            dayViewFactory.setArrowListener(arrowListener);
            dayViewFactory.setDeleteRefresh(deleteRefresh);
        }
    }

    // region ScheduleDataChangedListener

    @Override
    public void dataSetChanged() {
        // The handler can answer after the view is destroyed; such calls are dropped.
        if (binding == null) {
            return;
        }
        DayView view = getCurrentView();
        view.reloadEvents();
        if (newItemId != null) {
            view.animateNewItem(newItemId);
            newItemId = null;
        }
        // After every data change, a host that implements DateSelectedCallback is told that
        // loading has finished.
        if (getActivity() instanceof DateSelectedCallback) {
            DateSelectedCallback callback = (DateSelectedCallback) getActivity();
            callback.setLoadingDone();
            callback.finishedLoading();
        }
    }

    @Override
    public void staleDataExists() {
        // Stale cached data is drawn the same way as fresh data.
        dataSetChanged();
    }

    @Override
    public Calendar getStartDate() {
        return startDate;
    }

    @Override
    public Calendar getEndDate() {
        return endDate;
    }

    @Override
    public int getID() {
        // The observer id is the view mode, so the day and week views use the two view-mode
        // constants, while list pages use their own day-based ids.
        return getViewMode();
    }

    // endregion

    // region Refreshable

    @Override
    public void dateHasChangedExternally(Long date, boolean fromListScreen) {
        // The date is stored even when there is no view. Navigation and a new request happen only
        // while the view exists, and a change coming from the list screen also clears the
        // handler's cache.
        this.date.setTimeInMillis(date);
        if (binding != null) {
            Time day = CalendarUtils.convertCalendarToTime(this.date);
            dayViewFactory.goTo(day, day);
            requestData(fromListScreen);
        }
    }

    @Override
    public void redrawData() {
        if (binding != null) {
            // Redraws from data the handler already holds, without making a new request.
            getCurrentView().reloadEvents();
        }
    }

    @Override
    public void refreshData() {
        requestData(false);
    }

    @Override
    public void setNewItem(String id) {
        newItemId = id;
    }

    @Override
    public void setDeleteItem(String id) {
        if (binding != null) {
            getCurrentView().animateDeletedItem(id);
        }
    }

    @Override
    public int getViewMode() {
        return numDays == 7 ? ScheduleDataFilter.VIEW_MODE_WEEK : ScheduleDataFilter.VIEW_MODE_DAY;
    }

    // endregion

    public YadviewHarnessDayViewFactory getDayViewFactory() {
        return dayViewFactory;
    }

    public void clearCurrentSelection() {
        if (binding != null) {
            getCurrentView().clearSelection();
        }
    }

    public void setAvailabilityClickListener(CalendarActivity.AvailabilityClickListener listener) {
        availabilityClickListener = listener;
        applyListeners();
    }

    public void setUnavailabilityClickListener(CalendarActivity.AvailabilityClickListener listener) {
        unavailabilityClickListener = listener;
        applyListeners();
    }

    public void setArrowListener(CalendarActivity.TodayArrowListener listener) {
        arrowListener = listener;
        applyListeners();
    }

    public void setDeleteRefresh(Runnable deleteRefresh) {
        this.deleteRefresh = deleteRefresh;
        applyListeners();
    }
}
