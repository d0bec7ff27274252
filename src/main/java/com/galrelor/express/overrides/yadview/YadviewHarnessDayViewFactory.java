/*
 * Builds the DayView pages that a ViewSwitcher flips between, and moves them to a requested day.
 * makeView creates each page with the day count set by setmWeekView and with the listeners,
 * callbacks and active time held in this factory's fields. The setters for the click, arrow and
 * delete-refresh handlers also push the new value into every page the switcher already holds. The
 * other setters only take effect on pages made later. When the factory is registered on an
 * EventBus, a posted ShowDateInDayViewEvent drives goTo.
 */
package com.galrelor.express.overrides.yadview;

import android.app.Activity;
import android.text.format.Time;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.google.code.yadview.DayViewRenderer;
import com.google.code.yadview.EventRenderer;
import com.google.code.yadview.EventResource;
import com.google.code.yadview.events.ShowDateInDayViewEvent;
import com.google.code.yadview.events.ViewEventEvent;
import com.google.code.yadview.impl.DefaultDayViewFactory;
import com.google.common.eventbus.Subscribe;
import com.galrelor.express.R;
import com.galrelor.express.ui.activities.CalendarActivity;
import com.galrelor.express.ui.interfaces.DateSelectedCallback;
import com.galrelor.express.ui.misc.AvailabilityItem;
import com.galrelor.express.ui.views.DayView;

public class YadviewHarnessDayViewFactory extends DefaultDayViewFactory {
    private
    @SuppressWarnings("unused")
    static final String TAG = YadviewHarnessDayViewFactory.class.getSimpleName();

    /**
     * Days per page, read by makeView only while mWeekView is true; otherwise pages show one day.
     */
    private int mDaysToShow;
    private boolean mWeekView;
    private Animation mInAnimationForward;
    private Animation mOutAnimationForward;
    private Animation mInAnimationBackward;
    private Animation mOutAnimationBackward;
    private Activity mActivity;
    private CalendarActivity.TodayArrowListener arrowListener;
    private CalendarActivity.AvailabilityClickListener availabilityClick;
    private CalendarActivity.AvailabilityClickListener unavailabilityClick;
    private DateSelectedCallback mDateSelectedCallback;
    private AvailabilityItem activeTime;
    private Runnable deleteRefresh;

    private DayView.PageChangeListener mPageChangeListener;
    private int mNumStaff;

