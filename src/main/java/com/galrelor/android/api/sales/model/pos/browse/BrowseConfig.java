/*
 * Groups the browse settings: the catalog item flags, the package flags, the display labels in
 * BrowseLanguage and a default mode string. All are kept as plain references with getters and
 * setters. No getter creates a missing part, so a part never set comes back as null and callers
 * must check it before reading nested values.
 */
package com.galrelor.android.api.sales.model.pos.browse;

public class BrowseConfig {
    private BrowsableCatalogItems BrowsableCatalogItems;
    private BrowsableCatalogPackages BrowsableCatalogPackages;
    private BrowseLanguage BrowseLanguage;
    /**
     * Kept as a free-form String; no value is checked or restricted here.
     */
    private String DefaultBrowseMode;

    public BrowsableCatalogItems getBrowsableCatalogItems() {
        return BrowsableCatalogItems;
    }

    public BrowsableCatalogPackages getBrowsableCatalogPackages() {
        return BrowsableCatalogPackages;
    }

    public BrowseLanguage getBrowseLanguage() {
        return BrowseLanguage;
    }

    public String getDefaultBrowseMode() {
        return DefaultBrowseMode;
    }

    public void setBrowsableCatalogItems(com.galrelor.android.api.sales.model.pos.browse.BrowsableCatalogItems browsableCatalogItems) {
        BrowsableCatalogItems = browsableCatalogItems;
    }

    public void setBrowsableCatalogPackages(com.galrelor.android.api.sales.model.pos.browse.BrowsableCatalogPackages browsableCatalogPackages) {
        BrowsableCatalogPackages = browsableCatalogPackages;
    }

    public void setBrowseLanguage(com.galrelor.android.api.sales.model.pos.browse.BrowseLanguage browseLanguage) {
        BrowseLanguage = browseLanguage;
    }

    public void setDefaultBrowseMode(String defaultBrowseMode) {
        DefaultBrowseMode = defaultBrowseMode;
    }
}
