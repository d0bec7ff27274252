/*
 * Supplies shared pieces for cached data: a one-day age limit, a filter that keeps only fresh
 * rows, and the site-and-user database helper.
 */
package com.galrelor.mbbizsdk.database.sql.dbs;

import appcontext.AppContextProvider;

import com.google.common.base.Strings;
import com.j256.ormlite.stmt.Where;
import com.galrelor.mbbizsdk.database.sql.SiteSpecificDatabaseHelper;

import java.sql.SQLException;

public class DataCache {

	public static final long MAX_CACHE_AGE = 86400000;//one day
	public static final String COLUMN_CACHE_AGE = "cache_age";

	protected static SiteSpecificDatabaseHelper dbHelper;

	protected static <T> Where<T, Integer> checkCacheAge(Where<T, Integer> where) {
		// The cutoff is now minus 86400000 ms (24 hours); e.g. at now = 100000000, rows need
		// cache_age >= 13600000. On SQLException the filter is returned without the age clause.
		long diff = System.currentTimeMillis() - MAX_CACHE_AGE;
        try {
            return where.and().ge(COLUMN_CACHE_AGE, diff);
        } catch (SQLException e) {
            e.printStackTrace();
        }
		return where;
	}

	public static void initialize(String siteId, String userId) {
		if (!Strings.isNullOrEmpty(siteId) && !Strings.isNullOrEmpty(userId)) {
			dbHelper = SiteSpecificDatabaseHelper.getInstance(AppContextProvider.getContext(), siteId, userId);
		}
	}

    public interface CacheData {

        void setTimestamp(long timestamp);
        long getTimestamp();

    }

}
