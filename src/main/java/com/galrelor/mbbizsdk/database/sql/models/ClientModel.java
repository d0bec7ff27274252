/*
 * Maps the clients table and turns query results into Client objects. The Columns enum gives each
 * column's name, SQL type and cursor position, and PROJECTION and CREATE_DB are both built from
 * it. Positions come from enum ordinals, so a cursor must be opened with PROJECTION, which keeps
 * the same order, for fromCursor's indexes to line up.
 */
package com.galrelor.mbbizsdk.database.sql.models;

import android.database.Cursor;

import com.galrelor.mbbizsdk.database.sql.interfaces.ColumnMetaData;
import com.galrelor.mbbizsdk.models.soap.Client;

public class ClientModel
{
    public static final String TABLE_CLIENTS = "clients";

    /** Columns for {@link #TABLE_CLIENTS}. */
    public enum Columns implements ColumnMetaData {
        // column name  | column type
        ID             ("_id", "integer"),
        CLIENT_ID      ("clientId", "text"),
        RSS_ID         ("rssId", "text"),
        FIRST_NAME     ("firstName", "text"),
        LAST_NAME      ("lastName", "text"),
        EMAIL          ("email", "text");

        private final String mName;
        private final String mType;
        Columns(String name, String type) {
            this.mName = name;
            this.mType = type;
        }
        public String getName() {
            return mName;
        }
        public String getType() {
            return mType;
        }
        /**
         * The ordinal doubles as the cursor column index. That holds only because PROJECTION lists
         * the constants in declaration order, so reordering or inserting a constant shifts every
         * index.
         */
        public int getIndex() { return this.ordinal(); }
        public String getFullName() {
            return TABLE_CLIENTS + "." + mName;
        }
    }

    /**
     * The order here must match the Columns declaration order, since getIndex returns the ordinal.
     */
    public static final String[] PROJECTION = {
        Columns.ID.getName(),
        Columns.CLIENT_ID.getName(),
        Columns.RSS_ID.getName(),
        Columns.FIRST_NAME.getName(),
        Columns.LAST_NAME.getName(),
        Columns.EMAIL.getName(),
    };

    /**
     * ID becomes an autoincrement primary key, and each other column takes its type string from
     * the enum, giving for example "clientId text".
     */
    public static final String CREATE_DB = "create table " +
        TABLE_CLIENTS + " (" +
        Columns.ID.getName() + " " + Columns.ID.getType() + " primary key autoincrement, " +
        Columns.CLIENT_ID.getName() + " " + Columns.CLIENT_ID.getType() + ", " +
        Columns.RSS_ID.getName() + " " + Columns.RSS_ID.getType() + ", " +
        Columns.FIRST_NAME.getName() + " " + Columns.FIRST_NAME.getType() + ", " +
        Columns.LAST_NAME.getName() + " " + Columns.LAST_NAME.getType() + ", " +
        Columns.EMAIL.getName() + " " + Columns.EMAIL.getType() +
    ");";

    /**
     * Reads only the first row, moving the cursor there, and returns null when the cursor is null
     * or empty. The _id column is not read, so the Client's ID comes from the clientId column
     * rather than the local row key.
     */
    public static Client fromCursor(Cursor cursor) {
        Client client = null;
        if (cursor != null && cursor.moveToFirst()) {
            client = new Client();

            String clientId = cursor.getString(Columns.CLIENT_ID.getIndex());
            client.setID(clientId);

            String rssID = cursor.getString(Columns.RSS_ID.getIndex());
            client.setRSSID(rssID);

            String firstName = cursor.getString(Columns.FIRST_NAME.getIndex());
            client.setFirstName(firstName);
            String lastName = cursor.getString(Columns.LAST_NAME.getIndex());
            client.setLastName(lastName);

            String email = cursor.getString(Columns.EMAIL.getIndex());
            client.setEmail(email);
        }

        return client;
    }

}
