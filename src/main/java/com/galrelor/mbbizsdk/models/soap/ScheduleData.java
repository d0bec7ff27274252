/*
 * Collects a schedule's day entries and its unavailabilities in two lists that start empty and
 * grow through the add methods.
 */
package com.galrelor.mbbizsdk.models.soap;

import java.util.ArrayList;

public class ScheduleData extends DataModel {

    private static final long serialVersionUID = 1L;

    private ArrayList<ScheduleItems> scheduleDayList;

    private ArrayList<Unavailability> unavailabilities;

    public ScheduleData () {
        super();
        scheduleDayList = new ArrayList<ScheduleItems>();
        unavailabilities = new ArrayList<Unavailability>();
    }

    public void addScheduleDay (ScheduleItems item) {
        scheduleDayList.add(item);
    }

    public void addUnavailability(Unavailability unavailability) {
        unavailabilities.add(unavailability);
    }

    /**
     * Returns the live list, so changes a caller makes alter this object's contents.
     */
    public ArrayList<ScheduleItems> getScheduleDayList () {
        return scheduleDayList;
    }

    public ArrayList<Unavailability> getUnavailabilities() {
        return unavailabilities;
    }

}
