package com.galrelor.express.overrides.yadview;

import com.google.code.yadview.EventGeometry;
import com.google.code.yadview.EventLayout;

/**
 * Child of {@link EventGeometry}. This class contains methods which generate event
 * rectangles of day view at run time.
 */
public class DayEventGeometry extends EventGeometry {
    /**
     * Returns false for all-day events and for dates outside the event's span. Otherwise sets the
     * layout's rectangle and returns true. Assumes the event is an MBEvent.
     */
    public boolean computeEventRect(
            int date, int left, int top, int cellWidth, int alpha, EventLayout eventLayout) {
        // Computes the size and position of the given event in its day column
        if (eventLayout.getEvent().drawAsAllday()) {
            //all-day events are not laid out here.
            return false;
        }

        float cellMinuteHeight = mMinuteHeight;
        int startDay = eventLayout.getEvent().getStartDay();
        int endDay = eventLayout.getEvent().getEndDay();
        if (startDay <= date && endDay >= date) {
            int startTime = eventLayout.getEvent().getStartTime();
            int endTime = eventLayout.getEvent().getEndTime();

            // Events starting before or ending after this day are clipped to it
            int startMinute = startDay >= date ? startTime : 0;
            if (endDay > date) {
                // 1440 minutes is the end of the day, so events continuing past this date are cut
                // at midnight.
                endTime = 1440;
            }
            int columnIndex = eventLayout.getColumn();
            int columnCount = eventLayout.getMaxColumns();
            int startHour = startMinute / 60;
            int endHour = endTime / 60;
            // An event ending exactly on the hour does not cross that hour's gap
            if (endHour * 60 == endTime) {
                endHour--;
            }

            float y = top;

            eventLayout.setTop(y);
            // Top adds one hour gap per whole hour passed: 9:30 (570) with minute height 1 and gap
            // 1 gives top + 570 + 9.
            eventLayout.setTop(eventLayout.getTop() + (int) (startMinute * cellMinuteHeight));
            eventLayout.setTop(eventLayout.getTop() + startHour * mHourGap);

            eventLayout.setBottom(y);
            eventLayout.setBottom(eventLayout.getBottom() + (int) (endTime * cellMinuteHeight));
            // The -1 keeps the bottom just above the next hour line.
            eventLayout.setBottom(eventLayout.getBottom() + (endHour * mHourGap - 1));

            // Make sure the event is at least the minimum height
            if (eventLayout.getBottom() < eventLayout.getTop() + mMinEventHeight) {
                eventLayout.setBottom(eventLayout.getTop() + mMinEventHeight);
            }

            // Width shared by columnCount columns with margins on both sides: cell 300, 2 columns,
            // margin 5, alpha 0 gives 142.5.
            float eventWidth = (cellWidth - (columnCount + 1) * mCellMargin - alpha) / (float) columnCount;
            eventLayout.setLeft(columnIndex * (mCellMargin + eventWidth) + left + alpha);
            float right = eventLayout.getLeft() + eventWidth;
            // Cancelled classes are drawn narrower
            if (((MBEvent) eventLayout.getEvent()).isCancelled()) {
                // Subtracts half the event's own width, so a cancelled event is half as wide.
                eventLayout.setRight(right - (right - eventLayout.getLeft()) / 2.0F);
            } else {
                eventLayout.setRight(right);
            }
            return true;
        }
        return false;
    }
}
