/*
 * Stand-in for the yadview day-view library (com.google.code.yadview), which no registry serves:
 * only the members that the app's overrides (com.galrelor.express.overrides.yadview) and MBEvent call.
 */
package com.google.code.yadview;

import android.graphics.Canvas;
import android.graphics.Paint;

/** Draws the day view's background: its grid lines. */
public interface DayViewRenderer {
    void drawGridLines(Canvas canvas, Paint paint, int[] hoursXPos, float top, float bottom, int hours);
}
