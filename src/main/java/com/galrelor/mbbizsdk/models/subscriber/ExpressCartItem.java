/*
 * Adapts a sales-API cart line to the ICartItem interface by loading the source line's fields in
 * the constructor and answering queries from the catalog item and pricing it then holds. Service
 * details such as activation date, duration, session count and per-session pricing are read as
 * metadata from the catalog item's templates, and several are given only when the item's type is
 * "ServicePricingOption". Gift-card external ids, the pay-now flag and an edited price are written
 * back into that same template metadata, so later reads see the new values.
 */
package com.galrelor.mbbizsdk.models.subscriber;

import com.galrelor.android.api.sales.model.pos.cart.CartItem;
import com.galrelor.android.api.sales.model.pos.cart.CartItemDiscount;
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItem;
import com.galrelor.android.api.sales.model.pos.catalog.ContractItemMetadataTemplate;
import com.galrelor.android.api.sales.model.pos.catalog.ItemMetadata;
import com.galrelor.android.api.sales.model.pos.catalog.ItemMetadataTemplate;
import com.galrelor.android.api.sales.util.CartItemUtil;
import com.galrelor.express.util.DateFormatKt;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.mbbizsdk.interfaces.ICartItem;
import com.galrelor.mbbizsdk.interfaces.ISaleItem;

import java.math.BigDecimal;
import java.text.ParseException;
import java.time.LocalDateTime;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/**
 * ExpressCartItem is an extension of CartItem object. This wrapper allows us to use CartItem as ICartItem object.
 */
public class ExpressCartItem extends CartItem implements ICartItem {

    /**
     * An edited price lives in the "Edited" entry of the "Pricing" template; editPrice looks for
     * these two names.
     */
    private final static String PRICING = "Pricing";
    private final static String EDITED = "Edited";

    public final static String[] DURATION_TYPES = new String[]
            {"Months", "Days"};

    /**
     * Assigns the source line's id, catalog item, quantity, pricing, recipient and raw creation
     * value to the inherited fields; all later reads and writes go through those fields.
     */
    public ExpressCartItem(CartItem cartItem) {
        super.Id = cartItem.getId();
        super.Item = cartItem.getItem();
        super.Quantity = cartItem.getQuantity();
        super.Pricing = cartItem.getPricing();
        super.RecipientConsumerId = cartItem.getRecipientConsumerId();
        super.Created = cartItem.getRawCreated();
    }


    /**
     * Looks up the template named "GiftCard"; a null result is what isGiftCard, getExternalId and
     * setExternalId treat as not a gift card.
     */
    private ItemMetadataTemplate getGiftCardTemplate() {
        return CartItemUtil.getTemplate(this.Item.getTemplates(), "GiftCard");
    }

    /**
     * Service items are recognised only by the exact type string "ServicePricingOption"; the
     * duration getters repeat this check inline.
     */
    private boolean isServiceType() {
        return this.getItem().getType().equals("ServicePricingOption");
    }

