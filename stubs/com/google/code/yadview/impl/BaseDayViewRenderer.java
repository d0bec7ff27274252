/*
 * Stand-in for the yadview day-view library (com.google.code.yadview), which no registry serves:
 * only the members that the app's overrides (com.galrelor.express.overrides.yadview) and MBEvent call.
 */
package com.google.code.yadview.impl;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.google.code.yadview.DayViewRenderer;
import com.google.code.yadview.DayViewResources;

/** Draws the hour lines across the day and the vertical line at each day column. */
public class BaseDayViewRenderer implements DayViewRenderer {
    protected final DayViewResources mDayViewResources;

    public BaseDayViewRenderer(DayViewResources dayViewResources) {
        mDayViewResources = dayViewResources;
    }

    @Override
    public void drawGridLines(Canvas canvas, Paint paint, int[] hoursXPos, float top, float bottom, int hours) {
        float hourGap = hours + mDayViewResources.getHourGap();
        paint.setColor(mDayViewResources.getCalendarGridLineInnerHorizontalColor());
        paint.setStrokeWidth(mDayViewResources.getGridLineWidth());
        paint.setAntiAlias(false);
        float right = hoursXPos[hoursXPos.length - 1];
        for (int i = 0; i <= 24; i++) {
            float y = i * hourGap;
            canvas.drawLine(mDayViewResources.getGridLineLeftMargin(), y, right, y, paint);
        }
        paint.setColor(mDayViewResources.getCalendarGridLineInnerVerticalColor());
        for (int x : hoursXPos) {
            canvas.drawLine(x, top, x, bottom, paint);
        }
    }
}
