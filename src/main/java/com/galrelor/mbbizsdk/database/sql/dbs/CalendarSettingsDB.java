/*
 * Stores staff names in a small SQLite database, calendar_settings.db, through one shared instance
 * that opens a writable connection when first created. getStaffNames reads every row of the staff
 * table into Staff objects via StaffModel, and insertStaff adds one row. The inner helper's
 * onCreate drops and recreates the staff table. Both clear and version upgrades reuse onCreate, so
 * any upgrade discards the stored staff.
 */
package com.galrelor.mbbizsdk.database.sql.dbs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galrelor.mbbizsdk.database.sql.models.StaffModel;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;

@Instrumented
public class CalendarSettingsDB {

    private SQLiteDatabase mDatabase;
    private static CalendarSettingsDB sSingleton;

    private CalendarSettingsDB(Context context) {
        mDatabase = new CalendarDBHelper(context).getWritableDatabase();
    }

    /**
     * The first call's context opens the database; later calls ignore their context and return the
     * same instance.
     */
    public static CalendarSettingsDB getInstance(Context context) {

        if (sSingleton == null) {
            sSingleton = new CalendarSettingsDB(context);
        }

        return sSingleton;
    }

	public void clear(Context context) {
		//already coded to replace contents in database
		CalendarDBHelper calendarDBHelper = new CalendarDBHelper(context);
		// Calling onCreate drops and recreates the staff table on the already open connection,
		// leaving it empty.
		calendarDBHelper.onCreate(mDatabase);
	}

    public ArrayList<Staff> getStaffNames() {

		ArrayList<Staff> tmpList = new ArrayList<>();

		// Reads every column in StaffModel.PROJECTION with no filter or ordering, so rows come
		// back in whatever order SQLite returns them.
		Cursor cursor= !(mDatabase instanceof SQLiteDatabase) ? mDatabase.query("staff", StaffModel.PROJECTION, null, null, null, null, null) : SQLiteInstrumentation.query(mDatabase, "staff", StaffModel.PROJECTION, null, null, null, null, null);
		try {
			while (cursor.moveToNext()) {
                tmpList.add(StaffModel.fromCursor(cursor));

			}
		} finally {
            cursor.close();
		}

		return tmpList;
    }

	public void insertStaff(Staff s) {

        ContentValues cv = new ContentValues();

        cv.put(StaffModel.Columns.STAFF_ID.getName(), s.getId());
        cv.put(StaffModel.Columns.FIRST_NAME.getName(), s.getFirstName());
        cv.put(StaffModel.Columns.LAST_NAME.getName(),s.getLastName());

		if (!(mDatabase instanceof SQLiteDatabase)) {
			mDatabase.insert("staff", null, cv);
		} else {
			SQLiteInstrumentation.insert(mDatabase, "staff", null, cv);
		}
    }

    @Instrumented
    public class CalendarDBHelper extends SQLiteOpenHelper {

		private static final String DATABASE_NAME = "calendar_settings.db";
		/**
		 * Raising this number makes onUpgrade run on the next open, which rebuilds the staff table
		 * empty.
		 */
		private static final int DATABASE_VERSION = 2;

		public CalendarDBHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

        @Override
		public void onCreate(SQLiteDatabase sqLiteDatabase) {

			if(!(sqLiteDatabase instanceof SQLiteDatabase)){
				sqLiteDatabase.execSQL("DROP TABLE IF EXISTS staff");
			}else{
				SQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP TABLE IF EXISTS staff");
			}

			if(!(sqLiteDatabase instanceof SQLiteDatabase)){
				sqLiteDatabase.execSQL(StaffModel.CREATE_DB);
			}else{
				SQLiteInstrumentation.execSQL(sqLiteDatabase, StaffModel.CREATE_DB);
			}

        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
			if (oldVersion < newVersion) {
				onCreate(sqLiteDatabase);
			}
        }
    }

}
