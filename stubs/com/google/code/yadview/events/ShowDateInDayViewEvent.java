/*
 * Stand-in for the yadview day-view library (com.google.code.yadview), which no registry serves:
 * only the members that the app's overrides (com.galrelor.express.overrides.yadview) and MBEvent call.
 */
package com.google.code.yadview.events;

import android.text.format.Time;

/** Posted on the day view's bus to show a date. */
public class ShowDateInDayViewEvent {
    private final Time selectedTime;

    public ShowDateInDayViewEvent(Time selectedTime) {
        this.selectedTime = selectedTime;
    }

    public Time getSelectedTime() { return selectedTime; }
}
