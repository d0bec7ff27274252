/*
 * Stand-in for the yadview day-view library (com.google.code.yadview), which no registry serves:
 * only the members that the app's overrides (com.galrelor.express.overrides.yadview) and MBEvent call.
 */
package com.google.code.yadview;

/** One item on the day view: its text, colours, staff column and span in days, minutes and millis. */
public class Event implements Comparable<Event>, Cloneable {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    protected long id;
    protected CharSequence title;
    protected CharSequence location;
    protected int color;
    protected int textColor;
    protected boolean allDay;
    /** Julian days. */
    protected int startDay;
    protected int endDay;
    /** Minutes since midnight. */
    protected int startTime;
    protected int endTime;
    protected long startMillis;
    protected long endMillis;
    protected boolean hasAlarm;
    protected boolean isRepeating;
    protected int selfAttendeeStatus;
    protected String organizer;
    protected boolean guestsCanModify;
    protected int staffIndex;
    protected String staffId;

    /** All-day events, and events lasting a day or more, go in the all-day area. */
    public boolean drawAsAllday() {
        return allDay || endMillis - startMillis >= DAY_MILLIS;
    }

    @Override
    public int compareTo(Event another) {
        return Long.compare(startMillis, another.startMillis);
    }

    @Override
    public Event clone() throws CloneNotSupportedException {
        return (Event) super.clone();
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public CharSequence getTitle() { return title; }
    public void setTitle(CharSequence title) { this.title = title; }
    public CharSequence getLocation() { return location; }
    public void setLocation(CharSequence location) { this.location = location; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public int getTextColor() { return textColor; }
    public void setTextColor(int textColor) { this.textColor = textColor; }
    public void setAllDay(boolean allDay) { this.allDay = allDay; }
    public int getStartDay() { return startDay; }
    public void setStartDay(int startDay) { this.startDay = startDay; }
    public int getEndDay() { return endDay; }
    public void setEndDay(int endDay) { this.endDay = endDay; }
    public int getStartTime() { return startTime; }
    public void setStartTime(int startTime) { this.startTime = startTime; }
    public int getEndTime() { return endTime; }
    public void setEndTime(int endTime) { this.endTime = endTime; }
    public long getStartMillis() { return startMillis; }
    public void setStartMillis(long startMillis) { this.startMillis = startMillis; }
    public long getEndMillis() { return endMillis; }
    public void setEndMillis(long endMillis) { this.endMillis = endMillis; }
    public void setHasAlarm(boolean hasAlarm) { this.hasAlarm = hasAlarm; }
    public void setRepeating(boolean repeating) { this.isRepeating = repeating; }
    public void setSelfAttendeeStatus(int status) { this.selfAttendeeStatus = status; }
    public String getOrganizer() { return organizer; }
    public void setOrganizer(String organizer) { this.organizer = organizer; }
    public void setGuestsCanModify(boolean guestsCanModify) { this.guestsCanModify = guestsCanModify; }
    public int getStaffIndex() { return staffIndex; }
    public void setStaffIndex(int staffIndex) { this.staffIndex = staffIndex; }
    public String getStaffID() { return staffId; }
    public void setStaffID(String staffId) { this.staffId = staffId; }
}
