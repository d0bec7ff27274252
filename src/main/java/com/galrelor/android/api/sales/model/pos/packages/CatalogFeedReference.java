/*
 * Holds a catalog feed id and an ExpiresIn count, both set and read as plain values with no
 * checks.
 */
package com.galrelor.android.api.sales.model.pos.packages;

public class CatalogFeedReference {
    private String CatalogFeedId;
    private int ExpiresIn;

    public String getCatalogFeedId() {
        return CatalogFeedId;
    }

    public int getExpiresIn() {
        return ExpiresIn;
    }

    public void setCatalogFeedId(String catalogFeedId) {
        CatalogFeedId = catalogFeedId;
    }

    public void setExpiresIn(int expiresIn) {
        ExpiresIn = expiresIn;
    }
}
