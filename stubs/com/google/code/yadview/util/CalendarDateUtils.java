/*
 * Stand-in for the yadview day-view library (com.google.code.yadview), which no registry serves:
 * only the members that the app's overrides (com.galrelor.express.overrides.yadview) and MBEvent call.
 */
package com.google.code.yadview.util;

/** Dates as the day view reads them, with the week start from the preferences. */
public class CalendarDateUtils {
    private final PreferencesUtils preferencesUtils;

    public CalendarDateUtils(PreferencesUtils preferencesUtils) {
        this.preferencesUtils = preferencesUtils;
    }
}
