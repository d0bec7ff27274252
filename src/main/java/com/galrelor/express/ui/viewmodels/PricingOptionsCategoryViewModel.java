/*
 * Pairs a category name with its pricing options and refuses a category that has none.
 */
package com.galrelor.express.ui.viewmodels;

import java.util.List;

public class PricingOptionsCategoryViewModel {

    public final String name;
    private final List<PricingOptionViewModel> pricingOptions;

    public PricingOptionsCategoryViewModel(String name, List<PricingOptionViewModel> pricingOptions) {
        // An empty list throws, a null list also fails here, and the list is stored as passed.
        if (pricingOptions.isEmpty()) {
            throw new IllegalArgumentException("Pricing Options Category requires a Pricing Option");
        }
        this.name = name;
        this.pricingOptions = pricingOptions;
    }

    public List<PricingOptionViewModel> getPricingOptions() {
        return pricingOptions;
    }
}
