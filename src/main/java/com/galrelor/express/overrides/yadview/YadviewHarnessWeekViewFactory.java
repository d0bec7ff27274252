/*
 * Builds week pages for a ViewSwitcher and moves between them in the same way as the day factory.
 * Every page made here shows seven days and has no click, arrow, date, page-change or
 * delete-refresh handlers attached. goTo, the event-bus handlers and the renderers match the day
 * factory's.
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
import com.galrelor.express.ui.views.DayView;

public class YadviewHarnessWeekViewFactory extends DefaultDayViewFactory {
    private
    @SuppressWarnings("unused")
    static final String TAG = YadviewHarnessWeekViewFactory.class.getSimpleName();

    private Animation mInAnimationForward;
    private Animation mOutAnimationForward;
    private Animation mInAnimationBackward;
    private Animation mOutAnimationBackward;
    private Activity mActivity;

    /**
     * Guava's EventBus delivers events by parameter type, so this method and the overload below
     * handle different events.
     */
    @Subscribe
    public void handleShowDateEvent(ViewEventEvent event) {
        Toast.makeText(getContext(), "test! " + event.getEvent().toString(), Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void handleShowDateEvent(ShowDateInDayViewEvent event) {
        // Passes the selected time twice; goTo reads only the second argument.
        goTo(event.getSelectedTime(), event.getSelectedTime());
    }

    public YadviewHarnessWeekViewFactory(ViewSwitcher viewSwitcher, EventResource eventResource, Activity activity) {
        super(activity, viewSwitcher, eventResource, "yadview_harness.prefs", new AlternateEventRenderer.AlternateRendererDayViewResources(activity));
        this.mActivity = activity;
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
     * Selects day if the current page already shows it. Otherwise it sets the slide animations for
     * the direction, loads the switcher's other child with day and its events, and flips to it.
     */
    public void goTo(Time selected, Time day) {
        if (getViewSwitcher() == null) return;
        DayView view = (DayView) getViewSwitcher().getCurrentView();
        // The sign gives the direction: 0 means inside the visible range, positive means after it,
        // and negative means before it.
        int compare = view.compareToVisibleTimeRange(day);
        if (compare == 0) {
            view.setSelected(day, false, false);
        } else if (compare > 0) {
            // Time is after visible time range, need to go forward
            getViewSwitcher().setInAnimation(mInAnimationForward);
            getViewSwitcher().setOutAnimation(mOutAnimationForward);

            view = (DayView) getViewSwitcher().getNextView();
            view.setSelected(day, false, false);
            view.reloadEvents();
            // The animations and the new page's day and events are set before showNext, which uses
            // them as it flips.
            getViewSwitcher().showNext();
            // The shown page is now current, so it takes focus, updates its title and resumes
            // current-time updates.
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
        // Fixed at seven days per page; no handlers, callbacks or active time are set on the page.
        v = new DayView(getContext(), getViewSwitcher(), 7, getEventLoader(), getResources(), this);
        v.setLayoutParams(new ViewSwitcher.LayoutParams(ViewSwitcher.LayoutParams.MATCH_PARENT, ViewSwitcher.LayoutParams.MATCH_PARENT));
        // Registering lets a long press on the page open the activity's context menu.
        mActivity.registerForContextMenu(v);
        return v;


    }
}
