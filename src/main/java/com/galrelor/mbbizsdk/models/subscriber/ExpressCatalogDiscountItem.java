/*
 * Wraps a catalog discount record as an IDiscountItem, translating between the record's string
 * discount types and value-type enum and the interface's own enums. Amounts are kept on the record
 * as text and parsed back with grouping commas removed. The id and cart item ids live only on the
 * wrapper, not on the record, and are left out of equals and hashCode, which compare the wrapped
 * record alone.
 */
package com.galrelor.mbbizsdk.models.subscriber;

import com.galrelor.android.api.sales.model.enums.CDiscountValueType;
import com.galrelor.android.api.sales.model.pos.catalog.CatalogDiscountItem;
import com.galrelor.mbbizsdk.interfaces.IDiscountItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * ExpressCatalogDiscountItem wraps a CatalogDiscountItem object. This wrapper allows us to use CatalogDiscountItem as IDiscountItem object.
 */
public class ExpressCatalogDiscountItem implements IDiscountItem {

    /**
     * Discount type names as they appear on the record; getDiscountType matches the same literals.
     */
    public static final String CONTRACT_FIRST_PAYMENT_FREE_DISCOUNT_TYPE = "ContractFirstPaymentFree";
    public static final String MEMBERSHIP_DISCOUNT_TYPE = "Membership";
    public static final String PACKAGE_DISCOUNT_TYPE = "Package";
    public static final String EARLY_BIRD_DISCOUNT_TYPE = "EarlyBird";
    public static final String PROMOTION_CODE_DISCOUNT_TYPE = "PromotionCode";
    public static final String MANUAL_DISCOUNT_TYPE = "Manual";

    public static final String MEMBERSHIP_RETAIL_DISCOUNT_PERCENTAGE = "RetailDiscountPercentage";
    public static final String MEMBERSHIP_SERIES_DISCOUNT_PERCENTAGE = "SeriesDiscountPercentage";

    /**
     * Value-type names matched against the text form of the record's enums in the two value-type
     * getters.
     */
    public static final String NONE_DISCOUNT_VALUE_TYPE = "None";
    public static final String PERCENT_DISCOUNT_VALUE_TYPE = "Percentage";
    public static final String AMOUNT_DISCOUNT_VALUE_TYPE = "Amount";

    private CatalogDiscountItem discountItem;
    private ArrayList<String> cartItemIDs;
    private String id;

    /**
     * A new wrapper starts with a fresh record set to the manual type and given an empty property
     * map.
     */
    public ExpressCatalogDiscountItem() {
        this.discountItem = new CatalogDiscountItem();
        this.discountItem.setDiscountType(DiscountType.MANUAL_DISCOUNT_TYPE.toString());
        this.discountItem.setProperties(new HashMap<>());
    }

    public ExpressCatalogDiscountItem(CatalogDiscountItem discountItem) {
        this.discountItem = discountItem;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ExpressCatalogDiscountItem that = (ExpressCatalogDiscountItem) o;

        return discountItem != null ? discountItem.equals(that.discountItem) : that.discountItem == null;
    }

    @Override
    public ArrayList<String> getCartItemIDs() {
        // Returns the stored list itself, which is null until setCartItemIDs is called, so changes
        // made by the caller show here.
        return this.cartItemIDs;
    }

    @Override
    public CatalogDiscountItem getCatalogDiscountItem() {
        return this.discountItem;
    }

    @Override
    public BigDecimal getDiscountAmount() {
        // Grouping commas are removed before parsing, so "1,250.50" becomes 1250.50; text that is
        // still not a number throws NumberFormatException.
        return new BigDecimal(this.discountItem.getDiscountValue().replaceAll(",", ""));
    }


