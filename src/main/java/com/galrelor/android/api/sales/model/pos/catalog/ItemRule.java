/*
 * A rule record with a key, an operation, a rule name and a list of values, all stored as plain
 * strings; nothing here interprets or checks them, and every field starts null.
 */
package com.galrelor.android.api.sales.model.pos.catalog;

import java.io.Serializable;

public class ItemRule implements Serializable {
    private String Key;
    private String Operation;
    private String Rule;
    private String[] Values;

    public String getKey() {
        return Key;
    }

    public String getOperation() {
        return Operation;
    }

    public String getRule() {
        return Rule;
    }

    public String[] getValues() {
        return Values;
    }

    public void setKey(String key) {
        Key = key;
    }

    public void setOperation(String operation) {
        Operation = operation;
    }

    public void setRule(String rule) {
        Rule = rule;
    }

    public void setValues(String[] values) {
        Values = values;
    }
}
