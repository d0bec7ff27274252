/*
 * Represents a business site persisted through OrmLite in the site table, keyed by the siteID
 * column. Only fields marked with DatabaseField are stored. Site settings, resources and the
 * auto-email settings map live only in memory and must be set again after a load. The auto-email
 * helpers look up a setting by one of the email-type constants and treat a missing map or key as
 * disabled. Equality and toString both depend on id and name being present.
 */
package com.galrelor.mbbizsdk.models.soap;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

@DatabaseTable(tableName = "site")
public class Site extends DataModel {

    private static final long serialVersionUID = 1L;

    /**
     * Email-type codes used as keys into autoEmailSettings; they are neither ordered nor
     * contiguous.
     */
    public final static int RESERVATION_CONFIRMATION_SINGLE_EMAIL_TYPE = 5;
    public final static int APPOINTMENT_BOOKING_CONFIRMATION_SINGLE_EMAIL_TYPE = 11;
    public final static int PURCHASE_RECEIPT_BUSINESS_MODE_EMAIL_TYPE = 15;
    public final static int CONTRACT_BUSINESS_MODE_EMAIL_TYPE = 29;
    public final static int EARLY_APPOINTMENT_CANCELLATION_EMAIL_TYPE = 54;
    public final static int LATE_APPOINTMENT_CANCELLATION_EMAIL_TYPE = 55;
    public final static int EARLY_CLASS_CANCELLATION_EMAIL_TYPE = 3;
    public final static int LATE_CLASS_CANCELLATION_EMAIL_TYPE = 4;
    public final static int RESERVATION_ADDED_FROM_WAITLIST_EMAIL_TYPE = 17;

    public static final String SITE_ID_COLUMN = "siteID";
    /**
     * id = true makes this the row key, so two Site objects with the same id map to one row.
     */
    @DatabaseField(id = true, columnName = SITE_ID_COLUMN)
    public String id;
    @DatabaseField
    private boolean smsPackageEnabled;
    @DatabaseField
    public String name;
    @DatabaseField
    public String description;
    @DatabaseField
    private boolean allowsDashboardAccess;
    @DatabaseField
    public String contactEmail;
    @DatabaseField
    public String logoURL;
    @DatabaseField
    private String pricingLevel;
    /**
     * Set to the creation time of each instance. When OrmLite loads a row it builds the object
     * through the no-argument constructor and then overwrites this with the stored value.
     */
    @DatabaseField
    private long timestamp = System.currentTimeMillis();
    @DatabaseField
    public String baseImageUrl;
    @DatabaseField
    public boolean taxInclusivePrices;
    @DatabaseField
    public String pageColor1;
    @DatabaseField
    public String pageColor2;
    @DatabaseField
    public String pageColor3;
    @DatabaseField
    public String pageColor4;
    /**
     * Not a DatabaseField, so it is null after a load until setSiteSettings is called.
     * ScheduleItems reads it to pick appointment colors.
     */
    public SiteSettings siteSettings;

    private ArrayList<Resource> resources = new ArrayList<Resource>();
	/**
	 * Keyed by the email-type constants above. It may be null, which the three lookup methods
	 * below treat as having no settings.
	 */
	public HashMap<Integer, AutoEmailSetting> autoEmailSettings;

    public Site() {
        // for OrmLite
    }

    /**
     * Returns false when the map is null or has no entry for emailType. For example,
     * autoEmailAlwaysSend(LATE_CLASS_CANCELLATION_EMAIL_TYPE) looks up key 4 and returns that
     * setting's isAlwaysSend.
     */
    public boolean autoEmailAlwaysSend(int emailType)
    {
        if (autoEmailSettings == null)
            return false;
        if (autoEmailSettings.containsKey(emailType))
            return autoEmailSettings.get(emailType).isAlwaysSend();
        return false;
    }

