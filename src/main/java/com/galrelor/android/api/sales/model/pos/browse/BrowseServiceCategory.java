/*
 * Describes one service category by int id, name and a CServiceCategoryType, with plain getters
 * and setters and no checks.
 */
package com.galrelor.android.api.sales.model.pos.browse;

import com.galrelor.android.api.sales.model.enums.CServiceCategoryType;

public class BrowseServiceCategory {
    /**
     * Primitive int, so an unset id reads as 0, the same value BrowseRetailCategory.getId gives
     * for a null id.
     */
    private int Id;
    private String Name;
    private CServiceCategoryType Type;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public CServiceCategoryType getType() {
        return Type;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setType(CServiceCategoryType type) {
        Type = type;
    }
}
