/*
 * Holds the display labels used when browsing: one String for uncategorized retail, plus two
 * nested label groups, one for service category types and one for surface categories. Each value
 * is stored and returned as given, so a nested group stays null until its setter runs.
 */
package com.galrelor.android.api.sales.model.pos.browse;

public class BrowseLanguage {
    /**
     * A label String, unlike the boolean flag of the same name in BrowsableCatalogItems.
     */
    private String RetailUncategorized;
    private BrowseLanguageServiceCategoryTypes ServiceCategoryTypes;
    private BrowseLanguageSurfaceCategories SurfaceCategories;

    public String getRetailUncategorized() {
        return RetailUncategorized;
    }

    public BrowseLanguageServiceCategoryTypes getServiceCategoryTypes() {
        return ServiceCategoryTypes;
    }

    public BrowseLanguageSurfaceCategories getSurfaceCategories() {
        return SurfaceCategories;
    }

    public void setRetailUncategorized(String retailUncategorized) {
        RetailUncategorized = retailUncategorized;
    }

    public void setServiceCategoryTypes(com.galrelor.android.api.sales.model.pos.browse.BrowseLanguageServiceCategoryTypes serviceCategoryTypes) {
        ServiceCategoryTypes = serviceCategoryTypes;
    }

    public void setSurfaceCategories(com.galrelor.android.api.sales.model.pos.browse.BrowseLanguageSurfaceCategories surfaceCategories) {
        SurfaceCategories = surfaceCategories;
    }
}