    /**
     * Guava's EventBus picks the handler by parameter type, so this method and the overload below
     * receive different events despite the shared name.
     */
    @Subscribe
    public void handleShowDateEvent(ViewEventEvent event) {
        Toast.makeText(getContext(), "test! " + event.getEvent().toString(), Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void handleShowDateEvent(ShowDateInDayViewEvent event) {
        // The selected time is passed twice; goTo reads only its second argument.
        goTo(event.getSelectedTime(), event.getSelectedTime());
    }

    public YadviewHarnessDayViewFactory(ViewSwitcher viewSwitcher, EventResource eventResource, Activity activity) {
        // The week factory passes the same preferences name and the same renderer resources type.
        super(activity, viewSwitcher, eventResource, "yadview_harness.prefs", new AlternateEventRenderer.AlternateRendererDayViewResources(activity));
        this.mActivity = activity;
        // The four animations are loaded once and reused on every page change in goTo: forward
        // uses the left-sliding pair, and backward uses the right-sliding pair.
        mInAnimationForward = AnimationUtils.loadAnimation(activity, R.anim.slide_left_in);
        mOutAnimationForward = AnimationUtils.loadAnimation(activity, R.anim.slide_left_out);
        mInAnimationBackward = AnimationUtils.loadAnimation(activity, R.anim.slide_right_in);
        mOutAnimationBackward = AnimationUtils.loadAnimation(activity, R.anim.slide_right_out);
    }

    @Override
    public DayViewRenderer buildDayViewRenderer() {
        return new AlternateDayViewRenderer(getResources());
    }

    @Override
    public EventRenderer buildEventRenderer() {
        return new AlternateEventRenderer(getContext(), getResources(), this);
    }

    /**
     * If day is inside the visible range, it is only selected. Otherwise the switcher's next child
     * is loaded with day, after the animations for that direction are set, and shown. The selected
     * argument is never read.
     */
    public void goTo(Time selected, Time day) {
        if (getViewSwitcher() == null) return;
        DayView view = (DayView) getViewSwitcher().getCurrentView();
        // Zero means day is already visible, positive means it lies after the visible range, and
        // negative means it lies before it.
        int compare = view.compareToVisibleTimeRange(day);
        if (compare == 0) {
            view.setSelected(day, false, false);
        } else if (compare > 0) {
            // Time is after visible time range, need to go forward
            getViewSwitcher().setInAnimation(mInAnimationForward);
            getViewSwitcher().setOutAnimation(mOutAnimationForward);

            // The switcher's other child is loaded with the new day and its events before
            // showNext, so the page slides in already set. The animations must be set before
            // showNext for it to use them.
            view = (DayView) getViewSwitcher().getNextView();
            view.setSelected(day, false, false);
            view.reloadEvents();
            getViewSwitcher().showNext();
            // After showNext this view is the current one, so it takes focus, shows its title and
            // resumes current-time updates.
            view.requestFocus();
            view.updateTitle();
            view.restartCurrentTimeUpdates();
        } else {
            // Before visible time range, need to go backward
            getViewSwitcher().setInAnimation(mInAnimationBackward);
            getViewSwitcher().setOutAnimation(mOutAnimationBackward);

            view = (DayView) getViewSwitcher().getNextView();
            view.setSelected(day, false, false);
            view.reloadEvents();
            getViewSwitcher().showNext();
            view.requestFocus();
            view.updateTitle();
            view.restartCurrentTimeUpdates();
        }
    }

    @Override
    public View makeView() {
        DayView v;
        // Both branches build the same page except for the day count: mDaysToShow in week mode, 1
        // otherwise.
        if (mWeekView) {
            v = new DayView(getContext(), getViewSwitcher(), mDaysToShow, getEventLoader(), getResources(), this);
            v.setLayoutParams(new ViewSwitcher.LayoutParams(ViewSwitcher.LayoutParams.MATCH_PARENT, ViewSwitcher.LayoutParams.MATCH_PARENT));
            v.setAvailabilityClick(availabilityClick);
            v.setUnavailabilityClick(unavailabilityClick);
            v.setArrowListener(arrowListener);
            v.setActiveTime(activeTime);
            v.setDateSelectedCallback(mDateSelectedCallback);
            v.setPageChangeListener(mPageChangeListener);
            v.setDeleteRefresh(deleteRefresh);
            // Registering lets a long press on the page open the activity's context menu.
            mActivity.registerForContextMenu(v);
            return v;

        } else {
            v = new DayView(getContext(), getViewSwitcher(), 1, getEventLoader(), getResources(), this);
            v.setLayoutParams(new ViewSwitcher.LayoutParams(ViewSwitcher.LayoutParams.MATCH_PARENT, ViewSwitcher.LayoutParams.MATCH_PARENT));
            v.setAvailabilityClick(availabilityClick);
            v.setUnavailabilityClick(unavailabilityClick);
            v.setArrowListener(arrowListener);
            v.setActiveTime(activeTime);
            v.setDateSelectedCallback(mDateSelectedCallback);
            v.setPageChangeListener(mPageChangeListener);
            v.setDeleteRefresh(deleteRefresh);
            mActivity.registerForContextMenu(v);
            return v;
        }
    }

    public void setActiveTime(AvailabilityItem activeTime) {
        this.activeTime = activeTime;
    }

    public void setArrowListener(CalendarActivity.TodayArrowListener arrowListener) {
        this.arrowListener = arrowListener;
        // Each child is cast to DayView, so every view in the switcher must come from makeView.
        // Pages made later get the new listener from the field.
        for (int i = 0; i < getViewSwitcher().getChildCount(); i++) {
            DayView child = (DayView) getViewSwitcher().getChildAt(i);
            child.setArrowListener(this.arrowListener);
        }
    }

    public void setAvailabilityClick(CalendarActivity.AvailabilityClickListener availabilityClick) {
        this.availabilityClick = availabilityClick;
        for (int i = 0; i < getViewSwitcher().getChildCount(); i++) {
            DayView child = (DayView) getViewSwitcher().getChildAt(i);
            child.setAvailabilityClick(this.availabilityClick);
        }
    }

    public void setDateSelectedCallback(DateSelectedCallback callback) {
        // Stored only: pages already in the switcher keep their previous callback, and pages made
        // later by makeView get this one.
        mDateSelectedCallback = callback;
    }

    public void setDeleteRefresh(Runnable deleteRefresh) {
        this.deleteRefresh = deleteRefresh;
        for (int i = 0; i < getViewSwitcher().getChildCount(); i++) {
            DayView child = (DayView) getViewSwitcher().getChildAt(i);
            child.setDeleteRefresh(deleteRefresh);
        }
    }

    public void setPageChangeListener(DayView.PageChangeListener listener) {
        // Like the date callback, this reaches only pages made after this call.
        mPageChangeListener = listener;
    }

    public void setUnavailabilityClick(CalendarActivity.AvailabilityClickListener unavailabilityClick) {
        this.unavailabilityClick = unavailabilityClick;
        for (int i = 0; i < getViewSwitcher().getChildCount(); i++) {
            DayView child = (DayView) getViewSwitcher().getChildAt(i);
            child.setUnavailabilityClick(this.unavailabilityClick);
        }
    }

    /**
     * Changes only pages made by later makeView calls; pages already in the switcher keep their
     * day count.
     */
    public void setmWeekView(boolean isWeek, int dayCount) {
        mWeekView = isWeek;
        mDaysToShow = dayCount;
    }

}
