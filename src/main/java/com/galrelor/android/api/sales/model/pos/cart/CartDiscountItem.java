/*
 * Describes a discount in a cart by id, an array of link strings and the catalog discount it comes
 * from. equals and hashCode use all three fields. Two null values count as equal, and the Links
 * arrays are compared element by element, so equal items hash alike in sets and maps.
 */
package com.galrelor.android.api.sales.model.pos.cart;

import com.galrelor.android.api.sales.model.pos.catalog.CatalogDiscountItem;

import java.util.Arrays;

public class CartDiscountItem {
    private String Id;
    private String[] Links;
    private CatalogDiscountItem CatalogDiscountItem;

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a base-class
        // instance.
        if (o != null && this.getClass() == o.getClass()) {
            CartDiscountItem that = (CartDiscountItem)o;
            if (this.CatalogDiscountItem != null) {
                if (!this.CatalogDiscountItem.equals(that.CatalogDiscountItem)) {
                    return false;
                }
            } else if (that.CatalogDiscountItem != null) {
                return false;
            }

            if (this.Id != null) {
                if (!this.Id.equals(that.Id)) {
                    return false;
                }
            } else if (that.Id != null) {
                return false;
            }

            // Arrays.equals compares contents: two distinct arrays holding the same strings in the
            // same order match, and two null arrays match.
            return Arrays.equals(this.Links, that.Links);
        } else {
            return false;
        }
    }

    public CatalogDiscountItem getCatalogDiscountItem() {
        return CatalogDiscountItem;
    }

    public String getId() {
        return Id;
    }

    public String[] getLinks() {
        return Links;
    }

    public int hashCode() {
        // Combines the same three fields as equals using the multiplier 31, so equal items give
        // equal hashes; a null field contributes 0.
        int result = this.CatalogDiscountItem != null ? this.CatalogDiscountItem.hashCode() : 0;
        result = 31 * result + (this.Id != null ? this.Id.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(this.Links);
        return result;
    }

    public void setCatalogDiscountItem(CatalogDiscountItem catalogDiscountItem) {
        CatalogDiscountItem = catalogDiscountItem;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setLinks(String[] links) {
        Links = links;
    }
}
