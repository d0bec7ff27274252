/*
 * Shows one day of the schedule for the selected staff, paging through staff in groups of columns.
 * onCreate reads the day from the arguments. onCreateView builds the day-view factory over the
 * shared CalendarDataHandler and the photo adapter, then buildViews installs the factory on the
 * pager, applies stored listeners, shows staff page 0 and calls requestData. requestData registers
 * this fragment with the handler for that day's range, and the handler calls back through
 * dataSetChanged or staleDataExists to reload the events. Turning the calendar pager calls
 * showStaffPage, which slices the selected staff for the handler and moves the photo row. The
 * binding is null after onDestroyView, so the entry points that outside code or the handler may
 * call check it first.
 */
package com.galrelor.express.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.galrelor.express.databinding.FragmentMultistaffViewBinding;
import com.galrelor.express.overrides.yadview.ExpressEventResource;
import com.galrelor.express.overrides.yadview.MultiStaffDayViewFactory;
import com.galrelor.express.ui.activities.CalendarActivity;
import com.galrelor.express.ui.adapters.StaffIconPagerAdapter;
import com.galrelor.express.ui.interfaces.DateSelectedCallback;
import com.galrelor.express.ui.interfaces.OnStaffSelectionListener;
import com.galrelor.express.ui.misc.CalendarDataHandler;
import com.galrelor.express.ui.misc.CalendarStaticValues;
import com.galrelor.express.ui.misc.ScheduleDataFilter;
import com.galrelor.express.ui.views.CalendarPopupMenu;
import com.galrelor.express.ui.views.MultiStaffDayView;
import com.galrelor.express.util.CalendarUtils;
import com.galrelor.mbbizsdk.models.soap.Staff;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The schedule's multi-staff day view (view mode 3): one day with a column for each selected staff
 * member, a page of up to CalendarDataHandler.MAX_STAFF_PER_VIEW columns at a time, under a row
 * of their photos. Tapping a photo shows that staff member's day view.
 */
