/*
 * A pricing option row tied to one catalog item and a quantity, with its display strings passed up
 * to PricingOptionViewModel.
 */
package com.galrelor.express.ui.viewmodels;

import com.galrelor.android.api.sales.model.pos.catalog.CatalogItem;

public class CatalogItemPricingOptionViewModel extends PricingOptionViewModel {
    public CatalogItem catalogItem;
    /**
     * Stored as given, with no range check.
     */
    public int catalogItemQuantity;

    public CatalogItemPricingOptionViewModel(String title, String price, String details, CatalogItem catalogItem, int catalogItemQuantity) {
        super(title, price, details);
        this.catalogItem = catalogItem;
        this.catalogItemQuantity = catalogItemQuantity;
    }

    /**
     * Same as the three-string form, plus the extra label and its price text forwarded to the
     * parent.
     */
    public CatalogItemPricingOptionViewModel(String name, String price, String details, String extra, String extraPrice, CatalogItem catalogItem, int catalogItemQuantity) {
        super(name, price, details, extra, extraPrice);
        this.catalogItem = catalogItem;
        this.catalogItemQuantity = catalogItemQuantity;
    }
}
