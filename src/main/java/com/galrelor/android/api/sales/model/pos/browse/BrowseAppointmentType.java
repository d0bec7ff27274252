package com.galrelor.android.api.sales.model.pos.browse;

/**
 * An appointment type (session type) offered at a location.
 */
public class BrowseAppointmentType {
    private int Id;
    private String Name;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
