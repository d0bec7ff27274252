package com.galrelor.mbbizsdk.models.soap;

/**
 * One gender choice the site offers (GetGenders): its id and name, whether it is active, and
 * whether it is one of the system's own options.
 */
public class GenderOption {
    private final int id;
    private final String name;
    private final boolean active;
    private final boolean system;

    public GenderOption(int id, String name, boolean active, boolean system) {
        this.id = id;
        this.name = name;
        this.active = active;
        this.system = system;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isSystem() {
        return system;
    }

    @Override
    public String toString() {
        return name;
    }
}
