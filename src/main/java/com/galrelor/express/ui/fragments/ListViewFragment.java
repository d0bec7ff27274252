/*
 * Shows the schedule one day per page in an endless pager whose page keys are the millisecond
 * times of each day's midnight. Creating a page marks it as loading and registers a new
 * DayObserver for that day with the shared data handler. When the handler answers, the observer
 * finds the pages showing its day and fills them through showDay, which reads, sorts and lists the
 * day's events. The selected day in date follows page swipes and external date changes, and it
 * drives the today arrow.
 */
package com.galrelor.express.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.express.databinding.FragmentListBinding;
import com.galrelor.express.overrides.yadview.ExpressEventResource;
import com.galrelor.express.overrides.yadview.MBEvent;
import com.galrelor.express.ui.activities.CalendarActivity;
import com.galrelor.express.ui.adapters.InfinitePagerAdapter;
import com.galrelor.express.ui.adapters.SimpleEventListAdapter;
import com.galrelor.express.ui.interfaces.DateSelectedCallback;
import com.galrelor.express.ui.misc.CalendarDataHandler;
import com.galrelor.express.ui.misc.ScheduleDataFilter;
import com.galrelor.express.ui.pagers.InfiniteViewPager;
import com.galrelor.express.ui.views.EventListView;
import com.galrelor.express.util.CalendarUtils;
import com.google.code.yadview.Event;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The schedule's list view (view mode 4): a day's items as a list, one page a day, swiping to the
 * day before or after. Each page asks the data handler for its day under its own observer id
 * (4, day of year, year), as the handler expects of list pages.
 */
public class ListViewFragment extends BaseFragment implements CalendarActivity.Refreshable {

    private static final String ARG_DATE = "date";

    /**
     * Null outside the view's lifetime; observers and refresh calls check it before touching
     * pages.
     */
    private FragmentListBinding binding;
    private CalendarDataHandler calendarDataHandler;
    private DayPagerAdapter adapter;
    /**
     * The selected day, kept at midnight so that it matches the adapter's page keys.
     */
    private final Calendar date = Calendar.getInstance();
    private CalendarActivity.TodayArrowListener arrowListener;

