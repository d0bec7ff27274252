/*
 * A named rule and its text value, used by metadata entries and price metadata; ItemMetadata reads
 * the value with Boolean.parseBoolean.
 */
package com.galrelor.android.api.sales.model.pos.catalog;

import java.io.Serializable;

public class ItemMetadataRule implements Serializable {
    private String Rule;
    private String Value;

    public String getRule() {
        return Rule;
    }

    public String getValue() {
        return Value;
    }

    public void setRule(String rule) {
        Rule = rule;
    }

    public void setValue(String value) {
        Value = value;
    }
}
