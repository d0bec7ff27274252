/*
 * Abstract base for schedule entries that stores a string id and start and end Calendars as
 * ORMLite columns. It also has fields kept only in memory: server messages, the holiday-cancel
 * flag, the click times and a click listener.
 */
package com.galrelor.mbbizsdk.models.soap;

import android.text.format.Time;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.util.ArrayList;
import java.util.Calendar;

import org.jetbrains.annotations.NotNull;

/**
 * An item appearing in the Schedule.
 */
public abstract class ScheduleItem extends DataModel{

    private static final long serialVersionUID = 1L;

    /**
     * Callback that receives a time in milliseconds when an event is clicked.
     */
    public interface EventClickListener {
        void onClick (long milliseconds);
    }

    /**
     * Primary key column, so each item needs a non-null, unique id before it is saved.
     */
    @DatabaseField (id = true)
    @NotNull
    protected String id;

    /**
     * Serialized as a Java object blob, so the database cannot sort or filter on these times.
     */
    @DatabaseField (dataType = DataType.SERIALIZABLE)
    protected Calendar startDateTime;

    @DatabaseField (dataType = DataType.SERIALIZABLE)
    protected Calendar endDateTime;

    public Time clickStartTime;

    public Time clickEndTime;

    private ArrayList<String> serverMessages;

    /**
     * Whether this item was cancelled by a holiday.
     */
    private boolean holidayCancel;

    /**
     * Transient, so Java serialization of the item skips the listener; it has no database column
     * either.
     */
    private transient EventClickListener mEventClickedListener;

    public ScheduleItem () {
        super();
        serverMessages = new ArrayList<String>();
    }

    public Calendar getEndDateTime () {
        return endDateTime;
    }

    public String getId () {
        return id;
    }

    public ArrayList<String> getServerMessages () {
        return serverMessages;
    }

    public Calendar getStartDateTime () {
        return startDateTime;
    }

    public boolean isHolidayCancel () {
        return holidayCancel;
    }


    public void setEndDateTime (Calendar endDateTime) {
        this.endDateTime = endDateTime;
    }

    public void setHolidayCancel (boolean holidayCancel) {
        this.holidayCancel = holidayCancel;
    }

    public void setId (String id) {
        this.id = id;
    }


    /**
     * Stores the given list itself, replacing the one the constructor created.
     */
    public void setServerMessages (ArrayList<String> serverMessages) {
        this.serverMessages = serverMessages;
    }

    public void setStartDateTime (Calendar startDateTime) {
        this.startDateTime = startDateTime;
    }

    public EventClickListener getmEventClickedListener() {
        return mEventClickedListener;
    }

    public void setmEventClickedListener(EventClickListener mEventClickedListener) {
        this.mEventClickedListener = mEventClickedListener;
    }

}
