package com.galrelor.android.api.sales.model.pos.schedule;

/**
 * Identifies a schedule item: its number and its type ("Class", "Enrollment", "Appointment",
 * "AddOn", "Resource"); the number is unique only within one type.
 */
public class ScheduleItemId {
    private int Id;
    private String Type;

    public int getId() {
        return Id;
    }

    public String getType() {
        return Type;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setType(String type) {
        Type = type;
    }
}
