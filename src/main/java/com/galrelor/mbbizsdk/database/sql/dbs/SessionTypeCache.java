package com.galrelor.mbbizsdk.database.sql.dbs;

import com.galrelor.mbbizsdk.models.soap.ClassType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The site's session types in the site-specific database (DataCache.initialize picks the database).
 */
public class SessionTypeCache extends DataCache {
    private static SessionTypeCache instance;

    public static synchronized SessionTypeCache getInstance() {
        if (instance == null) {
            instance = new SessionTypeCache();
        }
        return instance;
    }

    /** The cached session types, or null when the database is not open or cannot be read. */
    public ArrayList<ClassType> getSessionTypesSynchronously() {
        if (dbHelper == null) {
            return null;
        }
        try {
            return new ArrayList<>(dbHelper.getSessionTypeDao().queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Stores each one, replacing a stored row with the same id. */
    public void addSessionTypes(List<ClassType> items) {
        if (dbHelper == null || items == null) {
            return;
        }
        try {
            for (ClassType item : items) {
                dbHelper.getSessionTypeDao().createOrUpdate(item);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
