/*
 * One option choice with a display name, a value and a free-form map of string properties; the map
 * is kept by reference, so changes made through the getter show up here.
 */
package com.galrelor.android.api.sales.model.pos.catalog;

import java.io.Serializable;
import java.util.Map;

public class ItemOptionItem implements Serializable {

    private String Name;
    private Map<String, String> Properties;
    private String Value;

    public String getName() {
        return Name;
    }

    public Map<String, String> getProperties() {
        return Properties;
    }

    public String getValue() {
        return Value;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setProperties(Map<String, String> properties) {
        Properties = properties;
    }

    public void setValue(String value) {
        Value = value;
    }
}
