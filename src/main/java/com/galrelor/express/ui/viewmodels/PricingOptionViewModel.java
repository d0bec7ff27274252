/*
 * Immutable display data for one pricing option, with a chiclet derived from the name and a
 * placeholder form used while options load.
 */
package com.galrelor.express.ui.viewmodels;

import androidx.databinding.ObservableBoolean;

import com.galrelor.express.util.Utilities;

public class PricingOptionViewModel {

    public final String name;
    public final String description;
    public final String price;
    public final String originalPrice;
    public final String imageUrl;
    public final String chiclet;
    public final boolean isShimmerLoader;

    /**
     * Starts false and, with tag, is the only state that can change after construction.
     */
    public ObservableBoolean isImageLoaded = new ObservableBoolean(false);

    public Object tag;

    /**
     * Builds the shimmer placeholder, with every text field and the image URL null.
     */
    public PricingOptionViewModel() {
        this(null, null, null, null, null, true);
    }

    public PricingOptionViewModel(String name, String description, String price) {
        this(name, description, price, null, null);
    }

    public PricingOptionViewModel(String name, String description, String price, String originalPrice, String imageUrl) {
        this(name, description, price, originalPrice, imageUrl, false);
    }

    public PricingOptionViewModel(String name, String description, String price, String originalPrice, String imageUrl, boolean isShimmerLoader) {
        this.name = name;
        this.description = description;
        this.price = price;
        this.originalPrice = originalPrice;
        this.imageUrl = imageUrl;
        // Computed once from the name, which is null for the placeholder.
        this.chiclet = Utilities.getChicletFromString(name);
        this.isShimmerLoader = isShimmerLoader;
    }

    public boolean isAspo() {
        // Every instance of this class reports false.
        return false;
    }
}
