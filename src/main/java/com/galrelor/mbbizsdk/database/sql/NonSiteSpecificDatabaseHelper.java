/*
 * Opens the ORMLite database "mbexpress", which holds the session, site and universal customer
 * account tables, and migrates it across schema versions. getInstance builds a new helper on each
 * call. OrmLiteSqliteOpenHelper then calls onCreate for a new file, or onUpgrade when the stored
 * version is lower, and onUpgrade runs the session and site steps before calling onCreate. The two
 * holder lists carry rows across that sequence: an upgrade whose oldVersion is not below
 * newVersion copies a table into its holder and drops it, then onCreate recreates the table and
 * writes the rows back.
 */
package com.galrelor.mbbizsdk.database.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.galrelor.mbbizsdk.database.sql.models.SessionModel;
import com.galrelor.mbbizsdk.database.sql.models.UniversalCustomerAccount;
import com.galrelor.mbbizsdk.models.soap.Site;

import java.sql.SQLException;
import java.util.ArrayList;

import timber.log.Timber;

public class NonSiteSpecificDatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "MBExpress";
    /**
     * The helper passes the stored version as oldVersion, and each step in upgradeSessionDB and
     * upgradeSiteDB is keyed to the version below which it applies.
     */
    private static final int DATABASE_VERSION = 9;

    private Dao<SessionModel, String> mSessionDao;
    private Dao<Site, String> mSiteDao;
    private Dao<UniversalCustomerAccount, String> mUniversalCustomerDao;

    /**
     * Rows are filled by the upgrade methods' else branches and restored by addOldDataIfExists;
     * they live only in this helper object.
     */
    private ArrayList<SessionModel> sessionHolder;
    private ArrayList<Site> siteHolder;

    public NonSiteSpecificDatabaseHelper(Context context, String databaseName) {
        super(context, databaseName, null, DATABASE_VERSION);
    }

    /**
     * Writes held rows back through createOrUpdate, which updates a row whose id already exists
     * instead of inserting a duplicate. A holder is cleared only after all its rows are written;
     * if one throws, the holder keeps every row, including those already saved.
     */
    private void addOldDataIfExists() {
        // if there's data, move it to the new table
        if (sessionHolder != null && (!sessionHolder.isEmpty())) {
            try {
                for (SessionModel session : sessionHolder) {
                    getSessionDao().createOrUpdate(session);
                }
                sessionHolder.clear();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (siteHolder != null && (!siteHolder.isEmpty())) {
            try {
                for (Site site : siteHolder) {
                    getSiteDao().createOrUpdate(site);
                }
                siteHolder.clear();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public static NonSiteSpecificDatabaseHelper getInstance(Context context) {
        // Removes every character outside a-z, A-Z and 0-9 and lowercases the rest, so "MBExpress"
        // becomes "mbexpress", the file actually opened.
        String databaseName = DATABASE_NAME.replaceAll("[^a-zA-Z0-9]", "").toLowerCase();
        return new NonSiteSpecificDatabaseHelper(context, databaseName);
    }

    /**
     * The two cleanup deletes run on every upgrade, before any versioned step. Example: a session
     * with isValidLogin 1 and refreshToken '' is removed by the first; one with no refresh token
     * and an empty siteName is removed by the second. A failing statement is only printed, and the
     * upgrade goes on.
     */
    private void upgradeSessionDB(int oldVersion, int newVersion) {
        // remove valid logins that have no refresh token
        try {
            getSessionDao().executeRaw("DELETE FROM session WHERE isValidLogin = 1 AND (refreshToken IS NULL OR refreshToken = '');");
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // remove sessions without a refresh token that are missing required fields
        try {
            getSessionDao().executeRaw("DELETE FROM session WHERE (refreshToken IS NULL OR refreshToken = '') AND (id IS NULL OR id = '' OR loginName IS NULL OR loginName = '' " +
                    " OR staffID IS NULL OR staffID = '' " +
                    " OR staffName IS NULL OR staffName = '' " +
                    " OR siteID IS NULL OR siteID = '' " +
                    " OR siteName IS NULL OR siteName = '');");
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Versioned steps apply cumulatively from oldVersion: from 5, the <6 and <8 steps run;
        // from 8 to 9, only the cleanups and onCreate run, because no step is keyed to 9.
        if (oldVersion < newVersion) {
            // The rebuild copies old tempPassword values into the new staffID column; columns
            // missing from the INSERT list take the recreated table's defaults.
            if (oldVersion < 2) {
                try {
                    // rename oldtable
                    getSessionDao().executeRaw("ALTER TABLE session RENAME TO session_temp;");
                    // recreate table
                    TableUtils.<SessionModel>createTableIfNotExists(connectionSource, SessionModel.class);
                    // copy relevant data from temp
                    getSessionDao().executeRaw("INSERT INTO session(id, loginName, siteID, refreshToken, tokenTimeout, isValidLogin, extra, staffID) SELECT id, loginName, siteID, refreshToken, tokenTimeout, isValidLogin, extra, tempPassword FROM session_temp;");
                    // drop old table
                    getSessionDao().executeRaw("DROP TABLE session_temp;");
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            // If adding lastLogin fails, the whole session table is dropped; the onCreate at the
            // end of onUpgrade recreates it empty, so the stored sessions are lost.
            if (oldVersion < 4) {
                try {
                    getSessionDao().executeRaw("ALTER TABLE `session` ADD COLUMN lastLogin BOOLEAN DEFAULT 1;");
                } catch (SQLException e) {
                    e.printStackTrace();
                    try {
                        TableUtils.dropTable(connectionSource, SessionModel.class, true);
                    } catch (SQLException ex) {
                        ex.printStackTrace();
                    }
                }
            }

            // The four columns are added first so the SELECT from session_temp can name them. Any
            // failure drops the session table, and no transaction wraps the statements that
            // already ran.
            if (oldVersion < 6) {
                try {
                    getSessionDao().executeRaw("ALTER TABLE `session` ADD COLUMN siteName VARCHAR;");
                    getSessionDao().executeRaw("ALTER TABLE `session` ADD COLUMN sitePhotoURL VARCHAR;");
                    getSessionDao().executeRaw("ALTER TABLE `session` ADD COLUMN staffName VARCHAR;");
                    getSessionDao().executeRaw("ALTER TABLE `session` ADD COLUMN photoURL VARCHAR;");
                    // create temporary table
                    getSessionDao().executeRaw("ALTER TABLE session RENAME TO session_temp;");
                    // recreate table
                    TableUtils.<SessionModel>createTableIfNotExists(connectionSource, SessionModel.class);
                    // copy relevant data from temp
                    getSessionDao().executeRaw("INSERT INTO session(id, loginName, accessToken, refreshToken, tokenTimeout, isValidLogin, siteID, siteName, sitePhotoURL, extra, staffID, staffName, photoURL) SELECT id, loginName, accessToken, refreshToken, tokenTimeout, isValidLogin, siteID, siteName, sitePhotoURL, extra, staffID, staffName, photoURL FROM session_temp;");
                    // drop old table
                    getSessionDao().executeRaw("DROP TABLE session_temp;");
                } catch (SQLException e) {
                    e.printStackTrace();
                    try {
                        TableUtils.dropTable(connectionSource, SessionModel.class, true);
                    } catch (SQLException ex) {
                        ex.printStackTrace();
                    }
                }
            }

            // Unlike the steps above, a failure here is only printed, and the table is kept.
            if (oldVersion < 8) {
                try {
                    getSessionDao().executeRaw("ALTER TABLE `session` ADD COLUMN locationName VARCHAR;");
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

        } else {
            // Copies all sessions into sessionHolder and drops the table; onCreate later recreates
            // it and restores the rows. If the query fails, the holder stays empty but the table
            // is still dropped.
            if (sessionHolder == null) {
                sessionHolder = new ArrayList<>();
            }
            sessionHolder.clear();
            try {
                sessionHolder.addAll(getSessionDao().queryForAll());
            } catch (SQLException e) {
                e.printStackTrace();
            }
            try {
                TableUtils.dropTable(connectionSource, SessionModel.class, true);
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The ALTER statements on site run through the session DAO; executeRaw sends raw SQL over the
     * shared connection, so the DAO's type does not matter. Example: from version 2, both columns
     * are added; from 5, only timestamp.
     */
    private void upgradeSiteDB(int oldVersion, int newVersion) {
        if (oldVersion < newVersion) {
            if (oldVersion < 3) {
                try {
                    getSessionDao().executeRaw("ALTER TABLE `site` ADD COLUMN smsPackageEnabled BOOLEAN DEFAULT 0;");
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            if (oldVersion < 7) {
                try {
                    getSessionDao().executeRaw("ALTER TABLE `site` ADD COLUMN timestamp INTEGER DEFAULT 0;");
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Same copy, drop and restore path as the session branch, applied to the site table.
            if (siteHolder == null) {
                siteHolder = new ArrayList<>();
            }
            siteHolder.clear();
            try {
                siteHolder.addAll(getSiteDao().queryForAll());
            } catch (SQLException e) {
                e.printStackTrace();
            }
            try {
                TableUtils.dropTable(connectionSource, Site.class, true);
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * clearTable deletes every row but keeps the table and its schema; a failure is only printed.
     * The two methods below do the same for their tables.
     */
    public void clearSessionDB() {
        try {
            TableUtils.clearTable(connectionSource, SessionModel.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void clearSiteDB() {
        try {
            TableUtils.clearTable(connectionSource, Site.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void clearUniversalCustomerDB() {
        try {
            TableUtils.clearTable(connectionSource, UniversalCustomerAccount.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the DAO on first use and returns the same object afterwards; a getDao failure
     * propagates as SQLException.
     */
    public Dao<SessionModel, String> getSessionDao() throws SQLException {
        if (mSessionDao == null) {
            mSessionDao = getDao(SessionModel.class);
        }
        return mSessionDao;
    }

    public Dao<Site, String> getSiteDao() throws SQLException {
        if (mSiteDao == null) {
            mSiteDao = getDao(Site.class);
        }
        return mSiteDao;
    }

    public Dao<UniversalCustomerAccount, String> getUniversalCustomerDao() throws SQLException {
        if (mUniversalCustomerDao == null) {
            mUniversalCustomerDao = getDao(UniversalCustomerAccount.class);
        }
        return mUniversalCustomerDao;
    }

    /**
     * Each table is created in its own try, so a failure on one is logged and the others are still
     * attempted. IF NOT EXISTS turns existing tables into no-ops, which is what lets onUpgrade
     * call this. Held rows are restored last, once their tables exist.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, SessionModel.class);
        } catch (SQLException e) {
            e.printStackTrace();
            Timber.d("Can't create database - Session");
        }
        try {
            TableUtils.createTableIfNotExists(connectionSource, Site.class);
        } catch (SQLException e) {
            e.printStackTrace();
            Timber.d("Can't create database - Site");
        }
        try {
            TableUtils.createTableIfNotExists(connectionSource, UniversalCustomerAccount.class);
        } catch (SQLException e) {
            e.printStackTrace();
            Timber.d("Can't create database - UniversalCustomerAccount");
        }
        addOldDataIfExists();
    }

    /**
     * The upgrade steps must run first, so that the onCreate call that follows recreates any table
     * they dropped and writes back any rows they held.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        upgradeSessionDB(oldVersion, newVersion);
        upgradeSiteDB(oldVersion, newVersion);
        onCreate(database, connectionSource);
    }
}
