package com.galrelor.mbbizsdk.database.sql.dbs;

import com.galrelor.mbbizsdk.models.soap.SiteSettings;

import java.sql.SQLException;
import java.util.List;

/**
 * The site's settings (one row of site_settings) in the site-specific database
 * (DataCache.initialize picks the database).
 */
public class SiteDataCache extends DataCache {
    private static SiteDataCache instance;

    public static synchronized SiteDataCache getInstance() {
        if (instance == null) {
            instance = new SiteDataCache();
        }
        return instance;
    }

    /** The stored settings, or null when none are stored or the database cannot be read. */
    public SiteSettings getSiteSettingsSynchronously() {
        if (dbHelper == null) {
            return null;
        }
        try {
            List<SiteSettings> stored = dbHelper.getSiteSettingDao().queryForAll();
            return stored.isEmpty() ? null : stored.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Replaces the stored settings with these. */
    public void addSiteSettings(SiteSettings siteSettings) {
        if (dbHelper == null || siteSettings == null) {
            return;
        }
        try {
            dbHelper.getSiteSettingDao().deleteBuilder().delete();
            dbHelper.getSiteSettingDao().create(siteSettings);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
