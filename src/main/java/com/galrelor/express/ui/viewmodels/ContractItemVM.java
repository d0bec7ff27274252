/*
 * Backs one editable contract line in a sale: it holds bindable text for the label, the price, the
 * discount as both amount and percent, the gift card numbers and a recurring pay-now toggle, and
 * it turns discount edits back into a discount object. setCatalogItem fills the label, price, any
 * tentative discount and the pay-now state from the sale item. setCartItem then replaces the
 * discount with the one found in the last accessed cart and fills in the gift card number. Because
 * setCartItem recomputes the other discount field from the catalog item's price and quantity, the
 * catalog item must be set first. Edits flow back through setDiscountChangedIsPercent and
 * getDiscountItem, which reads the text fields at the moment it is called.
 */
package com.galrelor.express.ui.viewmodels;

import androidx.databinding.ObservableBoolean;

import appcontext.AppContextProvider;

import com.galrelor.android.api.sales.model.pos.catalog.ItemMetadata;
import com.galrelor.android.api.sales.util.CartItemUtil;
import com.galrelor.express.R;
import com.galrelor.express.util.MBObservableField;
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.ICartItem;
import com.galrelor.mbbizsdk.interfaces.IDiscountItem;
import com.galrelor.mbbizsdk.interfaces.ISaleItem;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCartItem;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCatalogDiscountItem;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCatalogItem;
import com.galrelor.mbbizsdk.util.CartUtils;
import com.galrelor.mbbizsdk.util.NumberUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;

public class ContractItemVM extends ExpressViewModel {

    public final MBObservableField<String> primaryText = new MBObservableField<>();
    public final MBObservableField<String> priceText = new MBObservableField<>();
    public final MBObservableField<String> discountPercentText = new MBObservableField<>();
    public final MBObservableField<String> discountAmountText = new MBObservableField<>();
    public final ObservableBoolean recurringPayNow = new ObservableBoolean();
    public final MBObservableField<String> giftCardNumberText = new MBObservableField<>();
    public final MBObservableField<String> reEnterGiftCardNumberText = new MBObservableField<>();
    /**
     * These are public as well as exposed through getters, but only setCartItem and setCatalogItem
     * also refresh the bound fields.
     */
    public ICartItem cartItem;
    public ISaleItem catalogItem;
    /**
     * This is the discount that edits are written onto: the catalog item's tentative discount, or
     * the cart's discount for this line, whichever setter ran last.
     */
    private IDiscountItem existingDiscount;
    /**
     * discountIsPercent picks which text field getDiscountItem reads, and discountChanged decides
     * whether it returns anything; discountEnabled starts true and is cleared only by a
     * first-payment-free discount.
     */
    private boolean discountIsPercent, priceEdited, isFirstPaymentFree,
            discountChanged, isReconciling, discountEnabled = true, giftCardEdited;
    private BigDecimal amountDiscountDouble, percentDiscountDouble;
    /**
     * This is the PayNow metadata from the item's ContractItem template; it stays null for items
     * that are not auto-pay, which hides and disables the toggle.
     */
    private ItemMetadata recurringPayNowMetadata;

    /**
     * The two text fields are parsed when this runs, so getDiscountItem works on what the fields
     * hold now rather than on the values loaded during setup.
     */
    private void fillDiscountValues() {
        amountDiscountDouble = NumberUtils.convertStringToBigDecimal(discountAmountText.get());
        percentDiscountDouble = NumberUtils.convertPercentStringToBigDecimal(discountPercentText.get());
    }

    /**
     * Manual discounts keep their value type in a different field from other discounts, so reading
     * it must branch on the discount type; setDiscountValueType mirrors this branch for writes.
     */
    private IDiscountItem.DiscountValueType getDiscountValueType(IDiscountItem discount) {
        if (discount instanceof ExpressCatalogDiscountItem) {
            ExpressCatalogDiscountItem catalogDiscount = (ExpressCatalogDiscountItem) discount;
            if (catalogDiscount.getDiscountType() == IDiscountItem.DiscountType.MANUAL_DISCOUNT_TYPE) {
                return catalogDiscount.getValueType();
            } else {
                return catalogDiscount.getDiscountValueType();
            }
        } else {
            return discount.getDiscountValueType();
        }
    }

