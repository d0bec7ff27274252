/*
 * Describes the SQLite "staff" table and maps its rows to Staff objects. The Columns enum gives
 * each column's name, type and ordinal position. PROJECTION and CREATE_DB list the columns in that
 * order, so fromCursor can read by ordinal from a cursor queried with PROJECTION.
 */
package com.galrelor.mbbizsdk.database.sql.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galrelor.mbbizsdk.database.sql.interfaces.ColumnMetaData;
import com.galrelor.mbbizsdk.models.soap.Staff;

public class StaffModel {

    public static final String TABLE_STAFF = "staff";

    /**
     * Reordering these constants changes getIndex for every later column, and fromCursor relies on
     * those indexes.
     */
    public static enum Columns implements ColumnMetaData {
        ID ("_id" , "integer"),
        STAFF_ID ("staffId", "text"),
        FIRST_NAME ("firstName", "text"),
        LAST_NAME ("lastName", "text");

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
            return TABLE_STAFF + "." + mName;
        }
        @Override public String getType() {
            return mType;
        }
        @Override public int getIndex() {
            return ordinal();
        }
    }

    public static final String[] PROJECTION = new String[] {
        Columns.ID.getName(),
        Columns.STAFF_ID.getName(),
        Columns.FIRST_NAME.getName(),
        Columns.LAST_NAME.getName()
    };

    /**
     * Yields "create table staff (_id integer primary key autoincrement, staffId text, firstName
     * text, lastName text );".
     */
    public static final String CREATE_DB = new StringBuilder()
            .append("create table ").append(TABLE_STAFF).append(" (")
                .append(Columns.ID.getName()).append(" ").append(Columns.ID.getType()).append(" primary key autoincrement, ")
                .append(Columns.STAFF_ID.getName()).append(" ").append(Columns.STAFF_ID.getType()).append(", ")
                .append(Columns.FIRST_NAME.getName()).append(" ").append(Columns.FIRST_NAME.getType()).append(", ")
                .append(Columns.LAST_NAME.getName()).append(" ").append(Columns.LAST_NAME.getType()).append(" )")
                .append(";").toString();

    public static void insertStaff(Staff staff, SQLiteDatabase db) {

    }

    /**
     * Reads staffId at index 1, firstName at 2 and lastName at 3; the cursor must be positioned on
     * a row, and _id is not read.
     */
    public static Staff fromCursor(Cursor c) {
        Staff result = new Staff();
        result.setId(c.getString(Columns.STAFF_ID.getIndex()));
        result.setFirstName(c.getString(Columns.FIRST_NAME.getIndex()));
        result.setLastName(c.getString(Columns.LAST_NAME.getIndex()));
        return result;
    }
}
