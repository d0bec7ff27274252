/*
 * Models a sellable catalog item whose details mostly live in metadata templates inherited from
 * ITemplatedItem, looked up by name through CartItemUtil. Most getters read one key from the
 * Series template and convert it. Others read the ContractItem, CatalogItemNotes and
 * MonetizationTrackingTemplate templates. The expiration date and auto-pay flag are computed
 * lazily and cached in transient fields, and setTemplates clears the cached expiration date so it
 * is parsed again. Sale price, discount and intro-offer checks combine into isDeal, and the
 * Comparison enum uses them to order items.
 */
package com.galrelor.android.api.sales.model.pos.catalog;

import com.galrelor.android.api.sales.model.pos.ITemplatedItem;
import com.galrelor.android.api.sales.util.CartItemUtil;
import com.galrelor.android.util.api.model.ProgramType;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Comparator;

import org.jetbrains.annotations.Nullable;

public class CatalogItem extends ITemplatedItem {
    private String Description;
    private String Id;
    private String Image;
    private ItemLink[] Links;
    private String Name;
    private PriceMetadata PriceMetadata;
    private String ItemReferenceId;
    /**
     * A client-side override kept out of serialization. Zero means unset, which makes getProgramId
     * fall back to the service category id.
     */
    private transient int programId;
    private String Type;
    public static final String OFFER_TYPE_NEW = "NewConsumer";
    public static final String OFFER_TYPE_NEW_AND_RETURNING = "NewAndReturningConsumer";
    public static final String SERIES_TYPE_ID_KEY = "SeriesTypeId";
    public static final String SESSION_COUNT_KEY = "SessionCount";
    public static final String EXPIRATION_DATE_KEY = "ExpirationDate";
    public static final DateTimeFormatter EXPIRATION_DATE_FORMAT = DateTimeFormatter.ISO_DATE_TIME;
    /**
     * A value of -1 means no appointment type has been assigned.
     */
    private transient int appointmentTypeId = -1;
    private transient Boolean autoPayItem;
    /**
     * Cache for getExpirationDate. Null means the date is not yet parsed or was reset by
     * setTemplates.
     */
    private transient LocalDateTime expirationDate;

    public CatalogItem() {
    }

    public int getAppointmentTypeId() {
        return appointmentTypeId;
    }

    @Nullable
    public String getCatalogItemNotes() {
        ItemMetadataTemplate template = CartItemUtil.getTemplate(getTemplates(), "CatalogItemNotes");
        if (template == null) {
            return null;
        }

        return CartItemUtil.getValueFromTemplate(template, "Notes");
    }

    public String getDescription() {
        return this.Description;
    }

    public LocalDateTime getExpirationDate() {
        // The date is parsed once and cached. A missing or unparseable value returns null without
        // caching, so each later call tries again.
        if (expirationDate == null) {
            String expirationDateStr = getMetadataFromSeriesTemplate(EXPIRATION_DATE_KEY);
            if (expirationDateStr == null) {
                return null;
            }

            try {
                // ISO_DATE_TIME accepts an optional offset or zone, but LocalDateTime keeps only
                // the local date and time.
                expirationDate = LocalDateTime.parse(expirationDateStr, EXPIRATION_DATE_FORMAT);
            } catch (DateTimeParseException e) {
                return null;
            }
        }

        return expirationDate;
    }

    public String getId() {
        return this.Id;
    }

    public String getImage() {
        return this.Image;
    }

    public String getItemReferenceId() {
        return this.ItemReferenceId;
    }

    public ItemLink[] getLinks() {
        return this.Links;
    }

    public String getMetadataFromSeriesTemplate(String key) {
        // Looks up this item's Series template. If the template is missing, every key yields null.
        ItemMetadataTemplate template = CartItemUtil.getTemplateFromPurchaseItem(this, "Series");
        if (template != null) {
            return CartItemUtil.getValueFromTemplate(template, key);
        } else {
            return null;
        }
    }

    public String getName() {
        return this.Name;
    }

    public PriceMetadata getPriceMetadata() {
        return this.PriceMetadata;
    }

    public String getProductNotes() {
        return getMetadataFromSeriesTemplate("ProductNotes");
    }

    public int getProgramId() {
        // Zero means no override was set. The fallback is -1 when the Series template lacks
        // ServiceCategoryId.
        if (programId == 0) {
            return getServiceCategoryId();
        } else {
            return programId;
        }
    }

    public ProgramType getProgramTypeEnum() {
        return ProgramType.fromString(getServiceCategoryType());
    }

    public BigDecimal getSalePrice() {
        // A discount price, when present, takes precedence over the online price.
        BigDecimal discountPrice = CartItemUtil.getItemDiscountPrice(this);
        if (discountPrice != null) {
            return discountPrice;
        }

        return CartItemUtil.getItemOnlinePrice(this);
    }

    public SeriesType getSeriesType() {
        String seriesId = getMetadataFromSeriesTemplate(SERIES_TYPE_ID_KEY);
        // A missing value maps to 0 and so to Other; for example, "2" maps to Time. A non-numeric
        // value throws NumberFormatException.
        final int id = seriesId == null ? 0 : Integer.valueOf(seriesId);
        switch (id) {
            case 1:
                return SeriesType.Count;
            case 2:
                return SeriesType.Time;
            case 3:
                return SeriesType.Membership;
            default:
                return SeriesType.Other;
        }
    }

