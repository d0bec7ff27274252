/*
 * Represents one deal in DealsSearchResponseV2, with nested subscriber and location objects and a
 * string Metadata map. DealsSearchResponseV2.markOriginalPositions writes each deal's array index
 * into originalSortPosition. compareTo then groups qualified deals ahead of unqualified ones, and
 * a stable sort keeps the received order within each group. Program type and session count are
 * read from Metadata, and the display name and locale come from Subscriber and Location, so these
 * must be set before those getters are called.
 */
package com.galrelor.android.api.sales.model.pos.deals;

import androidx.annotation.Nullable;

import com.galrelor.android.util.LocaleUtil;
import com.galrelor.android.util.api.model.ProgramType;
import org.apache.commons.lang3.time.FastDateFormat;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.Map;

public class Deal implements Comparable {

    // Keys into the Metadata map
    public static final String SERVICE_CATEGORY_TYPE_KEY = "ServiceCategoryType";
    public static final String INTRO_OFFER_TYPE_KEY = "IntroOfferType";
    public static final String DURATION_TYPE_KEY = "DurationType";
    public static final String DURATION_VALUE_KEY = "DurationValue";
    public static final String SERVICE_PRICING_OPTION_ACTIVATION_TYPE_KEY = "ServicePricingOptionActivationType";

    /**
     * FastDateFormat instances can be shared between threads; CLASS_DATE_FORMAT follows the
     * default locale, while ISO_DATETIME_FORMAT is fixed to Locale.US.
     */
    public static final FastDateFormat CLASS_DATE_FORMAT = FastDateFormat.getInstance("M/dd/yyyy");
    public static final FastDateFormat ISO_DATETIME_FORMAT = FastDateFormat.getInstance("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

    private String Description;
    private DealLocation Location;
    private Map<String, String> Metadata;
    private String Name;
    private String Notes;
    private BigDecimal Price;

    private DealQualificationStatus QualificationStatus;

    /**
     * Index in the received Data array, written by markOriginalPositions; transient, so Java
     * serialization skips it.
     */
    private transient int originalSortPosition;

    private DealSubscriber Subscriber;
    private int SubscriberProductId;
    private String Type;

    /**
     * Orders qualified deals before unqualified ones.
     */
    @Override
    public int compareTo(Object another) {
        // Returns -1 for null or a non-Deal, so this deal comes first. Between two deals, an
        // unqualified one against a qualified one gives 1, a qualified one against an unqualified
        // one gives -1, and equal status gives 0. A stable sort, such as Arrays.sort on objects,
        // therefore leaves deals with the same status in their existing order.
        if (another == null || !(another instanceof Deal)) {
            return -1;
        }

        Deal otherDeal = (Deal) another;

        if (otherDeal.QualificationStatus.isQualified()) {
            return QualificationStatus.isQualified() ? 0 : 1;
        }

        return QualificationStatus.isQualified() ? -1 : 0;
    }

    /**
     * Joins the names as "Studio | Main St" when both exist and differ. Returns the subscriber
     * name alone when the location name is null or equal to it, which is a case-sensitive test.
     * Returns the location name when the subscriber name is null, and "" when both are null.
     */
    public String getCombinedSiteLocationName() {
        if (Subscriber.getName() == null) {
            return Location.getName() == null ? "" : Location.getName();
        }
        if (Location.getName() == null || Subscriber.getName().equals(Location.getName())) {
            return Subscriber.getName();
        }
        return Subscriber.getName() + " | " + Location.getName();
    }

    public String getDescription() {
        return Description;
    }

    /**
     * Turns the subscriber's locale tag into a Locale through LocaleUtil; Subscriber must be set.
     */
    public Locale getLocale() {
        return LocaleUtil.forLanguageTag(Subscriber.getLocale());
    }

    public DealLocation getLocation() {
        return Location;
    }

    public Map<String, String> getMetadata() {
        return Metadata;
    }

    public String getName() {
        return Name;
    }

    public String getNotes() {
        return Notes;
    }

    public int getOriginalSortPosition() {
        return this.originalSortPosition;
    }

    /**
     * Null when setPrice was given null.
     */
    @Nullable
    public BigDecimal getPrice() {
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

    public DealQualificationStatus getQualificationStatus() {
        return QualificationStatus;
    }

    /**
     * Reads the "SessionCount" entry: "10" gives 10, a missing entry gives 0, and non-numeric text
     * throws NumberFormatException.
     */
    public int getSessionCount() {
        String classCount = Metadata.get("SessionCount");
        return classCount == null ? 0 : Integer.parseInt(classCount);
    }

    public DealSubscriber getSubscriber() {
        return Subscriber;
    }

    public int getSubscriberProductId() {
        return SubscriberProductId;
    }

    public String getType() {
        return Type;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setLocation(DealLocation location) {
        Location = location;
    }

    public void setMetadata(Map<String, String> metadata) {
        Metadata = metadata;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public void setOriginalSortPosition(int position) {
        this.originalSortPosition = position;
    }

    /**
     * BigDecimal.valueOf goes through Double.toString, so 19.99 is stored as 19.99 rather than its
     * long binary expansion; null stays null.
     */
    public void setPrice(Double price) {
        this.Price = price != null ? BigDecimal.valueOf(price) : null;
    }

    public void setQualificationStatus(DealQualificationStatus qualificationStatus) {
        this.QualificationStatus = qualificationStatus;
    }

    public void setSubscriber(DealSubscriber subscriber) {
        Subscriber = subscriber;
    }

    public void setSubscriberProductId(int subscriberProductId) {
        SubscriberProductId = subscriberProductId;
    }

    public void setType(String type) {
        Type = type;
    }
}
