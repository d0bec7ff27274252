/*
 * Builds the display text for one cart row from the cart item, using CartListItemViewUtils for
 * every formatted string. The row name, description, commission, purchase date and
 * attached-services text are each worked out on request from the item's sale item, its type and
 * the cart. Account schedule item payments are recognized once, in the constructor, and take a
 * separate naming path. Most getters return null or an empty string when a part does not apply.
 */
package com.galrelor.express.ui.viewmodels;

import com.galrelor.android.api.sales.model.pos.ITemplatedItem;
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItem;
import com.galrelor.android.api.sales.util.CartItemUtil;
import com.galrelor.express.util.cart.CartListItemViewUtils;
import com.galrelor.express.util.cart.POSUtils;
import com.galrelor.mbbizsdk.database.sql.dbs.StaffCache;
import com.galrelor.mbbizsdk.interfaces.ICartItem;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.models.subscriber.ExpressAccountScheduleItemPayment;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCatalogItem;
import com.galrelor.mbbizsdk.util.CartUtils;

import java.math.BigDecimal;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CartListItemViewModel extends ExpressViewModel {
    private final ExpressCart cart;
    private final CartListItemViewUtils utils;

    public final ICartItem cartItem;
    public final boolean isAspo;


    public CartListItemViewModel(@NotNull ExpressCart cart,
                                 @NotNull ICartItem cartItem,
                                 @NotNull CartListItemViewUtils utils) {
        this.cart = cart;
        this.cartItem = cartItem;
        this.utils = utils;
        // This is computed once, because the cart item is final.
        this.isAspo = cartItem instanceof ExpressAccountScheduleItemPayment;
    }

    /**
     * Returns a name only for catalog items whose tipping staff id finds a staff entry in
     * StaffCache. A missing id or a staff entry that cannot be found gives null.
     */
    @Nullable
    private String getTippingStaffName() {
        return cartItem.getISaleItem() instanceof ExpressCatalogItem ?
                Optional.ofNullable(((ExpressCatalogItem) cartItem.getISaleItem()).getTippingStaffId())
                        .map(StaffCache::getStaffById)
                        .map(Staff::getName)
                        .orElse(null) : null;
    }


    /**
     * The description depends on the catalog item type string. Non-catalog sale items, a null sale
     * item and types other than the three listed all leave the result null.
     */
    public CharSequence getCartItemDescriptionText() {
        CharSequence description = null;
        if (cartItem.getISaleItem() != null) {
            if (cartItem.getISaleItem() instanceof ExpressCatalogItem) {
                switch (((ExpressCatalogItem) cartItem.getISaleItem()).getCatalogItem().getType()) {
                    case "Retail":
                        // Retail uses combined size and color text when both are set, otherwise
                        // whichever one is set, and null when neither is.
                        if (cartItem.getISaleItem().getSize() != null && cartItem.getISaleItem().getColor() != null) {
                            description = utils.getProductSizeColorText(cartItem.getISaleItem().getSize(), cartItem.getISaleItem().getColor());
                        } else if (cartItem.getISaleItem().getSize() != null) {
                            description = cartItem.getISaleItem().getSize();
                        } else if (cartItem.getISaleItem().getColor() != null) {
                            description = cartItem.getISaleItem().getColor();
                        }
                        break;
                    // Account credit text appears only when the catalog item has a credit amount.
                    case "AccountCredit":
                        BigDecimal accountCredit = ((ExpressCatalogItem) cartItem.getISaleItem()).getCatalogItemAccountCredit();
                        if (accountCredit != null) {
                            description = utils.getAccountCreditText(accountCredit);
                        }
                        break;
                    // Gift cards show the credit amount that CartItemUtil derives from the catalog
                    // item.
                    case "GiftCard":
                        CatalogItem giftCard = ((ExpressCatalogItem) cartItem.getISaleItem()).getCatalogItem();
                        if (giftCard != null) {
                            description = utils.getGiftCardValueText(CartItemUtil.getGiftCardCreditAmount(giftCard));
                        }
                        break;
                }
            }
        }
        return description;
    }


    /**
     * The name is chosen in this order: the schedule payment's own name, then a multiple-session
     * title when quantity is above 1 (quantity 3 gives the session text for 3 and the item name),
     * then a tip title when a tipping staff name resolves, then the plain item name. The fallback
     * is an empty string.
     */
    public CharSequence getCartItemName() {
        if (isAspo) {
            return ((ExpressAccountScheduleItemPayment) cartItem).getName();
        }
        if (cartItem.getISaleItem() != null) {
            if (cartItem.getQuantity() > 1) {
                return utils.getMultipleSessionText(cartItem.getQuantity(), cartItem.getISaleItem().getName());
            } else {
                String tippingStaffName = getTippingStaffName();
                if (tippingStaffName != null) {
                    return utils.getTipTitle(tippingStaffName);
                } else {
                    return cartItem.getISaleItem().getName();
                }
            }
        }

        return "";
    }


    /**
     * Commission text appears only when POSUtils can map the sale item to a templated item, and it
     * lists the selected commission recipients. Otherwise the result is null.
     */
    public CharSequence getCommissionText() {
        if (cartItem.getISaleItem() != null) {
            ITemplatedItem templatedItem = POSUtils.getTemplatedItem(cartItem.getISaleItem());
            if (templatedItem != null) {
                return utils.getCommissionText(POSUtils.getSelectedCommissionRecipientNames(templatedItem));
            }
        }
        return null;
    }


    /**
     * Only account schedule item payments have a purchase date. Every other item gives an empty
     * string.
     */
    public CharSequence getDatePurchasedText() {
        return cartItem instanceof ExpressAccountScheduleItemPayment ? ((ExpressAccountScheduleItemPayment) cartItem).getPurchaseDate() : "";
    }


    /**
     * Counts the schedule items in the cart attached to this item. A count of 0 gives null, and
     * any other count, such as 2, is passed to the service description text.
     */
    public CharSequence getPayingForServicesText() {
        int contributedPayments = CartUtils.getScheduleItemsAttached(cart, cartItem).size();
        if (contributedPayments != 0) {
            return utils.getServiceDescriptionText(contributedPayments);
        }
        return null;
    }
}