    /**
     * @param price edit price metadata
     * */
    public void editPrice(BigDecimal price) {

        // Walks every "Pricing" template and overwrites each "Edited" entry with the price as
        // text, so 12.50 becomes "12.50". Null arrays and null entries are skipped, and when no
        // such entry exists nothing changes.
        ItemMetadataTemplate[] itemMetadataTemplates = Item.getTemplates();
        if (itemMetadataTemplates != null) {
            for (ItemMetadataTemplate t : itemMetadataTemplates) {
                if (t != null) {
                    if (t.getName().equals(PRICING)) {
                        ItemMetadata[] metadata = t.getMetadata();
                        if (metadata != null) {
                            for (ItemMetadata item : metadata) {
                                if (item != null) {
                                    if (item.getKey().equals(EDITED)) {
                                        item.setValue(String.valueOf(price));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    public boolean equals(Object o) {
        // Two lines are equal only when the parent equality holds and both carry the same id,
        // which matches hashCode below, built from the id alone.
        if(o == this) {
            return true;
        }
        if (!(o instanceof CartItem)) {
            return false;
        } else {
              return (super.equals(o) && ((CartItem)o).getId().equals(this.Id));
        }
    }

    @Nullable
    @Override
    public Date getActivationDate() {
        // Non-service items have no activation date. For services a stored "ActivationDate" wins;
        // without it, an activation type of FirstVisit yields the current moment; otherwise the
        // result is null.
        if (isServiceType()) {
            try {
                Date activeDate;
                String dateString = Item.getMetadataFromSeriesTemplate("ActivationDate");
                if (dateString != null) {
                    activeDate = ContractItemMetadataTemplate.ISO_DATETIME_FORMAT
                            .parse(dateString);
                } else if (CatalogItem.ActivationType.FirstVisit.name().equals(
                        this.getActivationType())) {
                    activeDate = Calendar.getInstance().getTime();
                } else {
                    activeDate = null;
                }
                return activeDate;
            } catch (ParseException e) {
                Lumber.e(new BreadcrumbLog("Error parsing active date"));
                return null;
            }
        }
        return null;
    }


    @Override
    public String getActivationDateString() {
        return this.getActivationDate() != null ? DateFormatKt.toViewDate(this.getActivationDate(), "MM/dd/yyyy") : "";
    }

    @Nullable
    @Override
    public String getActivationType() {
        return Item.getMetadataFromSeriesTemplate("ActivationType");
    }

    @Override
    public LocalDateTime getCreated() {
        return super.getCreated();
    }

    @Override
    public BigDecimal getDiscountAmount() {
        // Starts from zero so an empty discount array gives 0; discounts of 2.00 and 3.50 give
        // 5.50.
        BigDecimal discountAmount = BigDecimal.ZERO;
        CartItemDiscount[] discounts = getPricing().getDiscounts();
        for(CartItemDiscount discount : discounts) {
            discountAmount = discountAmount.add(discount.getAmount());
        }

        return discountAmount;
    }

    @Override
    public String getDurationType() {
        if (this.Item.getType().equals("ServicePricingOption")) {
            return this.Item.getMetadataFromSeriesTemplate("DurationType");
        } else {
            return "";
        }
    }

    @Override
    public String getDurationValue() {
        if (this.Item.getType().equals("ServicePricingOption")) {
            return this.Item.getMetadataFromSeriesTemplate("DurationValue");
        } else {
            return "";
        }
    }

    /**
     * Returns null when the line has no gift-card template.
     */
    public String getExternalId() {
        ItemMetadataTemplate template = getGiftCardTemplate();
        if (template != null) {
            return CartItemUtil.getValueFromTemplate(template, "ExternalId");
        }
        return null;
    }

    @Override
    public String getID() {
        return super.getId();
    }

    @Override
    public ISaleItem getISaleItem() {
        return new ExpressCatalogItem(this.Item);
    }

    @Nullable
    @Override
    public String getNotes() {
        if (this.Item!= null) {
            return Item.getCatalogItemNotes();
        } else {
            return null;
        }
    }

    @Override
    public BigDecimal getPrice() {
        return getPricing().getAskingPrice();
    }

    @Override
    public int getQuantity() {
        return super.getQuantity();
    }

    @Override
    public int getSessionCount() {
        // Session counts come from the wrapped catalog item and are 0 for anything that is not a
        // service.
        return isServiceType() ? this.getISaleItem().getSessionCount() : 0;
    }

    @Override
    public BigDecimal getTax() {
        return super.getTax();
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.Id);
    }

    public  boolean isGiftCard () {
        return getGiftCardTemplate() != null;
    }

    public boolean isPerSessionPricing() {
        if (this.Item != null) {
            // Boolean.parseBoolean accepts only "true", ignoring case, so a missing or other value
            // gives false.
            return Boolean.parseBoolean(Item.getMetadataFromSeriesTemplate("PerSessionPricing"));
        } else {
            return false;
        }
    }

    @Override
    public void setDiscountAmount(BigDecimal discountAmount) {

    }

    /**
     * Does nothing when the line has no gift-card template, so only gift cards store an external
     * id.
     */
    public void setExternalId(String externalId) {
        final ItemMetadataTemplate template = getGiftCardTemplate();
        if (template != null) {
            CartItemUtil.setValueFromTemplate(template, "ExternalId", externalId);
        }
    }

    @Override
    public void setID(String id) {
        super.setId(id);
    }

    @Override
    public void setISaleItem(ISaleItem isaleItem) {
        // The argument must be an ExpressCatalogItem, the type getISaleItem returns; any other
        // ISaleItem fails the cast with a ClassCastException.
        super.setItem(((ExpressCatalogItem)isaleItem).getCatalogItem());
    }

    public void setPayNow(boolean payNow) {
        // Stores the flag as "true" or "false" in the "ContractItem" template.
        ItemMetadataTemplate contractItemTemplate = CartItemUtil.getTemplate(this.Item.getTemplates(), "ContractItem");
        CartItemUtil.setValueFromTemplate(contractItemTemplate, "PayNow", Boolean.toString(payNow));
    }

    @Override
    public void setQuantity(int quantity) {
        super.setQuantity(quantity);
    }


}
