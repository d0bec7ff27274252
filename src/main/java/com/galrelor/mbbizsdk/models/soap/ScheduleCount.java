/*
 * Holds the counts of classes, appointments and unavailabilities on one calendar day, with the day
 * built from a start date plus an offset read from an XML node. The constructor copies the given
 * date into a new Calendar and truncates it to midnight, so the caller's Calendar is not changed.
 */
package com.galrelor.mbbizsdk.models.soap;

import com.galrelor.express.util.CalendarUtils;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.api.xml.XmlNode;

import java.util.Calendar;

public class ScheduleCount extends DataModel{

	public int mNumClasses;

	public int mNumAppts;

	public int mNumUnavailabilities;

	// this could be just the date portion, or entire date time...
	// treat as date only
	public Calendar mDate;

	public ScheduleCount(Calendar date, int classes, int appts, int unavailabilities) {
		super();
		mDate = Calendar.getInstance();
		mDate.setTimeInMillis(date.getTimeInMillis());
		CalendarUtils.setToMidnight(mDate);
		mNumAppts = appts;
		mNumClasses = classes;
		mNumUnavailabilities = unavailabilities;
	}

	public static ScheduleCount createScheduleCountFromXmlNode(Calendar today, XmlNode e) {
		int appts = e.getInt("Appointments");
		int classes = e.getInt("Classes");
		int unavails = e.getInt("Unavailabilities");
		// Number of days after today; a negative value moves back.
		int daysOffset = e.getInt("DaysFromStartDate");
		// create a date using the offset
		Calendar date = Calendar.getInstance();
		date.setTimeInMillis(today.getTimeInMillis());
		// Example: today plus an offset of 3 gives the day three days later, which the constructor
		// then sets to midnight.
		date.add(Calendar.DAY_OF_YEAR, daysOffset);
		return new ScheduleCount(date, classes, appts, unavails);
	}

	/**
	 * Unavailabilities are not counted: 4 classes and 2 appointments give 6.
	 */
	public int getTotal(){
		return mNumClasses + mNumAppts;
	}

	@Override
	public String toString() {
		return Utilities.printableDate(mDate) + ", Classes: " + mNumClasses + " Appts: " + mNumAppts + " Unavails: " + mNumUnavailabilities;
	}
}
