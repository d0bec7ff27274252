/*
 * A Serializable pair of strings that links an item to something else by link type and reference
 * id; both start null and are set without validation.
 */
package com.galrelor.android.api.sales.model.pos.catalog;

import java.io.Serializable;

public class ItemLink implements Serializable {

    private String LinkType;
    private String ReferenceId;

    public String getLinkType() {
        return LinkType;
    }

    public String getReferenceId() {
        return ReferenceId;
    }

    public void setLinkType(String linkType) {
        LinkType = linkType;
    }

    public void setReferenceId(String referenceId) {
        ReferenceId = referenceId;
    }
}
