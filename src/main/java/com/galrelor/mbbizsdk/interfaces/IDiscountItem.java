/*
 * Contract for a discount applied to cart lines. It links to them by their string IDs and holds an
 * amount, a discount type, a value type and the matching catalog discount record.
 */
package com.galrelor.mbbizsdk.interfaces;

import com.galrelor.android.api.sales.model.pos.catalog.CatalogDiscountItem;

import java.math.BigDecimal;
import java.util.ArrayList;

public interface IDiscountItem {

    /**
     * Each constant carries its own string form, which toString returns instead of the constant
     * name; for example, EARLY_BIRD_DISCOUNT_TYPE prints as EarlyBird.
     */
    enum DiscountType {
        MANUAL_DISCOUNT_TYPE("Manual"),
        MEMBERSHIP_DISCOUNT_TYPE("Membership"),
        PACKAGE_DISCOUNT_TYPE("Package"),
        CONTRACT_FIRST_PAYMENT_FREE_DISCOUNT_TYPE("ContractFirstPaymentFree"),
        EARLY_BIRD_DISCOUNT_TYPE("EarlyBird"),
        PROMOTION_CODE_DISCOUNT_TYPE("PromotionCode");

        public String value;
        DiscountType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * These values print their string form as well, so AMOUNT.toString() gives Amount and NONE
     * gives None.
     */
    enum DiscountValueType {
        PERCENTAGE("Percentage"),
        AMOUNT("Amount"),
        NONE("None");

        public String value;
        DiscountValueType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    BigDecimal getDiscountAmount();
    /**
     * Holds cart item IDs as strings, not the item objects.
     */
    ArrayList<String> getCartItemIDs();
    String getID();
    DiscountType getDiscountType();
    DiscountValueType getDiscountValueType();
    CatalogDiscountItem getCatalogDiscountItem();
    void setDiscountAmount(final BigDecimal amount);
    void setCartItemIDs(final ArrayList<String> cartItemIDs);
    void setID(final String ID);
    void setDiscountType(final DiscountType discountType);
    void setDiscountValueType(final DiscountValueType discountValueType);
}
