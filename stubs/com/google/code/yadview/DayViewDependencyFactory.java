/*
 * Stand-in for the yadview day-view library (com.google.code.yadview), which no registry serves:
 * only the members that the app's overrides (com.galrelor.express.overrides.yadview) and MBEvent call.
 */
package com.google.code.yadview;

import com.google.code.yadview.util.CalendarDateUtils;
import com.google.code.yadview.util.EventRenderingUtils;
import com.google.code.yadview.util.PreferencesUtils;
import com.google.code.yadview.util.TimeZoneUtils;
import com.google.common.eventbus.EventBus;

/** Builds the parts a day view is made of. */
public interface DayViewDependencyFactory {
    DayViewRenderer buildDayViewRenderer();
    EventRenderer buildEventRenderer();
    DayViewScrollingController buildScrollingController(EventBus eventBus);
    TimeZoneUtils buildTimezoneUtils();
    PreferencesUtils buildPreferencesUtils();
    CalendarDateUtils buildDateUtils();
    EventRenderingUtils buildRenderingUtils();
}
