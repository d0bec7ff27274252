/*
 * Stand-in for the yadview day-view library (com.google.code.yadview), which no registry serves:
 * only the members that the app's overrides (com.galrelor.express.overrides.yadview) and MBEvent call.
 */
package com.google.code.yadview.util;

/** The time zone the day view shows, from the named shared-preferences file. */
public class TimeZoneUtils {
    private final String prefsName;

    public TimeZoneUtils(String prefsName) {
        this.prefsName = prefsName;
    }
}