    public static ListViewFragment newInstance(long date) {
        ListViewFragment fragment = new ListViewFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_DATE, date);
        fragment.setArguments(args);
        return fragment;
    }

    public static String buildRequestTag(Calendar start, Calendar end) {
        // A single day gives the same Julian day twice; for example, day 100 gives
        // ListView_100_100.
        return "ListView_" + CalendarUtils.convertCalendarToJulianDay(start) + "_" + CalendarUtils.convertCalendarToJulianDay(end);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        date.setTimeInMillis(requireArguments().getLong(ARG_DATE));
        CalendarUtils.setToMidnight(date);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentListBinding.inflate(inflater, container, false);
        calendarDataHandler = CalendarDataHandler.getInstance(requireActivity());
        // The adapter starts at the selected day's key; the pages on either side are computed from
        // it on demand.
        adapter = new DayPagerAdapter(date.getTimeInMillis());
        binding.verticalViewPager.setAdapter(adapter);
        binding.verticalViewPager.setOnInfinitePageChangeListener(new InfiniteViewPager.OnInfinitePageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(Object indicator) {
                // The indicator is the adapter's Long page key, so the selected day moves with the
                // swipe before the arrow and the host are updated.
                date.setTimeInMillis((Long) indicator);
                pointArrowAtToday();
                if (getActivity() instanceof DateSelectedCallback) {
                    ((DateSelectedCallback) getActivity()).newDateSelected((Calendar) date.clone());
                }
            }

            @Override
            public void onPageScrolled(Object indicator, float positionOffset, int positionOffsetPixels) {
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Asks for the day's schedule; the answer fills whichever page shows that day.
     */
    private void requestDay(long day, boolean clearCache) {
        if (calendarDataHandler == null) {
            return;
        }
        // Each request uses a new observer whose range runs from that day's midnight to its end of
        // day; its getID identifies the day to the handler.
        DayObserver observer = new DayObserver(day);
        calendarDataHandler.registerObserver(observer, (Calendar) observer.start.clone(), (Calendar) observer.end.clone(),
                clearCache, false, buildRequestTag(observer.start, observer.end));
    }

    private void showDay(EventListView page) {
        // The day's items as the day views show them: by the staff filter and the signed-in staff's permissions.
        List<Event> events = new ExpressEventResource(calendarDataHandler).get(CalendarUtils.convertCalendarToJulianDay(page.getListDate()), 1, null);
        // An empty day shows the page's empty state instead of an adapter.
        if (events.isEmpty()) {
            page.setEmpty();
            return;
        }
        ArrayList<MBEvent> sorted = new ArrayList<>();
        for (Event event : events) {
            // Every event from this resource is cast to MBEvent; any other Event type would throw
            // ClassCastException here.
            sorted.add((MBEvent) event);
        }
        // Sorts ascending by start time; Long.compare avoids the overflow that subtracting two
        // millisecond values could cause.
        Collections.sort(sorted, (a, b) -> Long.compare(a.getStartMillis(), b.getStartMillis()));
        page.setAdapter(new SimpleEventListAdapter(requireContext(), 0, sorted));
    }

    /**
     * Points the today button's arrow back (up) or on (down) toward today, or hides its direction
     * when today is shown.
     */
    private void pointArrowAtToday() {
        if (arrowListener != null) {
            Calendar today = Calendar.getInstance();
            // The same calendar day gives 0, a shown day later than now (today.before(date)) gives
            // 360, and a shown day before today gives 180; the first two arguments are fixed at
            // zero.
            int yaw = CalendarUtils.isSameDay(today, date) ? 0 : today.before(date) ? 360 : 180;
            arrowListener.onDraw(0, 0, yaw);
        }
    }

    private class DayPagerAdapter extends InfinitePagerAdapter<Long> {

        DayPagerAdapter(Long initValue) {
            super(initValue);
        }

        @Override
        public ViewGroup instantiateItem(Long indicator) {
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(indicator);
            // The page shows loading until its day's observer reports data.
            EventListView page = new EventListView(requireContext(), day);
            page.setLoading();
            // Every new page asks for its own day, without clearing the handler's cache.
            requestDay(indicator, false);
            return page;
        }

        @Override
        public Long getNextIndicator() {
            return shift(1);
        }

        @Override
        public Long getPreviousIndicator() {
            return shift(-1);
        }

        private Long shift(int days) {
            Calendar day = Calendar.getInstance();
            // Computed from the adapter's current page key, not from date.
            day.setTimeInMillis(getCurrentIndicator());
            // Calendar.add on DAY_OF_YEAR keeps the wall-clock time, so a midnight key always
            // steps to the next or previous midnight, even across a 23- or 25-hour day or a year
            // end.
            day.add(Calendar.DAY_OF_YEAR, days);
            return day.getTimeInMillis();
        }
    }

    /**
     * A page's registration for its day.
     */
    private class DayObserver implements CalendarDataHandler.ScheduleDataChangedListener {
        final Calendar start = Calendar.getInstance();
        final Calendar end = Calendar.getInstance();

        DayObserver(long day) {
            start.setTimeInMillis(day);
            end.setTimeInMillis(day);
            CalendarUtils.setToMidnight(start);
            CalendarUtils.setToEndOfDay(end);
        }

        @Override
        public void dataSetChanged() {
            if (binding == null) {
                return;
            }
            // Only pages whose list date falls on this observer's day are refilled; every such
            // page the adapter holds is updated.
            for (int i = 0; i < adapter.getCount(); i++) {
                ViewGroup page = adapter.getPage(i);
                if (page instanceof EventListView && ((EventListView) page).getListDate() != null
                        && CalendarUtils.isSameDay(((EventListView) page).getListDate(), start)) {
                    showDay((EventListView) page);
                }
            }
            // Loading is reported done to a DateSelectedCallback host after each answer, even when
            // no page matched.
            if (getActivity() instanceof DateSelectedCallback) {
                ((DateSelectedCallback) getActivity()).setLoadingDone();
                ((DateSelectedCallback) getActivity()).finishedLoading();
            }
        }

        @Override
        public void staleDataExists() {
            dataSetChanged();
        }

        @Override
        public Calendar getStartDate() {
            return start;
        }

        @Override
        public Calendar getEndDate() {
            return end;
        }

        @Override
        public int getID() {
            // The digit 4 is followed by the day of year and then the year, and the text is parsed
            // as an int; the largest case, day 366 of year 9999, gives 43669999, well within int
            // range.
            return Integer.valueOf("4" + start.get(Calendar.DAY_OF_YEAR) + start.get(Calendar.YEAR));
        }
    }

    // region Refreshable

    @Override
    public void dateHasChangedExternally(Long date, boolean fromListScreen) {
        this.date.setTimeInMillis(date);
        // Kept at midnight so the value can serve as a page key.
        CalendarUtils.setToMidnight(this.date);
        pointArrowAtToday();
        if (binding != null) {
            if (fromListScreen) {
                // Only a change coming from the list screen refreshes the handler's cache before
                // the pager moves.
                calendarDataHandler.refreshCache();
            }
            binding.verticalViewPager.setCurrentIndicator(this.date.getTimeInMillis());
        }
    }

    @Override
    public void redrawData() {
        if (binding != null) {
            // Redraws every held page from the handler's current data without registering new
            // requests.
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getPage(i) instanceof EventListView) {
                    showDay((EventListView) adapter.getPage(i));
                }
            }
        }
    }

    @Override
    public void refreshData() {
        if (binding != null) {
            // Sets the pager to the selected day again; no request is made here directly.
            binding.verticalViewPager.setCurrentIndicator(date.getTimeInMillis());
        }
    }

    @Override
    public void setNewItem(String id) {
        // The list has no per-item animation, so a new or deleted item only re-sets the pager to
        // the selected day.
        refreshData();
    }

    @Override
    public void setDeleteItem(String id) {
        refreshData();
    }

    @Override
    public int getViewMode() {
        return ScheduleDataFilter.VIEW_MODE_LIST;
    }

    // endregion

    public void setArrowListener(CalendarActivity.TodayArrowListener arrowListener) {
        this.arrowListener = arrowListener;
        // Points the arrow as soon as the listener arrives, so it matches the current day without
        // waiting for a page change.
        pointArrowAtToday();
    }
}
