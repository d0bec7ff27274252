package com.galrelor.mbbizsdk.models.soap;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The session start times that fall within one bookable item, in the order added (ascending as
 * AppointmentRepository adds them).
 */
public class BookableTimes {
    private final ArrayList<Calendar> times = new ArrayList<>();

    public void addBookableTime(Calendar time) {
        times.add(time);
    }

    public ArrayList<Calendar> getTimes() {
        return times;
    }

    public int getCount() {
        return times.size();
    }
}
