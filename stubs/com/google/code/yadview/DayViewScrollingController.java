/*
 * Stand-in for the yadview day-view library (com.google.code.yadview), which no registry serves:
 * only the members that the app's overrides (com.galrelor.express.overrides.yadview) and MBEvent call.
 */
package com.google.code.yadview;

import com.google.common.eventbus.EventBus;

/** Scrolls the day view; posts what it does on the view's event bus. */
public class DayViewScrollingController {
    private final EventBus eventBus;

    public DayViewScrollingController(EventBus eventBus) {
        this.eventBus = eventBus;
    }
}
