/*
 * Stores saved sites in a local SQLite table named site and reads them back as Site objects. One
 * shared instance opens a writable database through the nested helper on first request and reuses
 * that handle for every query, insert and table reset. The helper builds the table from
 * SiteModel.CREATE_DB and adds later columns on upgrade, so older files reach the current column
 * set.
 */
package com.galrelor.mbbizsdk.database.sql.dbs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import appcontext.AppContextProvider;

import com.galrelor.mbbizsdk.database.sql.models.SiteModel;
import com.galrelor.mbbizsdk.models.soap.Site;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class SavedSiteDB {
    private SiteDBHelper helper;
    private SQLiteDatabase mDatabase;
    private static SavedSiteDB sSingleton;

    /**
     * Runs once, from getInstance; getWritableDatabase creates the file or runs onCreate/onUpgrade
     * as needed before the handle is kept in mDatabase.
     */
    private SavedSiteDB() {
        helper = new SiteDBHelper(AppContextProvider.getContext().getApplicationContext());
        mDatabase = helper.getWritableDatabase();
    }

    public static SavedSiteDB getInstance() {
        if(sSingleton == null) {
            sSingleton = new SavedSiteDB();
        }
        return sSingleton;
    }

    /**
     * Drops and recreates the site table, so every saved row is removed while the schema stays
     * current.
     */
    public void clear() {
        helper.clear(mDatabase);
    }

    /**
     * Returns the first row whose site id equals siteID, or null when none matches: on an empty
     * cursor moveToFirst leaves no current row, and reading from it throws
     * CursorIndexOutOfBoundsException, which is caught.
     */
    public Site getSavedSite(String siteID) {
        Cursor cursor = SQLiteInstrumentation.query(mDatabase,
                "site",
                SiteModel.PROJECTION,
                SiteModel.Columns.SITE_ID.getName() + "=?",
                new String[] { siteID },
                null,
                null,
                null);

        Site site = null;
        cursor.moveToFirst();
        try {
            site = SiteModel.fromCursor(cursor);
        } catch (CursorIndexOutOfBoundsException e) {
            // no saved site with this id
        }
        cursor.close();

        return site;
    }

    /**
     * Returns all rows by sort order ascending, or an empty list for an empty table; the finally
     * block closes the cursor even if a row fails to convert.
     */
    public List<Site> getSavedSites() {
        Cursor cursor = SQLiteInstrumentation.query(mDatabase,
                "site",
                SiteModel.PROJECTION,
                null,
                null,
                null,
                null,
                SiteModel.Columns.SORT_ORDER.getName() + " ASC");

        List<Site> sites = new ArrayList<Site>();
        try {
            while (cursor.moveToNext()) {
                sites.add(SiteModel.fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }

        return sites;
    }

    /**
     * Adds one row; sortOrder comes from the caller and sets where the site appears in
     * getSavedSites, e.g. inserting with 0, 1, 2 gives that order back.
     */
    public void insertSite(Site site, int sortOrder) {
        ContentValues values = new ContentValues();
        values.put(SiteModel.Columns.SITE_ID.getName(), site.getId());
        values.put(SiteModel.Columns.SITE_NAME.getName(), site.getName());
        values.put(SiteModel.Columns.SORT_ORDER.getName(), sortOrder);
        values.put(SiteModel.Columns.LOGO_URL.getName(), site.getLogoURL());
        values.put(SiteModel.Columns.DASHBOARD_ACCESS.getName(), site.isAllowedDashboardAccess());
        values.put(SiteModel.Columns.PRICING_LEVEL.getName(), site.getPricingLevel());

        SQLiteInstrumentation.insert(mDatabase, "site", null, values);
    }

    @Instrumented
    public class SiteDBHelper extends SQLiteOpenHelper {
        private static final String DATABASE_NAME = "saved_logins.db";
        private static final int DATABASE_VERSION = 3;

        public SiteDBHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Called only when the file does not exist yet, so a fresh install gets the version 3
         * table directly and onUpgrade never runs.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            SQLiteInstrumentation.execSQL(db, SiteModel.CREATE_DB);
        }

        public void clear(SQLiteDatabase db) {
            SQLiteInstrumentation.execSQL(db, "DROP TABLE site");
            SQLiteInstrumentation.execSQL(db, SiteModel.CREATE_DB);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db,
                              int oldVersion,
                              int newVersion) {
            // Upgrade Logo URL
            if(oldVersion == 1) {
                // The checks are not exclusive: upgrading from 1 adds the logo column here and
                // then also passes the oldVersion <= 2 check below, while upgrading from 2 adds
                // only the dashboard access and pricing level columns.
                SQLiteInstrumentation.execSQL(db, "ALTER TABLE site ADD COLUMN " + SiteModel.Columns.LOGO_URL.getName()
                        + " " + SiteModel.Columns.LOGO_URL.getType());
            }

            if(oldVersion <= 2) {
                SQLiteInstrumentation.execSQL(db, "ALTER TABLE site ADD COLUMN " + SiteModel.Columns.DASHBOARD_ACCESS.getName()
                        + " " + SiteModel.Columns.DASHBOARD_ACCESS.getType());

                SQLiteInstrumentation.execSQL(db, "ALTER TABLE site ADD COLUMN " + SiteModel.Columns.PRICING_LEVEL.getName()
                        + " " + SiteModel.Columns.PRICING_LEVEL.getType());
            }
        }
    }
}
