/*
 * Stand-in for the yadview day-view library (com.google.code.yadview), which no registry serves:
 * only the members that the app's overrides (com.galrelor.express.overrides.yadview) and MBEvent call.
 */
package com.google.code.yadview.impl;

import android.content.Context;
import android.widget.ViewSwitcher;

import com.google.code.yadview.DayViewDependencyFactory;
import com.google.code.yadview.DayViewEventLoader;
import com.google.code.yadview.DayViewRenderer;
import com.google.code.yadview.DayViewResources;
import com.google.code.yadview.DayViewScrollingController;
import com.google.code.yadview.EventRenderer;
import com.google.code.yadview.EventResource;
import com.google.code.yadview.util.CalendarDateUtils;
import com.google.code.yadview.util.EventRenderingUtils;
import com.google.code.yadview.util.PreferencesUtils;
import com.google.code.yadview.util.TimeZoneUtils;
import com.google.common.eventbus.EventBus;

/**
 * Makes the day views of a ViewSwitcher (subclasses say which view, in makeView) and the parts
 * they are built from, all reading the preferences file named at construction.
 */
public abstract class DefaultDayViewFactory implements ViewSwitcher.ViewFactory, DayViewDependencyFactory {
    private final Context mContext;
    private final ViewSwitcher mViewSwitcher;
    private final DayViewResources mResources;
    private final DayViewEventLoader mEventLoader;
    private final String mPrefsName;

    public DefaultDayViewFactory(Context context, ViewSwitcher viewSwitcher, EventResource eventResource,
                                 String prefsName, DayViewResources resources) {
        mContext = context;
        mViewSwitcher = viewSwitcher;
        mResources = resources;
        mPrefsName = prefsName;
        mEventLoader = new DayViewEventLoader(eventResource);
    }

    public Context getContext() { return mContext; }
    public ViewSwitcher getViewSwitcher() { return mViewSwitcher; }
    public DayViewResources getResources() { return mResources; }
    public DayViewEventLoader getEventLoader() { return mEventLoader; }

    @Override
    public DayViewRenderer buildDayViewRenderer() { return new BaseDayViewRenderer(mResources); }

    @Override
    public DayViewScrollingController buildScrollingController(EventBus eventBus) { return new DayViewScrollingController(eventBus); }

    @Override
    public TimeZoneUtils buildTimezoneUtils() { return new TimeZoneUtils(mPrefsName); }

    @Override
    public PreferencesUtils buildPreferencesUtils() { return new PreferencesUtils(mPrefsName); }

    @Override
    public CalendarDateUtils buildDateUtils() { return new CalendarDateUtils(buildPreferencesUtils()); }

    @Override
    public EventRenderingUtils buildRenderingUtils() { return new EventRenderingUtils(); }
}
