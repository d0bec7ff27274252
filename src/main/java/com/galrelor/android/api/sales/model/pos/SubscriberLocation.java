/*
 * Stores a location's int id, name and active flag behind plain accessors; it implements
 * Serializable like StaffUser, which keeps an array of these, and an id never set reads as 0.
 */
package com.galrelor.android.api.sales.model.pos;

import java.io.Serializable;

public class SubscriberLocation implements Serializable {

    private boolean Active;

    private int Id;

    private String Name;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public boolean isActive() {
        return Active;
    }

    public void setActive(boolean active) {
        Active = active;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setName(String name) {
        Name = name;
    }
}
