package com.galrelor.android.api.sales.model.pos;

import com.galrelor.android.api.sales.model.pos.catalog.CatalogItem;

/**
 * One entry of a catalog feed update: the item as it can now be purchased.
 */
public class FeedUpdate {
    private CatalogItem PurchaseItem;

    public CatalogItem getPurchaseItem() {
        return PurchaseItem;
    }
}
