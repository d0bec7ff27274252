package com.galrelor.mbbizsdk.models.soap;

import java.io.Serializable;

/**
 * A bookable resource of the site (a room or a piece of equipment): its id and name. Two
 * resources are the same when their ids are; the name is what a list or spinner shows.
 */
public class Resource implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;

    public Resource(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Resource && ((Resource) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
