/*
 * Opens the debuglogs SQLite database through ORMLite and creates the LogMessage table on first
 * open. On a version change it recreates the table empty, and it hands out one cached DAO for the
 * table. clearLogs empties the table without dropping it.
 */
package com.galrelor.express.arch;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * ORMLite helper for the persisted logcat: one table of LogMessage rows.
 */
public class DebugDbHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "debuglogs";
    /**
     * Raising this number makes the next open call onUpgrade, which discards every stored log.
     */
    private static final int DATABASE_VERSION = 1;

    private Dao<LogMessage, Integer> mLogDao;

    public DebugDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, LogMessage.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag ignores errors such as the table not existing, so onCreate below still
            // runs.
            TableUtils.dropTable(connectionSource, LogMessage.class, true);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        onCreate(database, connectionSource);
    }

    public Dao<LogMessage, Integer> getLogDao() throws SQLException {
        // The DAO is looked up once and reused for later calls.
        if (mLogDao == null) {
            mLogDao = getDao(LogMessage.class);
        }
        return mLogDao;
    }

    public void clearLogs() {
        try {
            // Deletes every row but keeps the table and its schema.
            TableUtils.clearTable(getConnectionSource(), LogMessage.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
