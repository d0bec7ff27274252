/*
 * Stand-in for the yadview day-view library (com.google.code.yadview), which no registry serves:
 * only the members that the app's overrides (com.galrelor.express.overrides.yadview) and MBEvent call.
 */
package com.google.code.yadview.util;

/** The day view's preferences, kept in the named shared-preferences file. */
public class PreferencesUtils {
    private final String prefsName;

    public PreferencesUtils(String prefsName) {
        this.prefsName = prefsName;
    }
}