    public int getServiceCategoryId() {
        String id = getMetadataFromSeriesTemplate("ServiceCategoryId");
        // Returns -1 when the category id is missing. Integer.parseInt throws on a non-numeric
        // value.
        return id == null ? -1 : Integer.parseInt(id);
    }

    public String getServiceCategoryType() {
        return getMetadataFromSeriesTemplate("ServiceCategoryType");
    }

    public int getSessionCount() {
        String sessionCount = getMetadataFromSeriesTemplate(SESSION_COUNT_KEY);
        return sessionCount == null ? 0 : Integer.valueOf(sessionCount);
    }

    public String getType() {
        return this.Type;
    }

    public boolean isAutoPayItem() {
        // Computed on the first call and cached. It defaults to false when the ContractItem
        // template or its IsAutoPayItem value is absent. Otherwise the value is parsed, so only
        // "true" in any letter case gives true.
        if (autoPayItem == null) {
            autoPayItem = false;
            ItemMetadataTemplate template = CartItemUtil.getTemplateFromPurchaseItem(this, "ContractItem");
            if (template != null) {
                String val = CartItemUtil.getValueFromTemplate(template, "IsAutoPayItem");
                autoPayItem = val != null && Boolean.parseBoolean(val);
            }
        }
        return autoPayItem;
    }

    public boolean isDeal() {
        return isIntroOffer() || isDiscounted();
    }

    public boolean isDiscounted() {
        // Compares against the online price. For example, online 20 and discount 15 give a sale
        // price of 15, so the item counts as discounted. With no discount price both sides are
        // equal and the result is false.
        return getSalePrice().compareTo(CartItemUtil.getItemOnlinePrice(this)) < 0;
    }

    public boolean isIntroOffer() {
        // Any value other than None, ignoring case, marks an intro offer; a missing value does
        // not.
        return getMetadataFromSeriesTemplate("IntroOfferType") != null
                && !getMetadataFromSeriesTemplate("IntroOfferType").equalsIgnoreCase("None");
    }

    public boolean isPromotedInConnect() {
        final ItemMetadataTemplate template = CartItemUtil.getTemplateFromPurchaseItem(this, "MonetizationTrackingTemplate");
        // Only the exact text True counts. Any other spelling, or a missing value, gives false.
        final String value = CartItemUtil.getValueFromTemplate(template, "PromotedInConnect");
        return "True".equals(value);
    }

    public void setAppointmentTypeId(int appointmentTypeId) {
        this.appointmentTypeId = appointmentTypeId;
    }

    public void setDescription(String value) {
        this.Description = value;
    }

    public void setId(String value) {
        this.Id = value;
    }

    public void setImage(String value) {
        this.Image = value;
    }

    public void setItemReferenceId(String value) {
        this.ItemReferenceId = value;
    }

    public void setLinks(ItemLink[] value) {
        this.Links = value;
    }

    /**
     * Include the master location ID associated with this catalog item (see monetization tracking template)
     * @param masterLocationId the master location ID originally fetched with this catalog item
     */
    public void setMonetizationMasterLocationID(int masterLocationId) {
        // Writes the id as text into the MonetizationTrackingTemplate. Nothing is stored when the
        // item lacks that template.
        ItemMetadataTemplate template = CartItemUtil.getTemplateFromPurchaseItem(this, "MonetizationTrackingTemplate");
        if (template != null) {
            CartItemUtil.setValueFromTemplate(template, "MarketplaceMasterLocationId", String.valueOf(masterLocationId));
        }
    }

    public void setName(String value) {
        this.Name = value;
    }

    public void setPriceMetadata(PriceMetadata value) {
        this.PriceMetadata = value;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    @Override
    public void setTemplates(ItemMetadataTemplate[] templates) {
        super.setTemplates(templates);
        // New templates can carry a different expiration value, so the cached date must be dropped
        // for getExpirationDate to parse it again.
        expirationDate = null;
    }

    public void setType(String value) {
        this.Type = value;
    }

    public enum SeriesType {
        Count, Time, Membership, Other
    }

    public enum ActivationType {
        FirstVisit, PurchaseDate, FixedDate
    }

    /**
     * Orders intro offers first, then discounted items. Within each group, lower sale prices come
     * first.
     */
    public enum Comparison implements Comparator<CatalogItem> {
        DEAL_PRICE_DESC {
            @Override
            public int compare(CatalogItem left, CatalogItem right) {
                if (left.isIntroOffer() && !right.isIntroOffer()) {
                    return -1;
                } else if (!left.isIntroOffer() && right.isIntroOffer()) {
                    return 1;
                }

                if (left.isDiscounted() && !right.isDiscounted()) {
                    return -1;
                } else if (!left.isDiscounted() && right.isDiscounted()) {
                    return 1;
                }

                // BigDecimal compareTo ignores scale, so 10.0 and 10.00 tie here.
                return left.getSalePrice().compareTo(right.getSalePrice());
            }
        }
    }

}
