package com.galrelor.express.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a read-only database that ships in the app assets under the same file name.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	private static final int DATABASE_VERSION = 2;
	private String DB_NAME;
	private String DB_PATH;
	private final Context myContext;

	public DataBaseHelper(Context context, String databaseFilename) {
		super(context, databaseFilename, null, DATABASE_VERSION);
		myContext = context;
		DB_NAME = databaseFilename;
		DB_PATH = context.getDatabasePath(databaseFilename).getPath();
	}

	/**
	 * Probes by opening the file read-only. Any SQLiteException counts as "not installed yet".
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDB;
		try {
			String myPath = DB_PATH;
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException sqle) {
			Lumber.e(new BreadcrumbLog("Database has not yet been installed. An SQLiteException here is expected"));
			// Assume that the SQLiteException is because the db
			// isn't here yet...
			return false;
		}
		checkDB.close();
		return true;
	}

	private void copyDataBase(String copyToPath) throws IOException {
		InputStream in = myContext.getAssets().open(DB_NAME);
		try {
			File f = new File(copyToPath);
			OutputStream out = new FileOutputStream(f);
			try {
				byte[] buffer = new byte[1024];
				int length;
				// read returns -1 at end of stream, which stops the loop.
				while ((length = in.read(buffer)) > 0) {
					out.write(buffer, 0, length);
				}

				out.flush();
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	/**
	 * Copies the database bundled in the app's assets to the database
	 * directory on the device, overwriting any database file at that path.
	 * */
	private void copyDatabaseToDevice() {
		// copy the db from the assets
		// folder into the database folder on the phone.
		// Before copying, be sure to close and perform all other needed
		// database operations on this class before calling this method.
		SQLiteDatabase db = getReadableDatabase();
		// Opening the database first makes the helper create the directory and an empty file.
		// Closing it before the copy leaves no handle open on the file being overwritten.
		String dbPath = db.getPath();
		db.close();

		try {
			copyDataBase(dbPath);
		} catch (IOException e) {
			// A copy failure becomes an Error, which ends the app instead of leaving a partial
			// database in use.
			throw new Error("Error copying database");
		}
	}

	public void createDataBase() {
		boolean dbExist = checkDataBase();
		// An existing file is never recopied, even if the asset changes.
		if (!dbExist) {
			// By calling this method an empty database will be created
			// in the default system path of the application, and the
			// preexisting database is then copied over top of it.
			copyDatabaseToDevice();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// No queries need to be defined here because the
		// database is copied from the assets.
	}

	/**
	 * Raising DATABASE_VERSION does not replace a file that was already copied.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase arg0, int oldVersion, int newVersion) {
		// No queries need to be defined here because the data within
		// this (DataBaseHelper) class is used for
		// read operations only (the data is never edited).
	}
}