    /**
     * With a quantity of 1 or less the label is the bare name; with a greater quantity, for
     * example the name Yoga and a quantity of 3, the label resource is formatted with Yoga and 3.
     */
    private String getPrimaryText() {
        String name = getName();
        int quantity = getCatalogItem().getQuantity();
        String primaryText;
        if (quantity > 1) {
            String template = AppContextProvider.getContext().getString(R.string.contract_list_item_primary_label);
            primaryText = String.format(template, name, quantity);
        } else {
            primaryText = name;
        }
        return primaryText;
    }

    private void setDiscountValueType(ExpressCatalogDiscountItem discount, IDiscountItem.DiscountValueType discountValueType) {
        if (discount.getDiscountType() == IDiscountItem.DiscountType.MANUAL_DISCOUNT_TYPE) {
            discount.setValueType(discountValueType);
        } else {
            discount.setDiscountValueType(discountValueType);
        }
    }

    /**
     * Requires catalogItem to be set, since isDeposit reads its item type; returns false once a
     * first-payment-free discount is loaded, for staff without the sale-discount permission, and
     * for deposits.
     */
    public boolean allowedToDiscount() {
        return discountEnabled && SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToEditSaleDiscount && !isDeposit();
    }

    @Override
    public Object clone() {
        ContractItemVM clone = new ContractItemVM();
        clone.primaryText.set(primaryText.get());
        clone.priceText.set(priceText.get());
        clone.discountPercentText.set(discountPercentText.get());
        clone.discountAmountText.set(discountAmountText.get());
        clone.giftCardNumberText.set(giftCardNumberText.get());
        clone.reEnterGiftCardNumberText.set(reEnterGiftCardNumberText.get());
        clone.recurringPayNow.set(recurringPayNow.get());

        return clone;
    }

    public ICartItem getCartItem() {
        return cartItem;
    }

    public ISaleItem getCatalogItem() {
        return catalogItem;
    }

    public BigDecimal getDiscountAmount() {
        return NumberUtils.convertStringToBigDecimal(discountAmountText.get());
    }

    /**
     * An existing discount is cast and changed in place rather than copied, so its type, cart IDs,
     * value type and amount are rewritten even when the method ends up returning null.
     */
    public IDiscountItem getDiscountItem() {
        fillDiscountValues();

        ExpressCatalogDiscountItem discountItem = existingDiscount == null ?
                new ExpressCatalogDiscountItem() : (ExpressCatalogDiscountItem) existingDiscount;

        // The discount must be marked manual before setDiscountValueType runs, because once the
        // type is manual that call writes to the manual value-type field.
        if (discountChanged) {
            discountItem.setDiscountType(IDiscountItem.DiscountType.MANUAL_DISCOUNT_TYPE);
        }

        // The discount targets the cart line's ID when a cart item is attached and the catalog
        // item's ID otherwise, in both cases as a one-element mutable list.
        if (cartItem != null) {
            discountItem.setCartItemIDs(new ArrayList<>(Collections.singletonList(cartItem.getID())));
        } else {
            discountItem.setCartItemIDs(new ArrayList<>(Collections.singletonList(catalogItem.getId())));
        }

        if (discountIsPercent) {
            setDiscountValueType(discountItem, IDiscountItem.DiscountValueType.PERCENTAGE);
            discountItem.setDiscountAmount(percentDiscountDouble);
        } else {
            setDiscountValueType(discountItem, IDiscountItem.DiscountValueType.AMOUNT);
            discountItem.setDiscountAmount(amountDiscountDouble);
        }

        // Returns null unless setDiscountChangedIsPercent was called, so a line whose discount the
        // user never edited yields no discount.
        if (discountChanged) {
            return discountItem;
        } else {
            return null;
        }
    }

    public BigDecimal getDiscountPercent() {
        return NumberUtils.convertPercentStringToBigDecimal(discountPercentText.get());
    }

    @NotNull
    public String getName() {
        return getCatalogItem().getName() != null ? getCatalogItem().getName() : "";
    }

