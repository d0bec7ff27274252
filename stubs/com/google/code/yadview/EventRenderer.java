/*
 * Stand-in for the yadview day-view library (com.google.code.yadview), which no registry serves:
 * only the members that the app's overrides (com.galrelor.express.overrides.yadview) and MBEvent call.
 */
package com.google.code.yadview;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/** Draws events onto the day view. */
public interface EventRenderer {
    void prepareForEvents(ArrayList<Event> eventsAfterAdjust);

    void drawEvent(EventLayout layout, Canvas canvas, Paint eventPaint, Paint borderPaint,
                   int rowIndex, int columnIndex, boolean isSelected, boolean isFocused);
}
