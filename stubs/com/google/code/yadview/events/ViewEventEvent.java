/*
 * Stand-in for the yadview day-view library (com.google.code.yadview), which no registry serves:
 * only the members that the app's overrides (com.galrelor.express.overrides.yadview) and MBEvent call.
 */
package com.google.code.yadview.events;

import com.google.code.yadview.Event;

/** Posted on the day view's bus when an event is opened. */
public class ViewEventEvent {
    private final Event event;

    public ViewEventEvent(Event event) {
        this.event = event;
    }

    public Event getEvent() { return event; }
}