    public BigDecimal getPrice() {
        return NumberUtils.convertStringToBigDecimal(priceText.get());
    }

    public int getQuantity() {
        return getCatalogItem().getQuantity();
    }

    /**
     * Requires catalogItem to be an ExpressCatalogItem with a non-null item type, since the item
     * is cast and equals is called on its type directly; isRegistrationFee has the same
     * requirement.
     */
    public boolean isDeposit() {
        return ((ExpressCatalogItem) catalogItem).getItemType().equals("ContractDeposit");
    }

    public boolean isDiscountVisible() {
        return !isDeposit();
    }

    public boolean isFirstPaymentFree() {
        return isFirstPaymentFree;
    }

    /**
     * Unlike isDeposit, this checks the type first and compares with the constant first, so it
     * returns false rather than throwing when catalogItem is null, of another type, or has no item
     * type.
     */
    public boolean isGiftCard() {
        return catalogItem instanceof ExpressCatalogItem &&
                "GiftCard".equals(((ExpressCatalogItem) catalogItem).getItemType());
    }

    public boolean isGiftCardEdited() {
        return giftCardEdited;
    }

    /**
     * The toggle shows whenever PayNow metadata exists and the screen is not reconciling, but it
     * can be switched only when the metadata marks it editable.
     */
    public boolean isPayNowEnabled() {
        return recurringPayNowMetadata != null && recurringPayNowMetadata.isEditable();
    }

    public boolean isPayNowVisible() {
        return recurringPayNowMetadata != null && !isReconciling;
    }

    public boolean isPriceEditable() {
        boolean enabled = false;
        if (catalogItem instanceof ExpressCatalogItem) {
            enabled = ((ExpressCatalogItem) catalogItem).isPriceEditable();
        }
        return enabled;
    }

    public boolean isPriceEdited() {
        return priceEdited;
    }

    public boolean isRegistrationFee() {
        return ((ExpressCatalogItem) catalogItem).getItemType().equals("ContractRegistrationFee");
    }

    /**
     * Boolean.parseBoolean treats anything other than a case-insensitive true, including null, as
     * false, so a missing stored value counts as off.
     */
    public boolean payNowHasChanged() {
        return recurringPayNowMetadata != null &&
                recurringPayNow.get() != Boolean.parseBoolean(recurringPayNowMetadata.getValue());
    }

    /**
     * Expects setCatalogItem to have run first, because the PERCENTAGE and AMOUNT branches
     * recompute the other field from the catalog item's price and quantity; the cart's discount
     * replaces any tentative discount loaded there.
     */
    public void setCartItem(ICartItem cartItem) {
        this.cartItem = cartItem;
        existingDiscount = CartUtils.findDiscountForCartItem(SDKCartManagerProvider.getCartManager().getLastAccessedCart(), this.cartItem);

        if (existingDiscount != null) {

            // A first-payment-free discount is still shown in the fields, but it blocks further
            // discount edits through allowedToDiscount.
            if (existingDiscount.getDiscountType().equals(IDiscountItem.DiscountType.CONTRACT_FIRST_PAYMENT_FREE_DISCOUNT_TYPE)) {
                isFirstPaymentFree = true;
                discountEnabled = false;
            }

            switch (getDiscountValueType(existingDiscount)) {
                case PERCENTAGE:
                    discountIsPercent = true;
                    // The cart discount's amount is divided by 100 before formatting, so 15
                    // becomes 0.15, whereas setCatalogItem formats the tentative discount's amount
                    // unchanged.
                    discountPercentText.set(
                            NumberUtils.convertValueToPercentFormat(
                                    existingDiscount.getDiscountAmount()
                                            .divide(new BigDecimal(100)).doubleValue()
                            )
                    );
                    updateAmountValue();
                    break;
                case AMOUNT:
                    discountIsPercent = false;
                    discountAmountText.set(NumberUtils.convertValueToCurrencyFormat(existingDiscount.getDiscountAmount()));
                    updatePercentValue();
                    break;
                // Both fields get a plain 0 here, not the currency-formatted zero used when no
                // discount exists.
                case NONE:
                    discountAmountText.set(String.valueOf(0));
                    discountPercentText.set(String.valueOf(0));
                    break;
            }
        } else {
            discountAmountText.set(NumberUtils.convertValueToCurrencyFormat(0));
            discountPercentText.set(String.valueOf(0));
        }

        // The gift card number is taken from the cart line's external ID, and only for gift card
        // items held as an ExpressCartItem.
        if (isGiftCard() && cartItem instanceof ExpressCartItem) {
            ExpressCartItem expressCartItem = (ExpressCartItem) this.cartItem;
            giftCardNumberText.set(expressCartItem.getExternalId());
        }

    }

