/*
 * Holds two on/off flags, one for packages with contracts and one for packages without, each with
 * a plain getter and setter; BrowseConfig holds one instance.
 */
package com.galrelor.android.api.sales.model.pos.browse;

public class BrowsableCatalogPackages {
    /**
     * Both default to false when never set.
     */
    private boolean PackagesWithContracts;
    private boolean PackagesWithoutContracts;

    public boolean isPackagesWithContracts() {
        return PackagesWithContracts;
    }

    public boolean isPackagesWithoutContracts() {
        return PackagesWithoutContracts;
    }

    public void setPackagesWithContracts(boolean packagesWithContracts) {
        PackagesWithContracts = packagesWithContracts;
    }

    public void setPackagesWithoutContracts(boolean packagesWithoutContracts) {
        PackagesWithoutContracts = packagesWithoutContracts;
    }
}
