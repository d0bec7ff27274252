package com.galrelor.express.overrides.yadview;

import com.google.code.yadview.EventLayout;
import com.google.code.yadview.h_2;

/**
 * Places an event in its staff member's column on the given page. Returns false for all-day
 * events, events starting on another date, and events whose staff column is not this column.
 */
public class StaffEventGeometry extends h_2 {
	/** Computes the event rectangle given the start/end times. */
	public boolean computeEventRect(int date, int column, int page, int staffPerPage, int left, int top,
		int cellWidth, EventLayout part) {

		if (part.f().drawAsAllday()) {
			return false;
		}

		float minuteHeight = mMinuteHeight;

		int staffIndex = part.f().getStaffIndex();
		int cellDate = part.f().getStartDay();
		if (date != cellDate) {
			return false;
		}

		int startCell = staffIndex;
		int startMinute = part.f().getStartTime();
		int endMinute = part.f().getEndTime();
		// Column of the event's staff member on the current page
		int cell = startCell - page * staffPerPage;
		int cellSpan = part.e();
		int cellCount = part.h();
		int startHour = startMinute / 60;
		int endHour = endMinute / 60;
		// An event ending exactly on the hour, e.g. 600 minutes, gives endHour 10 and then 9, so
		// only 9 hour gaps are added to its bottom edge.
		if (endHour * 60 == endMinute) {
			endHour--;
		}

		boolean done = false;

		if (cell == column) {
			part.z(top);
			part.z(part.n() + (int) (startMinute * minuteHeight));
			part.z(part.n() + startHour * mHourGap);

			part.q(top);
			part.q(part.d() + (int) (endMinute * minuteHeight));
			part.q(part.d() + (endHour * mHourGap - 1.0F));

			// Prevent a short event from getting too small.
			if (part.d() < part.n() + mMinEventHeight) {
				part.q(part.n() + mMinEventHeight);
			}
			done = true;
		}

		if (!done) {
			return false;
		}

		// Float division. For example, cellWidth 300, cellCount 2 and mCellMargin 1 give (300 - 3)
		// / 2 = 148.5, leaving a margin before, between and after the cells.
		float width = (float) (cellWidth - (cellCount + 1) * mCellMargin) / cellCount;
		part.s(left + cellSpan * (width + mCellMargin));
		float right = part.g() + width;

		// Cancelled events end halfway between left and the computed right.
		if( ((MBEvent)part.f()).isCancelled()){
			right = right - (right-left)/2;
		}

		part.y(right);

		return true;
	}
}
