/*
 * Stand-in for the yadview day-view library (com.google.code.yadview), which no registry serves:
 * only the members that the app's overrides (com.galrelor.express.overrides.yadview), MBEvent and the
 * app's DayView call.
 */
package com.google.code.yadview;

import java.util.ArrayList;

/** Loads a day view's events from its EventResource. */
public class DayViewEventLoader {
    private final EventResource eventResource;

    public DayViewEventLoader(EventResource eventResource) {
        this.eventResource = eventResource;
    }

    /**
     * Fills events with the events of numDays days from the Julian day startDay, then runs the
     * success callback. This stand-in reads the resource (an in-memory cache) on the caller's
     * thread, so the load is never cancelled.
     */
    public void loadEventsInBackground(int numDays, ArrayList<Event> events, int startDay,
                                       Runnable successCallback, Runnable cancelCallback) {
        events.clear();
        events.addAll(eventResource.get(startDay, numDays, null));
        if (successCallback != null) {
            successCallback.run();
        }
    }

    /** Stops the loading thread; this stand-in keeps none. */
    public void stop() {
    }
}
