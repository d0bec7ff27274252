/*
 * Stand-in for the yadview day-view library (com.google.code.yadview), which no registry serves:
 * only the members that the app's overrides (com.galrelor.express.overrides.yadview) and MBEvent call.
 */
package com.google.code.yadview;

import java.util.List;

/** Where the day view gets its events from. */
public interface EventResource {
    int getEventAccessLevel(Event event);

    /** The events of numDays days from the Julian day startDay. */
    List<Event> get(int startDay, int numDays, Predicate predicate);
}
