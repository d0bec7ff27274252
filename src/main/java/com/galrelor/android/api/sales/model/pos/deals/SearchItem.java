/*
 * Deprecated flat form of a deal: the subscriber, location and item fields sit directly on the
 * item, where Deal keeps them in DealSubscriber and DealLocation. Its metadata helpers and
 * display-name logic match Deal's. DealSearchResponse holds these items and writes each one's
 * index into originalSortPosition. Unlike Deal, it has no compareTo, Price is a primitive double
 * that defaults to 0, and Metadata starts as an empty map.
 */
package com.galrelor.android.api.sales.model.pos.deals;

import com.galrelor.android.util.LocaleUtil;
import com.galrelor.android.util.api.model.ProgramType;
import org.apache.commons.lang3.time.FastDateFormat;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@Deprecated
public class SearchItem {

    // Keys into the Metadata map
    public static final String SERVICE_CATEGORY_TYPE_KEY = "ServiceCategoryType";
    public static final String INTRO_OFFER_TYPE_KEY = "IntroOfferType";
    public static final String DURATION_TYPE_KEY = "DurationType";
    public static final String DURATION_VALUE_KEY = "DurationValue";
    public static final String SERVICE_PRICING_OPTION_ACTIVATION_TYPE_KEY = "ServicePricingOptionActivationType";

    /**
     * Same patterns as Deal's: the class date format follows the default locale, and the ISO one
     * is fixed to Locale.US.
     */
    public static final FastDateFormat CLASS_DATE_FORMAT = FastDateFormat.getInstance("M/dd/yyyy");
    public static final FastDateFormat ISO_DATETIME_FORMAT = FastDateFormat.getInstance("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

    private String DealType;
    private double Distance;
    private String ItemDescription;
    private String ItemId;
    private String ItemName;
    private String ItemNotes;
    private String ItemType;
    private double Latitude;
    private double Longitude;
    /**
     * Location id of the business
     */
    private int MasterLocationId;

    /**
     * Starts empty, so getProgramType returns OTHER and getSessionCount returns 0 when setMetadata
     * is never called.
     */
    private Map<String, String> Metadata = new HashMap<>();
    /**
     * Index in DealSearchResponse.Items, set by markOriginalPositions; transient, so Java
     * serialization skips it.
     */
    private transient int originalSortPosition;
    /**
     * A price never set reads 0.0, while Deal.getPrice can return null.
     */
    private double Price;

    /**
     * Kept as one raw string; nothing here splits it.
     */
    private String SoldAtMasterLocationIds;
    private String SubscriberDescription;
    private int SubscriberId;
    private String SubscriberLocale;
    /**
     * Location name of the business
     */
    private String SubscriberLocationName;
    private String SubscriberName;
    private int SubscriberProductId;

    private String SubscriberSubscriptionLevel;

    /**
     * Same rules as Deal's version on flat fields: ("Studio", "Main St") gives "Studio | Main St",
     * ("Studio", null) or ("Studio", "Studio") gives "Studio", (null, "Main St") gives "Main St",
     * and (null, null) gives "".
     */
    public String getCombinedSiteLocationName() {
        if (SubscriberName == null) {
            return SubscriberLocationName == null ? "" : SubscriberLocationName;

        }
        if (SubscriberLocationName == null || SubscriberName.equals(SubscriberLocationName)) {
            return SubscriberName;
        }
        return SubscriberName + " | " + SubscriberLocationName;
    }

    public String getDealType() {
        return DealType;
    }

    public double getDistance() {
        return Distance;
    }

    public String getItemDescription() {
        return ItemDescription;
    }

    public String getItemId() {
        return ItemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public String getItemNotes() {
        return ItemNotes;
    }

    public String getItemType() {
        return ItemType;
    }

    public double getLatitude() {
        return Latitude;
    }

    /**
     * Passes the raw SubscriberLocale string to LocaleUtil.
     */
    public Locale getLocale() {
        return LocaleUtil.forLanguageTag(SubscriberLocale);
    }

    public double getLongitude() {
        return Longitude;
    }

    public int getMasterLocationId() {
        return MasterLocationId;
    }

    public Map<String, String> getMetadata() {
        return Metadata;
    }

    public int getOriginalSortPosition() {
        return this.originalSortPosition;
    }

    public double getPrice() {
        return Price;
    }

    /**
     * Only an absent key yields OTHER; a present key is passed to ProgramType.fromString whatever
     * its value.
     */
    public ProgramType getProgramType() {
        if (Metadata.containsKey(SERVICE_CATEGORY_TYPE_KEY)) {
            String serviceCategory = Metadata.get(SERVICE_CATEGORY_TYPE_KEY);
            return ProgramType.fromString(serviceCategory);
        } else {
            return ProgramType.OTHER;
        }
    }

    /**
     * The Integer.valueOf result is unboxed: "8" gives 8, a missing entry gives 0, and non-numeric
     * text throws NumberFormatException.
     */
    public int getSessionCount() {
        String classCount = Metadata.get("SessionCount");
        return classCount == null ? 0 : Integer.valueOf(classCount);
    }

    public String getSoldAtMasterLocationIds() {
        return SoldAtMasterLocationIds;
    }

    public String getSubscriberDescription() {
        return SubscriberDescription;
    }

    public int getSubscriberId() {
        return SubscriberId;
    }

    public String getSubscriberLocale() {
        return SubscriberLocale;
    }

    public String getSubscriberLocationName() {
        return SubscriberLocationName;
    }

    public String getSubscriberName() {
        return SubscriberName;
    }

    public int getSubscriberProductId() {
        return SubscriberProductId;
    }

    public String getSubscriberSubscriptionLevel() {
        return SubscriberSubscriptionLevel;
    }

    public void setDealType(String dealType) {
        DealType = dealType;
    }

    public void setDistance(double distance) {
        Distance = distance;
    }

    public void setItemDescription(String itemDescription) {
        ItemDescription = itemDescription;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public void setItemNotes(String itemNotes) {
        ItemNotes = itemNotes;
    }

    public void setItemType(String itemType) {
        ItemType = itemType;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public void setMasterLocationId(int masterLocationId) {
        MasterLocationId = masterLocationId;
    }

    /**
     * Replaces the map outright and drops the empty default; after null, both metadata getters
     * throw NullPointerException.
     */
    public void setMetadata(Map<String, String> metadata) {
        this.Metadata = metadata;
    }

    /**
     * Called by DealSearchResponse.markOriginalPositions with the item's index in Items.
     */
    public void setOriginalSortPosition(int position) {
        this.originalSortPosition = position;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public void setSoldAtMasterLocationIds(String soldAtMasterLocationIds) {
        SoldAtMasterLocationIds = soldAtMasterLocationIds;
    }

    public void setSubscriberDescription(String subscriberDescription) {
        SubscriberDescription = subscriberDescription;
    }

    public void setSubscriberId(int subscriberId) {
        SubscriberId = subscriberId;
    }

    public void setSubscriberLocale(String subscriberLocale) {
        SubscriberLocale = subscriberLocale;
    }

    public void setSubscriberLocationName(String subscriberLocationName) {
        SubscriberLocationName = subscriberLocationName;
    }

    public void setSubscriberName(String subscriberName) {
        SubscriberName = subscriberName;
    }

    public void setSubscriberProductId(int subscriberProductId) {
        SubscriberProductId = subscriberProductId;
    }

    public void setSubscriberSubscriptionLevel(String subscriberSubscriptionLevel) {
        SubscriberSubscriptionLevel = subscriberSubscriptionLevel;
    }
}
