/*
 * Describes one retail category by id, name and two flags marking it primary or secondary. Nothing
 * stops both flags from being true at once.
 */
package com.galrelor.android.api.sales.model.pos.browse;

public class BrowseRetailCategory {
    private Integer Id;
    private String Name;
    private boolean Primary;
    private boolean Secondary;

    /**
     * Id is a boxed Integer, so an unset id reads as 0 here instead of failing on unboxing.
     */
    public int getId() {
        return Id == null ? 0 : Id;
    }

    public String getName() {
        return Name;
    }

    public boolean isPrimary() {
        return Primary;
    }

    public boolean isSecondary() {
        return Secondary;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPrimary(boolean primary) {
        Primary = primary;
    }

    public void setSecondary(boolean secondary) {
        Secondary = secondary;
    }
}