public class MultiStaffDayViewFragment extends BaseFragment implements CalendarActivity.Refreshable,
        CalendarDataHandler.ScheduleDataChangedListener {

    /**
     * Key of the shown day, in epoch milliseconds.
     */
    private static final String ARG_DATE = "date";

    private FragmentMultistaffViewBinding binding;
    private MultiStaffDayViewFactory multiStaffDayViewFactory;
    private StaffIconPagerAdapter staffIconPagerAdapter;
    private CalendarDataHandler calendarDataHandler;
    /**
     * The shown day: set from the arguments, then by dateHasChangedExternally.
     */
    private final Calendar date = Calendar.getInstance();
    /**
     * Bounds of the last request, returned by getStartDate and getEndDate. The handler is given
     * clones instead.
     */
    private final Calendar startDate = Calendar.getInstance();
    private final Calendar endDate = Calendar.getInstance();
    /**
     * Last page passed to showStaffPage.
     */
    private int staffPage;
    /**
     * Set by setNewItem and animated once by the next dataSetChanged, which then clears it.
     */
    private String newItemId;

    /**
     * The activity's listeners are kept here so applyListeners can push them again to the factory
     * whenever the views are rebuilt. Each stays null until its setter is called.
     */
    private CalendarActivity.AvailabilityClickListener availabilityClickListener;
    private CalendarActivity.AvailabilityClickListener unavailabilityClickListener;
    private CalendarActivity.TodayArrowListener arrowListener;
    private Runnable deleteRefresh;

    /**
     * The calendar pager's page decides the staff page and the photo row's page.
     */
    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            showStaffPage(position);
        }
    };

    public static MultiStaffDayViewFragment newInstance(long date) {
        MultiStaffDayViewFragment fragment = new MultiStaffDayViewFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_DATE, date);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Example: a start and end whose Julian day is 2460000 give
     * "MultiStaffDayView_2460000_2460000". In requestData both fall on the same day, so the two
     * numbers match.
     */
    public static String buildRequestTag(Calendar start, Calendar end) {
        return "MultiStaffDayView_" + CalendarUtils.convertCalendarToJulianDay(start) + "_" + CalendarUtils.convertCalendarToJulianDay(end);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when the fragment was not made through newInstance.
        date.setTimeInMillis(requireArguments().getLong(ARG_DATE));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMultistaffViewBinding.inflate(inflater, container, false);
        calendarDataHandler = CalendarDataHandler.getInstance(requireActivity());
        // The factory and its event resource share the same handler that this fragment observes.
        multiStaffDayViewFactory = new MultiStaffDayViewFactory(binding.staffCalendarPager,
                new ExpressEventResource(calendarDataHandler), requireActivity(), calendarDataHandler);
        multiStaffDayViewFactory.setActiveTime(calendarDataHandler.getActiveTime());
        // Each activity callback is optional and is used only if the activity implements it.
        if (requireActivity() instanceof DateSelectedCallback) {
            multiStaffDayViewFactory.setDateSelectedCallback((DateSelectedCallback) requireActivity());
        }
        multiStaffDayViewFactory.setOnPageChangeListener(pageListener);
        // Availability updates redraw from data already held; redrawData does nothing once the
        // view is gone.
        calendarDataHandler.setAvailabilityUpdateCallback(this::redrawData);

        // The adapter gets the screen width in pixels. A tapped photo's staff member goes to the
        // activity only if it implements OnStaffSelectionListener.
        staffIconPagerAdapter = new StaffIconPagerAdapter(getChildFragmentManager(), calendarDataHandler,
                getResources().getDisplayMetrics().widthPixels, staff -> {
            if (getActivity() instanceof OnStaffSelectionListener) {
                ((OnStaffSelectionListener) getActivity()).staffSelected((Staff) staff);
            }
        });
        binding.staffIconPager.setAdapter(staffIconPagerAdapter);
        binding.allStaffButton.setOnClickListener(v -> {
            if (getActivity() instanceof CalendarPopupMenu.DropDownOptionSelectedListener) {
                ((CalendarPopupMenu.DropDownOptionSelectedListener) getActivity()).allStaffSelected();
            }
        });
        buildViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, buildViews and getCurrentView must not run; the guarded methods return
        // early.
        binding = null;
    }

    private MultiStaffDayView getCurrentView() {
        // Assumes the factory makes MultiStaffDayView instances.
        return (MultiStaffDayView) binding.staffCalendarPager.getCurrentView();
    }

    /**
     * (Re)makes the day views for the current staff selection, whose size sets their column
     * count, and asks for the day's schedule.
     */
    private void buildViews() {
        // Old views are removed first, so the views the factory makes reflect the current staff
        // selection.
        binding.staffCalendarPager.removeAllViews();
        binding.staffCalendarPager.setFactory(multiStaffDayViewFactory);
        applyListeners();
        MultiStaffDayView view = getCurrentView();
        view.setSelectedJulianDay(CalendarUtils.convertCalendarToJulianDay(date));
        view.updateTitle();
        view.restartCurrentTimeUpdates();
        // Page 0 is handed to the handler before requestData, because the handler reads that
        // page's staff.
        showStaffPage(0);
        requestData(false);
    }

    /**
     * Shows page {@code page} of the selected staff; the data handler reads that page's staff for
     * availability requests and for the column a tap stands for.
     */
    private void showStaffPage(int page) {
        staffPage = page;
        // Example: perPage 4 with 10 selected and page 2 gives i from 8 to min(10, 12) = 10, so
        // staff 8 and 9. A page past the end gives an empty list.
        int perPage = calendarDataHandler.calculateStaffToShow();
        ArrayList<Staff> selected = calendarDataHandler.getFilteredStaffListForMultiStaff();
        ArrayList<Staff> pageStaff = new ArrayList<>();
        for (int i = page * perPage; i < Math.min(selected.size(), (page + 1) * perPage); i++) {
            pageStaff.add(selected.get(i));
        }
        // The handler is updated even when the view is gone.
        calendarDataHandler.setMultiStaffPage(pageStaff);
        // Called with no view when notifyDataChange runs before onCreateView or after
        // onDestroyView.
        if (binding != null) {
            getCurrentView().setStaffPage(page);
            // The photo row is moved only when it is out of step with the calendar page.
            if (binding.staffIconPager.getCurrentItem() != page) {
                binding.staffIconPager.setCurrentItem(page);
            }
        }
    }

    private void requestData(boolean clearCache) {
        if (binding == null) {
            return;
        }
        // Both bounds start from the shown day, then widen to its midnight and its end of day.
        startDate.setTimeInMillis(date.getTimeInMillis());
        endDate.setTimeInMillis(date.getTimeInMillis());
        CalendarUtils.setToMidnight(startDate);
        CalendarUtils.setToEndOfDay(endDate);
        // Clones are passed so that later requests, which overwrite startDate and endDate, do not
        // change the range the handler holds.
        calendarDataHandler.registerObserver(this, (Calendar) startDate.clone(), (Calendar) endDate.clone(),
                clearCache, false, buildRequestTag(startDate, endDate));
    }

    private void applyListeners() {
        // The factory is null before onCreateView, so setters called earlier only store their
        // listener until buildViews applies it.
        if (multiStaffDayViewFactory != null) {
            multiStaffDayViewFactory.setAvailabilityClick(availabilityClickListener);
            multiStaffDayViewFactory.setUnavailabilityClick(unavailabilityClickListener);
            multiStaffDayViewFactory.setArrowListener(arrowListener);
            multiStaffDayViewFactory.setDeleteRefresh(deleteRefresh);
        }
    }

    // region ScheduleDataChangedListener

    @Override
    public void dataSetChanged() {
        // Data can arrive after the view is destroyed.
        if (binding == null) {
            return;
        }
        MultiStaffDayView view = getCurrentView();
        // The column total is set before the events are reloaded.
        view.setTotalStaff(calendarDataHandler.getNumStaff());
        view.reloadEvents();
        if (newItemId != null) {
            view.animateNewItem(newItemId);
            newItemId = null;
        }
        // The activity, if it implements DateSelectedCallback, is told that loading has finished.
        if (getActivity() instanceof DateSelectedCallback) {
            DateSelectedCallback callback = (DateSelectedCallback) getActivity();
            callback.setLoadingDone();
            callback.finishedLoading();
        }
    }

    @Override
    public void staleDataExists() {
        // Stale data is shown the same way as fresh data.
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
        // The observer id equals this view mode.
        return getViewMode();
    }

    // endregion

    // region Refreshable

    @Override
    public void dateHasChangedExternally(Long date, boolean fromListScreen) {
        // The date is kept even with no view. fromListScreen decides whether the handler's cache
        // is cleared.
        this.date.setTimeInMillis(date);
        if (binding != null) {
            getCurrentView().setSelectedJulianDay(CalendarUtils.convertCalendarToJulianDay(this.date));
            requestData(fromListScreen);
        }
    }

    @Override
    public void redrawData() {
        if (binding != null) {
            // Reloads from the handler's data without a new request.
            getCurrentView().reloadEvents();
        }
    }

    @Override
    public void refreshData() {
        requestData(false);
    }

    @Override
    public void setNewItem(String id) {
        // Held until the next dataSetChanged.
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
        return ScheduleDataFilter.VIEW_MODE_MULTI;
    }

    // endregion

    public MultiStaffDayViewFactory getMultiStaffDayViewFactory() {
        return multiStaffDayViewFactory;
    }

    public void clearCurrentSelection() {
        if (binding != null) {
            getCurrentView().clearSelection();
        }
    }

    /**
     * The staff selection changed: the columns and photo pages are made again from page 0.
     */
    public void notifyDataChange() {
        // The photo pages are dropped first. With no view, onCreateView builds from the new
        // selection later.
        clear();
        if (binding != null) {
            buildViews();
        }
    }

    /**
     * Adds the staff member at {@code staffIndex} of the full staff list to the shown columns.
     */
    public void addSingleStaff(int staffIndex) {
        // staffIndex indexes the full staff list. A null result, or staff already in the selection
        // (filtered index 0 or more), changes nothing, so duplicates are skipped.
        Staff staff = calendarDataHandler.getStaffByIndex(staffIndex);
        ArrayList<Staff> selected = calendarDataHandler.getFilteredStaffListForMultiStaff();
        if (staff != null && calendarDataHandler.getFilteredStaffIndex(staff) < 0) {
            selected.add(staff);
            // The grown list is stored as the selection under mode 3, then the views are rebuilt
            // from it.
            CalendarStaticValues.setSelectedStaffList(selected, 3);
            notifyDataChange();
        }
    }

    /**
     * Drops the photo pages so that they are made again from the current selection.
     */
    public void clear() {
        // The adapter is null before onCreateView.
        if (staffIconPagerAdapter != null) {
            staffIconPagerAdapter.clear();
            staffIconPagerAdapter.notifyDataSetChanged();
        }
    }

    public void setAvailabilityClickListener(CalendarActivity.AvailabilityClickListener listener) {
        // Each setter stores and then applies, so it works before or after the factory exists.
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
