/*
 * One keyed metadata entry holding a text value, a label, a type and a list of rules. The rule
 * checks scan the Rules array for a named rule and read its value as a boolean. Edited is a
 * separate flag that changes only through its setter.
 */
package com.galrelor.android.api.sales.model.pos.catalog;

import java.io.Serializable;

public class ItemMetadata implements Serializable {
    private boolean Edited;
    private String Key;
    private String Label;
    private ItemMetadataRule[] Rules;
    private String Type;
    private String Value;

    public String getKey() {
        return Key;
    }

    public String getLabel() {
        return Label;
    }

    public ItemMetadataRule[] getRules() {
        return Rules;
    }

    public String getType() {
        return Type;
    }

    public String getValue() {
        return Value;
    }

    /**
     * The first non-null rule named exactly "Editable" decides, read with Boolean.parseBoolean, so
     * "TRUE" gives true and any later duplicates are ignored. No rules, or no matching rule, gives
     * false.
     */
    public boolean isEditable() {
        if (getRules() != null && getRules().length > 0) {
            for (ItemMetadataRule rule : getRules()) {
                if (rule != null && "Editable".equals(rule.getRule())) {
                    return Boolean.parseBoolean(rule.getValue());
                }
            }
        }
        return false;
    }

    public boolean isEdited() {
        return Edited;
    }

    /**
     * Uses the same lookup as isEditable, for the "Required" rule, and also defaults to false.
     */
    public boolean isRequired() {
        if (getRules() != null && getRules().length > 0) {
            for (ItemMetadataRule rule : getRules()) {
                if (rule != null && "Required".equals(rule.getRule())) {
                    return Boolean.parseBoolean(rule.getValue());
                }
            }
        }
        return false;
    }

    public void setEdited(boolean edited) {
        Edited = edited;
    }

    public void setKey(String key) {
        Key = key;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public void setRules(ItemMetadataRule[] rules) {
        Rules = rules;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setValue(String value) {
        Value = value;
    }
}
