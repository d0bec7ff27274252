/*
 * Holds the filters for an appointment search: start and end times as strings, plus optional
 * location, session type and staff ids. Start and end can be set as text or from a Calendar. A
 * Calendar is turned into text by the shared formatter, and whichever setter runs last wins.
 */
package com.galrelor.android.api.sales.model.pos.catalog;

import org.apache.commons.lang3.time.FastDateFormat;

import java.util.Calendar;
import java.util.Locale;

/**
 * Search definition for the Sales appointment's catalog
 */
public class AppointmentSearchDefinition {
    /**
     * The pattern gives the date, a 'T', 24-hour time to the second, and a numeric offset with a
     * colon. FastDateFormat is thread-safe, so one static instance serves all objects.
     */
    public static final FastDateFormat ISO_DATETIME_TIME_ZONE_FORMAT = FastDateFormat.getInstance("yyyy-MM-dd'T'HH:mm:ssZZ", Locale.US);
    private String End;
    private Integer LocationId;
    private Integer SessionTypeId;
    private Integer StaffId;
    private String Start;

    public AppointmentSearchDefinition() {
    }

    public void setEnd(String value) {
        this.End = value;
    }

    public void setStart(String value) {
        this.Start = value;
    }

    public void setEnd(Calendar utcEnd) {
        this.End = ISO_DATETIME_TIME_ZONE_FORMAT.format(utcEnd);
    }

    public void setStart(Calendar utcStart) {
        this.Start = ISO_DATETIME_TIME_ZONE_FORMAT.format(utcStart);
    }

    public String getEnd() {
        return this.End;
    }

    public Integer getLocationId() {
        return this.LocationId;
    }

    public Integer getSessionTypeId() {
        return this.SessionTypeId;
    }

    public Integer getStaffId() {
        return this.StaffId;
    }

    public String getStart() {
        return this.Start;
    }

    public void setLocationId(Integer value) {
        this.LocationId = value;
    }

    public void setSessionTypeId(Integer value) {
        this.SessionTypeId = value;
    }

    public void setStaffId(Integer value) {
        this.StaffId = value;
    }
}
