/*
 * Ties a cart tax item id to its CatalogTaxItem and an array of link strings. Values are stored
 * and returned as given, and the Links array is shared, not copied.
 */
package com.galrelor.android.api.sales.model.pos.cart;

import com.galrelor.android.api.sales.model.pos.catalog.CatalogTaxItem;

public class CartTaxItem {
    private CatalogTaxItem CatalogTaxItem;
    private String Id;
    private String[] Links;

    public CatalogTaxItem getCatalogTaxItem() {
        return CatalogTaxItem;
    }

    public String getId() {
        return Id;
    }

    public String[] getLinks() {
        return Links;
    }

    public void setCatalogTaxItem(CatalogTaxItem catalogTaxItem) {
        CatalogTaxItem = catalogTaxItem;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setLinks(String[] links) {
        Links = links;
    }
}
