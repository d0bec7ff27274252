/*
 * Adapts a backend CartDiscountItem to the IDiscountItem interface by translating between the
 * backend's string and enum fields and the SDK's DiscountType and DiscountValueType. Every read
 * and write goes to the wrapped item or to its nested catalog discount, so changes made through
 * this object show up in the cart that owns the discount. Discount type strings the switch does
 * not recognise read as a manual discount, and value-type names it does not recognise read as
 * NONE.
 */
package com.galrelor.mbbizsdk.models.subscriber;

import com.galrelor.android.api.sales.model.enums.CDiscountValueType;
import com.galrelor.android.api.sales.model.pos.cart.CartDiscountItem;
import com.galrelor.android.api.sales.model.pos.catalog.CatalogDiscountItem;
import com.galrelor.mbbizsdk.interfaces.IDiscountItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

public class ExpressCartDiscountItem implements IDiscountItem {

    private CartDiscountItem discountItem;

    public ExpressCartDiscountItem(CartDiscountItem discountItem) {
        this.discountItem = discountItem;
    }

    public CartDiscountItem getCartDiscountItem() {
        return discountItem;
    }

    @Override
    public ArrayList<String> getCartItemIDs() {
        // Copies the linked cart line IDs into a new list, so editing the result does not change
        // the discount until setCartItemIDs is called.
        return new ArrayList<>(Arrays.asList(discountItem.getLinks()));
    }

    @Override
    public CatalogDiscountItem getCatalogDiscountItem() {
        return discountItem.getCatalogDiscountItem();
    }

    @Override
    public BigDecimal getDiscountAmount() {
        // The value is stored as formatted text, so thousands separators are stripped before
        // parsing, e.g. "1,250.50" gives 1250.50; text that is still not numeric throws
        // NumberFormatException.
        return new BigDecimal(discountItem.getCatalogDiscountItem().getDiscountValue().replaceAll(",", ""));
    }

    @Override
    public DiscountType getDiscountType() {
        String returnedDiscountType = discountItem.getCatalogDiscountItem().getDiscountType();

        // Both "Manual" and any unrecognised string map to MANUAL_DISCOUNT_TYPE.
        switch (returnedDiscountType) {
            case "ContractFirstPaymentFree":
                return DiscountType.CONTRACT_FIRST_PAYMENT_FREE_DISCOUNT_TYPE;

            case "Membership":
                return DiscountType.MEMBERSHIP_DISCOUNT_TYPE;

            case "Package":
                return DiscountType.PACKAGE_DISCOUNT_TYPE;

            case "EarlyBird":
                return DiscountType.EARLY_BIRD_DISCOUNT_TYPE;

            case "PromotionCode":
                return DiscountType.PROMOTION_CODE_DISCOUNT_TYPE;

            case "Manual":
                return DiscountType.MANUAL_DISCOUNT_TYPE;

            default:
                return DiscountType.MANUAL_DISCOUNT_TYPE;
        }
    }

    @Override
    public DiscountValueType getDiscountValueType() {
        // Matches on the backend enum's toString text; names other than the three listed map to
        // NONE.
        String returnedDiscountValueType = discountItem.getCatalogDiscountItem().getDiscountValueType().toString();

        switch (returnedDiscountValueType) {
            case "Amount":
                return DiscountValueType.AMOUNT;

            case "Percentage":
                return DiscountValueType.PERCENTAGE;

            case "None":
                return DiscountValueType.NONE;

            default:
                return DiscountValueType.NONE;
        }
    }

    @Override
    public String getID() {
        return discountItem.getId();
    }

    public DiscountValueType getValueType() {
        // Reads the catalog discount's separate valueType field, not discountValueType, with the
        // same name mapping.
        String returnedValueType = discountItem.getCatalogDiscountItem().getValueType().toString();

        switch (returnedValueType) {
            case "Amount":
                return DiscountValueType.AMOUNT;

            case "Percentage":
                return DiscountValueType.PERCENTAGE;

            case "None":
                return DiscountValueType.NONE;

            default:
                return DiscountValueType.NONE;
        }
    }

    @Override
    public void setCartItemIDs(ArrayList<String> cartItemIDs) {
        // Replaces the whole link array with the given IDs.
        discountItem.setLinks(cartItemIDs.toArray(new String[0]));
    }

    @Override
    public void setDiscountAmount(BigDecimal discountAmount) {
        // Stores the amount as BigDecimal text without separators, which getDiscountAmount parses
        // back.
        discountItem.getCatalogDiscountItem().setDiscountValue(String.valueOf(discountAmount));
    }

    @Override
    public void setDiscountType(DiscountType discountType) {
        // Stores the SDK enum's toString text, which getDiscountType maps back only when it equals
        // one of the backend names in its switch.
        discountItem.getCatalogDiscountItem().setDiscountType(discountType.toString());
    }

    @Override
    public void setDiscountValueType(DiscountValueType valueType) {
        // Translates each SDK value to the matching backend enum constant; setValueType below does
        // the same for the other field.
        switch (valueType) {
            case AMOUNT:
                discountItem.getCatalogDiscountItem().setDiscountValueType(CDiscountValueType.Amount);
                break;

            case PERCENTAGE:
                discountItem.getCatalogDiscountItem().setDiscountValueType(CDiscountValueType.Percentage);
                break;

            case NONE:
                discountItem.getCatalogDiscountItem().setDiscountValueType(CDiscountValueType.None);
                break;
        }
    }

    @Override
    public void setID(String id) {
        discountItem.setId(id);
    }

    public void setValueType(DiscountValueType valueType) {
        switch (valueType) {
            case AMOUNT:
                discountItem.getCatalogDiscountItem().setValueType(CDiscountValueType.Amount);
                break;

            case PERCENTAGE:
                discountItem.getCatalogDiscountItem().setValueType(CDiscountValueType.Percentage);
                break;

            case NONE:
                discountItem.getCatalogDiscountItem().setValueType(CDiscountValueType.None);
                break;
        }
    }
}
