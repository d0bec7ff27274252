/*
 * Describes the SQLite "site" table and turns its rows into Site objects. The Columns enum
 * supplies each column's name, SQL type and position. PROJECTION and CREATE_DB are built from it
 * in enum order, so a cursor queried with PROJECTION has each column at its enum ordinal, which is
 * how fromCursor reads it.
 */
package com.galrelor.mbbizsdk.database.sql.models;

import android.database.Cursor;

import com.galrelor.mbbizsdk.database.sql.interfaces.ColumnMetaData;
import com.galrelor.mbbizsdk.models.soap.Site;

public class SiteModel {

    public static final String TABLE_SITE = "site";

    /**
     * The order of these constants matters: getIndex returns the ordinal, so reordering or
     * inserting a constant shifts every index fromCursor uses unless PROJECTION and the query
     * change with it.
     */
    public static enum Columns implements ColumnMetaData {
        ID ("_id" , "integer"),
        SITE_ID ("siteId", "text"),
        USERNAME ("username", "text"),
        SITE_NAME ("siteName", "text"),
        SORT_ORDER ("sortOrder", "integer"),
        LOGO_URL ("logoURL", "text"),
        DASHBOARD_ACCESS ("dashboardAccess", "integer"),
        PRICING_LEVEL ("pricingLevel", "text");

        private final String mName;
        private final String mType;
        private Columns(String name, String type) {
            mName = name;
            mType = type;
        }
        @Override public String getName() {
            return mName;
        }
        @Override public String getFullName() {
            return TABLE_SITE + "." + mName;
        }
        @Override public String getType() {
            return mType;
        }
        @Override public int getIndex() {
            return ordinal();
        }
    }

    /**
     * Lists the columns in enum order, so cursor column i holds Columns.values()[i]; for example
     * SITE_NAME has ordinal 3 and is read as "siteName" at index 3.
     */
    public static final String[] PROJECTION = new String[] {
        Columns.ID.getName(),
        Columns.SITE_ID.getName(),
        Columns.USERNAME.getName(),
        Columns.SITE_NAME.getName(),
        Columns.SORT_ORDER.getName(),
        Columns.LOGO_URL.getName(),
        Columns.DASHBOARD_ACCESS.getName(),
        Columns.PRICING_LEVEL.getName()
    };

    /**
     * Yields "create table site (_id integer primary key autoincrement, siteId text, username
     * text, ..., pricingLevel text);", so SQLite fills _id and no other column is declared not
     * null.
     */
    public static final String CREATE_DB = new StringBuilder()
            .append("create table ").append(TABLE_SITE).append(" (")
                .append(Columns.ID.getName()).append(" ").append(Columns.ID.getType()).append(" primary key autoincrement, ")
                .append(Columns.SITE_ID.getName()).append(" ").append(Columns.SITE_ID.getType()).append(", ")
                .append(Columns.USERNAME.getName()).append(" ").append(Columns.USERNAME.getType()).append(", ")
                .append(Columns.SITE_NAME.getName()).append(" ").append(Columns.SITE_NAME.getType()).append(", ")
                .append(Columns.SORT_ORDER.getName()).append(" ").append(Columns.SORT_ORDER.getType()).append(", ")
                .append(Columns.LOGO_URL.getName()).append(" ").append(Columns.LOGO_URL.getType()).append(", ")
                .append(Columns.DASHBOARD_ACCESS.getName()).append(" ").append(Columns.DASHBOARD_ACCESS.getType()).append(", ")
                .append(Columns.PRICING_LEVEL.getName()).append(" ").append(Columns.PRICING_LEVEL.getType())
            .append(");").toString();


    /**
     * Expects a cursor positioned on a row and laid out as PROJECTION; _id, username and sortOrder
     * are not read.
     */
    public static Site fromCursor(Cursor c) {
        Site result = new Site();
        result.setId(c.getString(Columns.SITE_ID.getIndex()));
        result.setName(c.getString(Columns.SITE_NAME.getIndex()));
        result.setLogoURL(c.getString(Columns.LOGO_URL.getIndex()));
        // Only a stored 1 gives true; 0 or any other integer gives false.
        result.setAllowsDashboardAccess(c.getInt(Columns.DASHBOARD_ACCESS.getIndex()) == 1);
        result.setPricingLevel(c.getString(Columns.PRICING_LEVEL.getIndex()));
        return result;
    }

}
