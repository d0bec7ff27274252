/*
 * Holds one catalog entry as an item or a package reference. Each getter returns whatever was set,
 * and nothing prevents both or neither from being set.
 */
package com.galrelor.android.api.sales.model.pos.catalog;

import com.galrelor.android.api.sales.model.pos.packages.CatalogPackage;

public final class CatalogItemOrPackageContainer {
    private CatalogItem Item;
    private CatalogPackage Package;

    public CatalogItemOrPackageContainer() {

    }

    public CatalogItem getItem() {
        return Item;
    }

    public CatalogPackage getPackage() {
        return Package;
    }

    public void setItem(CatalogItem value) {
        this.Item = value;
    }

    public void setPackage(CatalogPackage value) {
        this.Package = value;
    }
}
