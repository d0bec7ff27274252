/*
 * Holds the inputs for applying one catalog discount item to a set of cart items, identified by an
 * array of cart item ids, with plain getters and setters.
 */
package com.galrelor.android.api.sales.model.pos;

import com.galrelor.android.api.sales.model.pos.catalog.CatalogDiscountItem;

public class AddDiscountItemRequest {
    /**
     * The array is stored by reference, so later changes to the caller's array show through the
     * getter.
     */
    private String[] CartItemIds;
    private CatalogDiscountItem CatalogDiscountItem;

    public String[] getCartItemIds() {
        return CartItemIds;
    }

    public CatalogDiscountItem getCatalogDiscountItem() {
        return CatalogDiscountItem;
    }

    public void setCartItemIds(String[] cartItemIds) {
        CartItemIds = cartItemIds;
    }

    public void setCatalogDiscountItem(CatalogDiscountItem catalogDiscountItem) {
        CatalogDiscountItem = catalogDiscountItem;
    }
}
