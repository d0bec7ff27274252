/*
 * Carries one page of a catalog feed: the item-or-package containers, the Count, Skip and Top
 * numbers, and any API messages. The feed id and expiration time are transient, so they stay out
 * of serialization and change only through their setters. requestPending scans the messages for a
 * pending marker.
 */
package com.galrelor.android.api.sales.model.pos.catalog;

import com.galrelor.android.api.sales.model.MBApiErrorResponse;

import java.util.Calendar;

public class CatalogFeedResponse {
    private transient String catalogFeedId;
    private transient Calendar expirationDate;

    private int Count;
    private CatalogItemOrPackageContainer[] Items;
    private MBApiErrorResponse[] Messages;
    private int Skip;
    private int Top;

    public CatalogFeedResponse() {}

    public String getCatalogFeedId() {
        return this.catalogFeedId;
    }

    public int getCount() {
        return this.Count;
    }

    public Calendar getExpirationDate() {
        return this.expirationDate;
    }

    public CatalogItemOrPackageContainer[] getItems() {
        return this.Items;
    }

    public MBApiErrorResponse[] getMessages() {
        return this.Messages;
    }

    public int getSkip() {
        return this.Skip;
    }

    public int getTop() {
        return this.Top;
    }

    /**
     * Returns true when any message has the code RequestPending, ignoring case. A null or empty
     * message array gives false.
     */
    public boolean requestPending() {
        if ((this.Messages!= null) && (this.Messages.length > 0)) {
            for(MBApiErrorResponse item : this.Messages) {
                if (item.getCode().equalsIgnoreCase("RequestPending")) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setCatalogFeedId(String value) {
        this.catalogFeedId = value;
    }

    public void setCount(int value) {
        this.Count = value;
    }

    public void setExpirationDate(Calendar expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * Sets expiry to now plus the cache duration minus the processing time, in seconds. For
     * example, 300 and 20 give 280. With 300 and 400 the result would be negative, so it falls
     * back to the full 300.
     */
    public void setExpirationTime(int cacheDuration, int processTime) {
        this.expirationDate = Calendar.getInstance();
        int time = cacheDuration - processTime;
        time = time >= 0? time: cacheDuration;
        this.expirationDate.add(Calendar.SECOND, time);
    }

    public void setItems(CatalogItemOrPackageContainer[] value) {
        this.Items = value;
    }

    public void setMessages(MBApiErrorResponse[] value) {
        this.Messages = value;
    }

    public void setSkip(int value) {
        this.Skip = value;
    }

    public void setTop(int value) {
        this.Top = value;
    }
}
