/*
 * Holds one display label String for each of seven surface categories: account payments,
 * contracts, gift cards, packages, products, services and tips. The values are independent, with
 * no defaults or checks, so an unset label reads back as null. BrowseLanguage holds one instance
 * of this class as its surface categories.
 */
package com.galrelor.android.api.sales.model.pos.browse;

public class BrowseLanguageSurfaceCategories {
    private String AccountPayments;
    private String Contracts;
    /**
     * A label String; the matching on/off flags for gift cards and tips are booleans in
     * BrowsableCatalogItems.
     */
    private String GiftCards;
    private String Packages;
    private String Products;
    private String Services;
    private String Tips;

    public String getAccountPayments() {
        return AccountPayments;
    }

    public String getContracts() {
        return Contracts;
    }

    public String getGiftCards() {
        return GiftCards;
    }

    public String getPackages() {
        return Packages;
    }

    public String getProducts() {
        return Products;
    }

    public String getServices() {
        return Services;
    }

    public String getTips() {
        return Tips;
    }

    public void setAccountPayments(String accountPayments) {
        AccountPayments = accountPayments;
    }

    public void setContracts(String contracts) {
        Contracts = contracts;
    }

    public void setGiftCards(String giftCards) {
        GiftCards = giftCards;
    }

    public void setPackages(String packages) {
        Packages = packages;
    }

    public void setProducts(String products) {
        Products = products;
    }

    public void setServices(String services) {
        Services = services;
    }

    public void setTips(String tips) {
        Tips = tips;
    }
}
