/*
 * Holds the selected site in memory and persists sites and universal customer accounts through the
 * shared ORMLite helper. A lazily created single instance keeps the selection; getSelectedSite
 * fills it on first use from the most recently saved site, and setSelectedSite keeps it in step
 * with the site on the global MBO config. saveSelectedSiteToDatabase stamps the selection with the
 * current time, which makes it the one reloaded next time.
 */
package com.galrelor.mbbizsdk.database.sql.dbs;

import android.content.Context;

import appcontext.AppContextProvider;

import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.database.sql.NonSiteSpecificDatabaseHelper;
import com.galrelor.mbbizsdk.database.sql.models.UniversalCustomerAccount;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.galrelor.mbbizsdk.models.soap.Site;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class SiteCache {

    private static NonSiteSpecificDatabaseHelper dbHelper;
    private static SiteCache instance;

    private Site selectedSite;
    /**
     * Field initializers run before the constructor body, so this context is already set when the
     * constructor passes it to the helper.
     */
    private final Context mAppContext = AppContextProvider.getContext();
    private IMBOConfig mConfig;

    private SiteCache() {
        dbHelper = NonSiteSpecificDatabaseHelper.getInstance(mAppContext);
    }

    public static SiteCache getInstance() {
        if (instance == null) {
            instance = new SiteCache();
        }
        return instance;
    }

    /**
     * Returns the first row whose siteID matches, or null when the list is empty (get(0) throws
     * IndexOutOfBoundsException) or the query fails.
     */
    public Site getSavedSite(String siteID) {
        try {
            return dbHelper.getSiteDao().queryForEq("siteID", siteID).get(0);
        } catch (SQLException | IndexOutOfBoundsException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<Site> getSavedSites() {
        List<Site> sites = new ArrayList<>();
        try {
            sites.addAll(dbHelper.getSiteDao().queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return sites;
    }

    /**
     * Needs a selected site. The timestamp set here is the sort key loadSiteHistoryIfPresent uses,
     * so the last site saved is the one restored.
     */
    public void saveSelectedSiteToDatabase() {
        try {
            selectedSite.setTimestamp(System.currentTimeMillis());
            dbHelper.getSiteDao().createOrUpdate(selectedSite);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

   public Site getSelectedSite() {
        if (selectedSite == null)
            loadSiteHistoryIfPresent();
        return selectedSite;
    }

    /**
     * Retrieves the site which corresponds to the siteID on the MBOConfig,
     * falling back to the first site in the list
     */
    public Site findMatchingSite(List<Site> sites) {
        // The config site id is compared only when there are two or more sites, and a later match
        // overwrites an earlier one; e.g. ids [A, B, C] with config B give B, with config D give
        // A. A single site is returned as is, and an empty list makes get(0) throw.
        mConfig = SDKMBOConfigProvider.getInstance();
        Site selectedSite = null;
        if (sites.size() > 1) {
            for (Site site : sites) {
                if (site.getId().equals(mConfig.getSite().getId())) {
                    selectedSite = site;
                }
            }
        }
        if (selectedSite == null) {
            selectedSite = sites.get(0);
        }
        return selectedSite;
    }

    public void setFlagsOnSite(Site site) {
        mConfig = SDKMBOConfigProvider.getInstance();
        site.setAutoEmailSettings(mConfig.getSite().getAutoEmailSettings());
        site.setSiteSettings(mConfig.getSite().getSiteSettings());
    }

    /**
     * Orders by timestamp descending and takes the first row; with no rows queryForFirst yields
     * null and setSelectedSite then falls back to the config site.
     */
    public void loadSiteHistoryIfPresent() {
        try {
            setSelectedSite(dbHelper.getSiteDao().queryBuilder().orderBy("timestamp", false).queryForFirst());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void saveUniversalCustomer(UniversalCustomerAccount account) {
        try {
            dbHelper.getUniversalCustomerDao().createOrUpdate(account);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    public UniversalCustomerAccount getUniversalCustomer(String siteID) {
        try {
            return dbHelper.getUniversalCustomerDao().queryForEq("siteID", siteID).get(0);
        } catch (SQLException | IndexOutOfBoundsException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A non-null site becomes the selection and is pushed into the config; null takes the config's
     * current site instead, and with no config the selection stays unchanged.
     */
    public void setSelectedSite(Site selectedSite) {
        mConfig = SDKMBOConfigProvider.getInstance();
        if (selectedSite != null) {
            this.selectedSite = selectedSite;
            if (mConfig != null) {
                mConfig.setSite(selectedSite);
            }
        } else {
            if(mConfig != null) {
                this.selectedSite = mConfig.getSite();
            }
        }
    }
}
