/*
 * Positions one timed event in a grid whose columns are staff members, paged staffPerPage columns
 * at a time. Top and bottom come from the start and end minutes plus hour gaps, and left and right
 * come from the event's sub-column slot. A false result means the event is not drawn in this cell.
 */
package com.galrelor.express.overrides.yadview;

import com.google.code.yadview.EventLayout;
import com.google.code.yadview.EventGeometry;

public class StaffEventGeometry extends EventGeometry {
	/** Computes the event rectangle given the start/end times. */
	public boolean computeEventRect(int date, int column, int page, int staffPerPage, int left, int top,
		int cellWidth, EventLayout part) {

		if (part.getEvent().drawAsAllday()) {
			return false;
		}

		float minuteHeight = mMinuteHeight;

		int staffIndex = part.getEvent().getStaffIndex();
		int cellDate = part.getEvent().getStartDay();
		if (date != cellDate) {
			return false;
		}

		int startCell = staffIndex;
		int startMinute = part.getEvent().getStartTime();
		int endMinute = part.getEvent().getEndTime();
		// Column of the event's staff member on the current page
		int cell = startCell - page * staffPerPage;
		int cellSpan = part.getColumn();
		int cellCount = part.getMaxColumns();
		int startHour = startMinute / 60;
		int endHour = endMinute / 60;
		// An end exactly on the hour, say 600 minutes, uses hour 9 rather than 10, so the next
		// hour's gap is not added to the bottom.
		if (endHour * 60 == endMinute) {
			endHour--;
		}

		boolean done = false;

		if (cell == column) {
			part.setTop(top);
			part.setTop(part.getTop() + (int) (startMinute * minuteHeight));
			part.setTop(part.getTop() + startHour * mHourGap);

			part.setBottom(top);
			part.setBottom(part.getBottom() + (int) (endMinute * minuteHeight));
			part.setBottom(part.getBottom() + (endHour * mHourGap - 1.0F));

			// Prevent a short event from getting too small.
			if (part.getBottom() < part.getTop() + mMinEventHeight) {
				part.setBottom(part.getTop() + mMinEventHeight);
			}
			done = true;
		}

		if (!done) {
			return false;
		}

		// Slots share the cell width minus a margin on each side: cellWidth 100, 2 slots and
		// margin 1 give (100 - 3) / 2 = 48.5, so slot 1 starts 49.5 in.
		float width = (float) (cellWidth - (cellCount + 1) * mCellMargin) / cellCount;
		part.setLeft(left + cellSpan * (width + mCellMargin));
		float right = part.getLeft() + width;

		// Cancelled events keep their left edge but are drawn half as wide.
		if( ((MBEvent)part.getEvent()).isCancelled()){
			right = right - (right-part.getLeft())/2;
		}

		part.setRight(right);

		return true;
	}
}
