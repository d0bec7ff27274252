/*
 * Holds six independent on/off flags for catalog kinds: account credits, gift cards, retail,
 * uncategorized retail, service pricing options and tips. Each flag has an is-getter and a setter,
 * with no checks between flags. BrowseConfig carries one instance of this class.
 */
package com.galrelor.android.api.sales.model.pos.browse;

public class BrowsableCatalogItems {
    /**
     * Primitive booleans, so any flag never set reads as false rather than null.
     */
    private boolean AccountCredits;
    private boolean GiftCards;
    private boolean Retail;
    private boolean RetailUncategorized;
    private boolean ServicePricingOptions;
    private boolean Tips;

    public boolean isAccountCredits() {
        return AccountCredits;
    }

    public boolean isGiftCards() {
        return GiftCards;
    }

    public boolean isRetail() {
        return Retail;
    }

    public boolean isRetailUncategorized() {
        return RetailUncategorized;
    }

    public boolean isServicePricingOptions() {
        return ServicePricingOptions;
    }

    public boolean isTips() {
        return Tips;
    }

    public void setAccountCredits(boolean accountCredits) {
        AccountCredits = accountCredits;
    }

    public void setGiftCards(boolean giftCards) {
        GiftCards = giftCards;
    }

    public void setRetail(boolean retail) {
        Retail = retail;
    }

    public void setRetailUncategorized(boolean retailUncategorized) {
        RetailUncategorized = retailUncategorized;
    }

    public void setServicePricingOptions(boolean servicePricingOptions) {
        ServicePricingOptions = servicePricingOptions;
    }

    public void setTips(boolean tips) {
        Tips = tips;
    }
}
