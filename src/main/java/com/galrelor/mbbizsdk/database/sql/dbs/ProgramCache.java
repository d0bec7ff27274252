package com.galrelor.mbbizsdk.database.sql.dbs;

import com.galrelor.mbbizsdk.models.soap.Program;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The site's programs in the site-specific database (DataCache.initialize picks the database).
 */
public class ProgramCache extends DataCache {
    private static ProgramCache instance;

    public static synchronized ProgramCache getInstance() {
        if (instance == null) {
            instance = new ProgramCache();
        }
        return instance;
    }

    /** The cached programs, or null when the database is not open or cannot be read. */
    public ArrayList<Program> getProgramsSynchronously() {
        if (dbHelper == null) {
            return null;
        }
        try {
            return new ArrayList<>(dbHelper.getProgramDao().queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Stores each one, replacing a stored row with the same id. */
    public void addPrograms(List<Program> items) {
        if (dbHelper == null || items == null) {
            return;
        }
        try {
            for (Program item : items) {
                dbHelper.getProgramDao().createOrUpdate(item);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
