/*
 * ORMLite maps this class to the "universal_customer_account" table, keyed by the id string, with
 * a timestamp in epoch milliseconds that isExpired compares against the clock.
 */
package com.galrelor.mbbizsdk.database.sql.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.concurrent.TimeUnit;

@DatabaseTable(tableName = "universal_customer_account")
public class UniversalCustomerAccount {
    /**
     * siteId is stored under the column "siteID", so queries on that field should use this
     * constant.
     */
    public static final String SITE_ID_COLUMN = "siteID";

    public static final long EXPIRY_OFFSET = 7;

    @DatabaseField(id = true)
    String id;

    @DatabaseField
    int regionId;

    @DatabaseField(columnName = SITE_ID_COLUMN)
    String siteId;

    @DatabaseField
    long timestamp;


    public String getId() {
        return id;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getSiteId() {
        return siteId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * True once more than seven days have passed since timestamp. With timestamp 0, expiry begins
     * after 604,800,000 ms, and exactly seven days does not yet count as expired.
     */
    public boolean isExpired() {
        return (timestamp + TimeUnit.DAYS.toMillis(EXPIRY_OFFSET)) < System.currentTimeMillis();
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
