/*
 * Pairs a reference id with a type string, both stored as given and returned unchanged by the
 * getters, with no checks.
 */
package com.galrelor.android.api.sales.model.pos;

public class DiscountReference {
    private String ReferenceId;
    private String Type;

    public String getReferenceId() {
        return ReferenceId;
    }

    public String getType() {
        return Type;
    }

    public void setReferenceId(String referenceId) {
        ReferenceId = referenceId;
    }

    public void setType(String type) {
        Type = type;
    }
}