    @Override
    public DiscountType getDiscountType() {
        // Unrecognised type names fall back to the manual type, the same result as "Manual"
        // itself.
        DiscountType discountType = DiscountType.MANUAL_DISCOUNT_TYPE;

        switch (this.discountItem.getDiscountType()) {
            case "ContractFirstPaymentFree":
                discountType = DiscountType.CONTRACT_FIRST_PAYMENT_FREE_DISCOUNT_TYPE;
                break;
            case "Manual":
                discountType = DiscountType.MANUAL_DISCOUNT_TYPE;
                break;
            case "Membership":
                discountType = DiscountType.MEMBERSHIP_DISCOUNT_TYPE;
                break;
            case "Package":
                discountType = DiscountType.PACKAGE_DISCOUNT_TYPE;
                break;
            case "EarlyBird":
                discountType = DiscountType.EARLY_BIRD_DISCOUNT_TYPE;
                break;
            case "PromotionCode":
                discountType = DiscountType.PROMOTION_CODE_DISCOUNT_TYPE;
                break;
        }
        return discountType;
    }

    @Override
    public IDiscountItem.DiscountValueType getDiscountValueType() {
        // Maps by the enum's text form; a name outside the three constants leaves NONE.
        IDiscountItem.DiscountValueType discountValueType = DiscountValueType.NONE;
        switch (this.discountItem.getDiscountValueType().toString()) {
            case AMOUNT_DISCOUNT_VALUE_TYPE:
                discountValueType = DiscountValueType.AMOUNT;
                break;
            case NONE_DISCOUNT_VALUE_TYPE:
                discountValueType = DiscountValueType.NONE;
                break;
            case PERCENT_DISCOUNT_VALUE_TYPE:
                discountValueType = DiscountValueType.PERCENTAGE;
                break;
        }

        return discountValueType;
    }

    @Override
    public String getID() {return this.id;
    }


    /**
     * Same mapping as getDiscountValueType, applied to the record's separate value type field.
     */
    public DiscountValueType getValueType() {
        DiscountValueType valueType = DiscountValueType.NONE;
        switch (this.discountItem.getValueType().toString()) {
            case AMOUNT_DISCOUNT_VALUE_TYPE:
                valueType = DiscountValueType.AMOUNT;
                break;
            case NONE_DISCOUNT_VALUE_TYPE:
                valueType = DiscountValueType.NONE;
                break;
            case PERCENT_DISCOUNT_VALUE_TYPE:
                valueType = DiscountValueType.PERCENTAGE;
                break;
        }
        return valueType;
    }

    @Override
    public int hashCode() {
        return (this.discountItem != null ? this.discountItem.hashCode() : 0);
    }


    @Override
    public void setCartItemIDs(ArrayList<String> cartItemIDs) {this.cartItemIDs = cartItemIDs;}

    @Override
    public void setDiscountAmount(BigDecimal discountAmount) {
        // Stores the BigDecimal's string form, so 5.00 is kept as "5.00", which getDiscountAmount
        // parses back.
        this.discountItem.setDiscountValue(String.valueOf(discountAmount));
    }

    @Override
    public void setDiscountType(DiscountType discountType) {
        // Stores the enum's text form; getDiscountType reads it back only when it matches one of
        // the literal names above.
        this.discountItem.setDiscountType(discountType.toString());
    }

    @Override
    public void setDiscountValueType(DiscountValueType discountValueType) {
        // Each interface value type maps to the matching record constant; NONE comes last, so the
        // break it lacks changes nothing.
        switch (discountValueType) {
            case PERCENTAGE:
                this.discountItem.setDiscountValueType(CDiscountValueType.Percentage);
                break;
            case AMOUNT:
                this.discountItem.setDiscountValueType(CDiscountValueType.Amount);
                break;
            case NONE:
                this.discountItem.setDiscountValueType(CDiscountValueType.None);
        }
    }

    @Override
    public void setID(String id) {this.id = id; }


    public void setValueType(DiscountValueType valueType) {
        // Writes the record's value type field, the one getValueType reads, not the discount value
        // type.
        switch (valueType) {
            case PERCENTAGE:
                this.discountItem.setValueType(CDiscountValueType.Percentage);
                break;
            case AMOUNT:
                this.discountItem.setValueType(CDiscountValueType.Amount);
                break;
            case NONE:
                this.discountItem.setValueType(CDiscountValueType.None);
        }
    }
}
