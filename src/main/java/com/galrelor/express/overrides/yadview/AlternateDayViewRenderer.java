package com.galrelor.express.overrides.yadview;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import com.google.code.yadview.DayViewResources;
import com.google.code.yadview.impl.BaseDayViewRenderer;

/**
 * Class to draw elements of day view at run time. This class is used to
 * override works done in Base Class {@link com.google.code.yadview.impl.BaseDayViewRenderer}.
 */
public class AlternateDayViewRenderer extends BaseDayViewRenderer {
    //Path is cached here and small changes are done in code, because
    //path.rewind() reuses the path instead of allocating a new one.
    private final Path halfHourPath = new Path();

    //Paint is cached here to avoid allocations while drawing.
    private final Paint halfHourPaint = new Paint();
    /**
     * 25 horizontal lines at 4 floats each fill all 100 slots. The vertical pass reuses this
     * buffer, so mHoursXPos must have at most 25 entries.
     */
    private final float[] lines = new float[100];

    public AlternateDayViewRenderer(DayViewResources dayViewResources) {
        super(dayViewResources);
        halfHourPaint.setColor(mDayViewResources.getCalendarGridLineInnerHorizontalColor());
        halfHourPaint.setStyle(Paint.Style.STROKE);
        // Dash pattern of 4 px drawn, then 8 px skipped, starting at phase 0.
        halfHourPaint.setPathEffect(new DashPathEffect(new float[]{4, 8}, 0));
    }

    /**
     * Draws the grid lines for hourly and half-hourly.
     * @param canvas Canvas object on which lines are drawn.
     * @param paint Paint object with which lines are drawn.
     * @param mHoursXPos x positions of the vertical lines. The last one is the end point of the hour lines.
     * @param top starting position of the vertical lines.
     * @param bottom final position of the vertical lines.
     * @param hours value added to the hour gap to get the distance between two hour lines.
     */
    @Override
    public void drawGridLines(Canvas canvas, Paint paint, int [] mHoursXPos, float top, float bottom, int hours) {
        // Distance between consecutive hour lines, e.g. hours 59 plus an hour gap of 1 gives 60.
        float hourGap = hours + mDayViewResources.getHourGap();
        int y = 0;
        int position = 0;
        int index;

        paint.setColor(mDayViewResources.getCalendarGridLineInnerHorizontalColor());
        paint.setStrokeWidth(mDayViewResources.getGridLineWidth());
        paint.setAntiAlias(false);

        // Inclusive bound: 25 lines for hours 0 through 24, so the line at the end of the day is
        // drawn too.
        for (int i = 0; i <= 24 ; i++) {
            lines[position++] = mDayViewResources.getGridLineLeftMargin() + (int)(mDayViewResources.getHoursTextSize() * 1.5);
            lines[position++] = y;
            lines[position++] = mHoursXPos[mHoursXPos.length - 1];
            lines[position++] = y;
            // Truncates after every step, so the error does not add up: hourGap 60.5 gives 0, 60,
            // 120, not 0, 60.5, 121.
            y = (int) (y + hourGap);
        }

        if (mDayViewResources.getCalendarGridLineInnerVerticalColor() != mDayViewResources.getCalendarGridLineInnerHorizontalColor()) {
            index = 0;
            // position counts floats, 4 per line. The vertical colour is applied only after the
            // horizontal lines are drawn.
            canvas.drawLines(lines, 0, position, paint);
            paint.setColor(mDayViewResources.getCalendarGridLineInnerVerticalColor());
        } else {
            index = 0;
            canvas.drawLines(lines, 0, position, paint);
        }

        // Draw the vertical grid lines
        for (int i = 0; i < mHoursXPos.length; i++) {
            int x = mHoursXPos[i];
            lines[index++] = x;
            lines[index++] = top;
            lines[index++] = x;
            lines[index++] = bottom;
        }

        canvas.drawLines(lines, 0, index, paint);

        // Draw dashed grid lines at hourGap/2
        if (hourGap > 70) {
            float halfYPos;
            int startGap = mHoursXPos[0];
            int endGap1 = (int)(mDayViewResources.getGridLineLeftMargin()
                    + mDayViewResources.getHoursTextSize() * 1.5
                    + startGap);
            int endGap2 = (int)(startGap
                    + (mDayViewResources.getGridLineLeftMargin()
                    + mDayViewResources.getHoursTextSize() * 1.5)
                    / 2);
            int endGap3 = mHoursXPos[mHoursXPos.length - 1];
            y = 0;

            for (int i = 0; i < 24 ; i++) {
                int prevY = y;
                y = (int) (y + hourGap);
                // Midpoint of each of the 24 hour bands, so no line falls below the 24:00
                // line.
                halfYPos = (prevY + y) / 2.0F;
                // rewind() empties the path but keeps its storage for the next line.
                halfHourPath.rewind();
                halfHourPath.moveTo(startGap, halfYPos);
                halfHourPath.lineTo(endGap1, halfYPos);
                halfHourPath.moveTo(endGap2, halfYPos);
                halfHourPath.lineTo(endGap3, halfYPos);
                canvas.drawPath(halfHourPath, halfHourPaint);
            }
        }
    }
}
