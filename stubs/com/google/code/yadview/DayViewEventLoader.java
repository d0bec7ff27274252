/*
 * Stand-in for the yadview day-view library (com.google.code.yadview), which no registry serves:
 * only the members that the app's overrides (com.galrelor.express.overrides.yadview) and MBEvent call.
 */
package com.google.code.yadview;

/** Loads a day view's events from its EventResource. */
public class DayViewEventLoader {
    private final EventResource eventResource;

    public DayViewEventLoader(EventResource eventResource) {
        this.eventResource = eventResource;
    }
}
