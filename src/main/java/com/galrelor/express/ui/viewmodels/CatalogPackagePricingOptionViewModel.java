/*
 * A pricing option row backed by a catalog package; both constructors pass their display strings
 * to PricingOptionViewModel and keep the package reference.
 */
package com.galrelor.express.ui.viewmodels;

import com.galrelor.android.api.sales.model.pos.packages.CatalogPackage;

public class CatalogPackagePricingOptionViewModel extends PricingOptionViewModel {
    public CatalogPackage catalogPackage;

    public CatalogPackagePricingOptionViewModel(String title, String price, String details, CatalogPackage catalogPackage) {
        super(title, price, details);
        this.catalogPackage = catalogPackage;
    }

    /**
     * Adds the extra label and extra price text on top of the three-string form.
     */
    public CatalogPackagePricingOptionViewModel(String name, String price, String details, String extra, String extraPrice, CatalogPackage catalogPackage) {
        super(name, price, details, extra, extraPrice);
        this.catalogPackage = catalogPackage;
    }
}
