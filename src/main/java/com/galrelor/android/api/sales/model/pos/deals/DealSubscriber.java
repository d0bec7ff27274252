/*
 * Describes the business behind a deal: its id, name, description, locale tag, logo URL and
 * subscription level. Deal reads Name and Locale to build its display label and Locale.
 */
package com.galrelor.android.api.sales.model.pos.deals;

public class DealSubscriber {
    private String Description;
    /**
     * Subscriber id of the business package, not to be confused with masterLocationId
     */
    private int Id;
    /**
     * Tag string that Deal.getLocale converts through LocaleUtil.
     */
    private String Locale;
    private String MobileLogoUrl;
    /**
     * Deal.getCombinedSiteLocationName puts this name first; when it is null, the label is the
     * location name alone, or "".
     */
    private String Name;
    private String SubscriptionLevel;

    public String getDescription() {
        return Description;
    }

    public int getId() {
        return Id;
    }

    public String getLocale() {
        return Locale;
    }

    public String getMobileLogoUrl() {
        return MobileLogoUrl;
    }

    public String getName() {
        return Name;
    }

    public String getSubscriptionLevel() {
        return SubscriptionLevel;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setLocale(String locale) {
        Locale = locale;
    }

    public void setMobileLogoUrl(String mobileLogoUrl) {
        MobileLogoUrl = mobileLogoUrl;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setSubscriptionLevel(String subscriptionLevel) {
        SubscriptionLevel = subscriptionLevel;
    }
}
