package com.galrelor.mbbizsdk.api;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * This class makes the SQLite Database, that allows access to the database
 */
public class MBSqliteDatabaseHelper extends SQLiteOpenHelper {
    //The Android's default system path of your application database.
    private String DB_PATH;
    private String mDbName;
    private Context mContext;

    /**
     * @param context constructor requires context to get system path
     * @param name the DB name
     * @param factory the cursor factory, may be null
     * @param version the database version
     */
    public MBSqliteDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        init(context, name);
    }

    public MBSqliteDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
        init(context, name);
    }

    /**
     * Fixed at version 1 with no cursor factory. onCreate and onUpgrade are empty, so callers
     * create their own tables, as SimpleRequestCache does with CREATE TABLE IF NOT EXISTS.
     */
    public MBSqliteDatabaseHelper(Context context, String name) {
        super(context, name, null, 1);
        init(context, name);
    }

    private void init(Context context, String name) {
        mDbName = name;
        mContext = context;
        // Built from the package name, e.g. "/data/data/com.example/databases/".
        DB_PATH = "/data/data/" + mContext.getPackageName() + "/databases/";
    }

    /**
     * No schema is defined here, so opening a new database creates no tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
