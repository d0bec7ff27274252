/*
 * Builds the views of the calendar's ViewSwitcher as MultiStaffDayView instances. It gives yadview
 * the alternate renderers, preference and time-zone utilities keyed on one preferences name, and
 * one event loader over the given EventResource. makeView creates each view already wired with the
 * listeners, active time and selected day stored here. The arrow, availability, unavailability and
 * delete-refresh setters also update the switcher's existing children. The active time, date
 * callback and page listener reach only views made after they are set. Every switcher child must
 * be a MultiStaffDayView, since those setters cast each one.
 */
package com.galrelor.express.overrides.yadview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.viewpager.widget.ViewPager;

import com.google.code.yadview.DayViewEventLoader;
import com.google.code.yadview.DayViewRenderer;
import com.google.code.yadview.DayViewScrollingController;
import com.google.code.yadview.EventRenderer;
import com.google.code.yadview.EventResource;
import com.google.code.yadview.impl.DefaultDayViewFactory;
import com.google.code.yadview.util.CalendarDateUtils;
import com.google.code.yadview.util.EventRenderingUtils;
import com.google.code.yadview.util.PreferencesUtils;
import com.google.code.yadview.util.TimeZoneUtils;
import com.google.common.eventbus.EventBus;
import com.galrelor.express.ui.activities.CalendarActivity;
import com.galrelor.express.ui.interfaces.DateSelectedCallback;
import com.galrelor.express.ui.interfaces.StaffResource;
import com.galrelor.express.ui.misc.AvailabilityItem;
import com.galrelor.express.ui.views.MultiStaffDayView;
import com.galrelor.express.util.CalendarUtils;

import java.util.Calendar;

@SuppressWarnings("SameReturnValue")
public class MultiStaffDayViewFactory extends DefaultDayViewFactory {

    private final Context mContext;
    private final EventResource mEventResource;
    private final AlternateEventRenderer.AlternateRendererDayViewResources mDayviewResources;
    private final StaffResource mStaffResource;
    /**
     * Built once, handed to every view from makeView and returned by getEventLoader, so all views
     * load events through this one loader.
     */
    private final DayViewEventLoader eventLoader;
    /**
     * Shared by buildPreferencesUtils and buildTimezoneUtils so both use the same preferences.
     */
    private static final String PREFS_STR = "yadview_harness.prefs";
    private DateSelectedCallback mDateSelectedCallback;
    private CalendarActivity.AvailabilityClickListener availabilityClick;
    private CalendarActivity.AvailabilityClickListener unavailabilityClick;
    private CalendarActivity.TodayArrowListener arrowListener;
    private Runnable deleteRefresh;
    private int staffPerPage;
    private AvailabilityItem activeTime;
    private ViewPager.OnPageChangeListener listener;
    /**
     * Julian day each new view opens on; starts as today.
     */
    private int selectedDay;


    public MultiStaffDayViewFactory(ViewSwitcher viewSwitcher, EventResource eventResource, Activity context, StaffResource staffResource) {
        super(context, viewSwitcher, eventResource, MultiStaffDayViewFactory.PREFS_STR,
                new AlternateEventRenderer.AlternateRendererDayViewResources(context));
        // The renderers built below use this instance, a separate one from the instance passed to
        // the superclass constructor.
        mDayviewResources = new AlternateEventRenderer.AlternateRendererDayViewResources(context);
        this.mContext = context;
        this.mEventResource = eventResource;
        this.eventLoader = new DayViewEventLoader(eventResource);
        this.mStaffResource = staffResource;
        Calendar calendar = Calendar.getInstance();
        selectedDay = CalendarUtils.convertCalendarToJulianDay(calendar);

    }

    @Override
    public CalendarDateUtils buildDateUtils() {
        return new CalendarDateUtils(buildPreferencesUtils());

    }

    @Override
    public DayViewRenderer buildDayViewRenderer() {
        return new AlternateDayViewRenderer(this.mDayviewResources);
    }

    @Override
    public EventRenderer buildEventRenderer() {
        return new AlternateEventRenderer(mContext, mDayviewResources, this);
    }

    @Override
    public PreferencesUtils buildPreferencesUtils() {
        return new PreferencesUtils(PREFS_STR);
    }

    @Override
    public EventRenderingUtils buildRenderingUtils() {
        return new EventRenderingUtils();
    }

    @Override
    public DayViewScrollingController buildScrollingController(EventBus eventBus) {
        return new DayViewScrollingController(eventBus);
    }

    @Override
    public TimeZoneUtils buildTimezoneUtils() {
        return new TimeZoneUtils(PREFS_STR);
    }

    @Override
    public DayViewEventLoader getEventLoader() {
        return this.eventLoader;
    }

    @Override
    public View makeView() {
        // The staff columns come from the staff resource at creation time; the view starts on
        // staff page 0 with the total from getNumStaff.
        MultiStaffDayView multiDayView = new MultiStaffDayView(mContext, this.getViewSwitcher(), mStaffResource.calculateStaffToShow(), this.eventLoader, mDayviewResources, this);
        multiDayView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        multiDayView.setStaffPage(0);
        multiDayView.setTotalStaff(mStaffResource.getNumStaff());
        // Listeners not yet set are passed as null.
        multiDayView.setSelectedJulianDay(selectedDay);
        multiDayView.setAvailabilityClick(availabilityClick);
        multiDayView.setUnavailabilityClick(unavailabilityClick);
        multiDayView.setArrowListener(arrowListener);
        multiDayView.setActiveTime(activeTime);
        multiDayView.setDateSelectedCallback(mDateSelectedCallback);
        multiDayView.setDeleteRefresh(deleteRefresh);
        multiDayView.setPageListener(listener);
        return multiDayView;
    }

    /**
     * Like the date callback and page listener, this reaches only views made after the call.
     */
    public void setActiveTime(AvailabilityItem activeTime) {
        this.activeTime = activeTime;
    }

    public void setArrowListener(CalendarActivity.TodayArrowListener listener) {
        this.arrowListener = listener;
        // Views already in the switcher get the new listener here, because makeView applies stored
        // listeners only to views it creates later.
        for (int i = 0; i < this.getViewSwitcher().getChildCount(); i++) {
            ((MultiStaffDayView) getViewSwitcher().getChildAt(i)).setArrowListener(arrowListener);
        }
    }

    public void setAvailabilityClick(CalendarActivity.AvailabilityClickListener listener) {
        this.availabilityClick = listener;
        for (int i = 0; i < this.getViewSwitcher().getChildCount(); i++) {
            ((MultiStaffDayView) getViewSwitcher().getChildAt(i)).setAvailabilityClick(availabilityClick);
        }
    }

    /**
     * Stored only; existing views keep their previous callback.
     */
    public void setDateSelectedCallback(DateSelectedCallback dateSelectedCallback) {
        this.mDateSelectedCallback = dateSelectedCallback;
    }

    public void setDeleteRefresh(Runnable listener) {
        this.deleteRefresh = listener;
        for (int i = 0; i < this.getViewSwitcher().getChildCount(); i++) {
            ((MultiStaffDayView) getViewSwitcher().getChildAt(i)).setDeleteRefresh(deleteRefresh);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener vlistener) {
        listener = vlistener;
    }

    public void setUnavailabilityClick(CalendarActivity.AvailabilityClickListener listener) {
        this.unavailabilityClick = listener;
        for (int i = 0; i < this.getViewSwitcher().getChildCount(); i++) {
            ((MultiStaffDayView) getViewSwitcher().getChildAt(i)).setUnavailabilityClick(unavailabilityClick);
        }
    }


}