    /**
     * Besides loading the display values, this resets existingDiscount to the tentative discount,
     * so calling it after setCartItem discards the cart's discount.
     */
    public void setCatalogItem(ISaleItem catalogItem) {
        this.catalogItem = catalogItem;
        primaryText.set(getPrimaryText());
        priceText.set(NumberUtils.convertValueToCurrencyFormat(this.catalogItem.getEditedPriceAmount()));
        existingDiscount = this.catalogItem.getTentativeDiscount();

        if (existingDiscount != null) {
            switch (getDiscountValueType(existingDiscount)) {
                case PERCENTAGE:
                    discountIsPercent = true;
                    discountPercentText.set(NumberUtils.convertValueToPercentFormat(existingDiscount.getDiscountAmount().doubleValue()));
                    updateAmountValue();
                    break;
                case AMOUNT:
                    discountIsPercent = false;
                    discountAmountText.set(NumberUtils.convertValueToCurrencyFormat(existingDiscount.getDiscountAmount()));
                    updatePercentValue();
                    break;
                case NONE:
                    discountAmountText.set(String.valueOf(0));
                    discountPercentText.set(String.valueOf(0));
                    break;
            }
        } else {
            discountAmountText.set(NumberUtils.convertValueToCurrencyFormat(0));
            discountPercentText.set(String.valueOf(0));
        }

        // Only auto-pay items look up PayNow metadata; for any other item, recurringPayNowMetadata
        // and the toggle keep whatever they held before.
        if (this.catalogItem instanceof ExpressCatalogItem && ((ExpressCatalogItem) this.catalogItem).getCatalogItem().isAutoPayItem()) {
            recurringPayNowMetadata = CartItemUtil.getMetadataFromTemplate(
                    CartItemUtil.getTemplate(
                            ((ExpressCatalogItem) this.catalogItem).getCatalogItem().getTemplates(),
                            "ContractItem"),
                    "PayNow");
            // The toggle starts from the stored PayNow value, and is off when the metadata is
            // missing or not true, so payNowHasChanged stays false until the user flips it.
            if (recurringPayNowMetadata == null || !Boolean.parseBoolean(recurringPayNowMetadata.getValue())) {
                recurringPayNow.set(false);
            } else {
                recurringPayNow.set(true);
            }
        }
    }

    /**
     * Records which field the user edited and marks the discount as changed, which is what makes
     * getDiscountItem return a discount instead of null.
     */
    public void setDiscountChangedIsPercent(boolean discountChangedIsPercent) {
        this.discountIsPercent = discountChangedIsPercent;
        discountChanged = true;
    }

    public void setGiftCardEdited(boolean giftCardEdited) {
        this.giftCardEdited = giftCardEdited;
    }

    public void setIsReconciling(boolean isReconciling) {
        this.isReconciling = isReconciling;
    }

    public void setPriceEdited(boolean priceEdited) {
        this.priceEdited = priceEdited;
    }

    /**
     * Rewrites the amount from the percent text using the catalog item's edited price and
     * quantity; updatePercentValue does the reverse, which keeps both fields consistent after
     * either one is loaded or edited.
     */
    public void updateAmountValue() {
        discountAmountText.set(
                NumberUtils.convertPercentStringToAmountString(
                        discountPercentText.get(),
                        catalogItem.getEditedPriceAmount(),
                        catalogItem.getQuantity()));
    }

    public void updatePercentValue() {
        discountPercentText.set(
                NumberUtils.convertAmountStringToPercentString(
                        discountAmountText.get(),
                        catalogItem.getEditedPriceAmount(),
                        catalogItem.getQuantity()));
    }
}
