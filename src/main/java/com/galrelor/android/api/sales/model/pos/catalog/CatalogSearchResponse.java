/*
 * Carries a page of catalog search results: the items, a count, a link to the next page and any
 * API messages. requestPending reports whether those messages mark the search as pending.
 */
package com.galrelor.android.api.sales.model.pos.catalog;

import com.galrelor.android.api.sales.model.MBApiErrorResponse;

public class CatalogSearchResponse {
    public static final String REQUEST_PENDING_CODE = "RequestPending";

    private int Count;
    private CatalogItem[] Items;
    private MBApiErrorResponse[] Messages;
    private String NextPageLink;

    public CatalogSearchResponse() {

    }

    public int getCount() {
        return this.Count;
    }

    public CatalogItem[] getItems() {
        return this.Items;
    }

    public MBApiErrorResponse[] getMessages() {
        return this.Messages;
    }

    public String getNextPageLink() {
        return this.NextPageLink;
    }

    /**
     * Matches REQUEST_PENDING_CODE ignoring case and returns true at the first match. Null or
     * empty messages give false.
     */
    public boolean requestPending() {
        if ((this.Messages != null) && (this.Messages.length>0)) {
            for(MBApiErrorResponse item : this.Messages) {
                if(item.getCode().equalsIgnoreCase(REQUEST_PENDING_CODE)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setCount(int value) {
        this.Count = value;
    }

    public void setItems(CatalogItem[] value) {
        this.Items = value;
    }

    public void setMessages(MBApiErrorResponse[] value) {
        this.Messages = value;
    }

    public void setNextPageLink(String value) {
        this.NextPageLink = value;
    }
}