	/**
	 * Same lookup as autoEmailAlwaysSend, but reports isEnabled, so an absent map or key means
	 * disabled.
	 */
	public boolean autoEmailEnabled(int emailType)
    {
        if (autoEmailSettings == null)
            return false;
        if (autoEmailSettings.containsKey(emailType))
            return autoEmailSettings.get(emailType).isEnabled();
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof  Site))
            return false;
        Site site = (Site)o;
        // Sites with a null id or a null name on either side are never equal. Otherwise only the
        // ids are compared, so two sites with different names can still be equal.
        if (site.getId() == null || getId() == null || site.getName() == null || getName() == null)
            return false;
        return site.getId().equals(getId());
    }

    /**
     * Returns null both when the map is missing and when emailType has no entry.
     */
    public AutoEmailSetting getAutoEmailSetting(int emailType) {
        if (autoEmailSettings == null)
            return null;
        return autoEmailSettings.get(emailType);
    }

    public HashMap<Integer, AutoEmailSetting> getAutoEmailSettings() {
        return autoEmailSettings;
    }

    public String getBaseImageUrl() {
        return baseImageUrl;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getLogoURL() {
        return logoURL;
    }

    public String getName() {
        return name;
    }

    public String getPageColor1() {
        return pageColor1;
    }

    public String getPageColor2() {
        return pageColor2;
    }

    public String getPageColor3() {
        return pageColor3;
    }

    public String getPageColor4() {
        return pageColor4;
    }

    public String getPricingLevel() {
        return pricingLevel;
    }

    @Nullable
    public Resource getResource(Integer resourceID) {
        for (Resource resource : resources) {
            if (resource.getId() == resourceID)
                return resource;
        }
        return null;
    }

    public ArrayList<Resource> getResources() {
        return resources;
    }

    public SiteSettings getSiteSettings() {
        return siteSettings;
    }

    public boolean getSmsPackageEnabled() {
        return smsPackageEnabled;
    }

    public boolean isAllowedDashboardAccess() {
        return allowsDashboardAccess;
    }

    public boolean isTaxInclusivePrices() {
        return taxInclusivePrices;
    }

    public void setAllowsDashboardAccess(boolean allowsDashboardAccess) {
        this.allowsDashboardAccess = allowsDashboardAccess;
    }

    public void setAutoEmailSettings(HashMap<Integer, AutoEmailSetting> autoEmailSettings) {
        this.autoEmailSettings = autoEmailSettings;
    }

    public void setBaseImageUrl(String baseImageUrl) {
        this.baseImageUrl = baseImageUrl;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogoURL(String logoURL) {
        this.logoURL = logoURL;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageColor1(String pageColor1) {
        this.pageColor1 = pageColor1;
    }

    public void setPageColor2(String pageColor2) {
        this.pageColor2 = pageColor2;
    }

    public void setPageColor3(String pageColor3) {
        this.pageColor3 = pageColor3;
    }

    public void setPageColor4(String pageColor4) {
        this.pageColor4 = pageColor4;
    }

    public void setPricingLevel(String pricingLevel) {
        this.pricingLevel = pricingLevel;
    }

    /**
     * Stores the caller's list itself, so later changes to it show up in getResource.
     */
    public void setResources(ArrayList<Resource> resources) {
        this.resources = resources;
    }

    public void setSiteSettings(SiteSettings siteSettings) {
        this.siteSettings = siteSettings;
    }

    public void setSmsPackageEnabled(boolean smsPackageEnabled) {
        this.smsPackageEnabled = smsPackageEnabled;
    }

    public void setTaxInclusivePrices(boolean taxInclusivePrices) {
        this.taxInclusivePrices = taxInclusivePrices;
    }

    @Override
    public String toString() {
        // Returns an empty string unless both name and id are set; a site named Downtown with id
        // 12 prints as "Downtown, id: 12".
        if (this.name == null || this.id == null)
            return "";
        return this.name + ", id: " + this.id;
    }
}
