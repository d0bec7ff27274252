/*
 * Backs the edit screen for one cart item. The constructor copies the item's quantity, price,
 * credit, session count, card number, notes, duration and activation into bindable fields. The
 * allow and show methods then decide, from the catalog item type and its editable templates, which
 * of those fields the screen offers. updateCartItemQuantityAndMetadata compares the edited fields
 * with the item, writes each difference into the catalog item's templates, and sends one update
 * through the cart manager only when something changed. removeCartItem and updateCartItemDiscount
 * also call the cart manager; outcomes go to the single registered EditCartItemUpdateListener, and
 * server errors are mapped to a message resource by processError.
 */
package com.galrelor.express.ui.viewmodels;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

import com.android.volley.VolleyError;
import com.google.common.base.Strings;
import com.galrelor.android.api.sales.model.MBApiErrorResponse;
import com.galrelor.android.api.sales.model.pos.ITemplatedItem;
import com.galrelor.android.api.sales.model.pos.catalog.ItemOptionItem;
import com.galrelor.android.api.sales.model.pos.schedule.CartScheduleItem;
import com.galrelor.android.api.sales.util.CartItemUtil;
import com.galrelor.express.R;
import com.galrelor.express.arch.BehaviorLogger;
import com.galrelor.express.util.MBObservableField;
import com.galrelor.express.util.cart.EditCartItemViewModelUtils;
import com.galrelor.express.util.cart.POSUtils;
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.ICartItem;
import com.galrelor.mbbizsdk.interfaces.IDiscountItem;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCartItem;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCatalogItem;
import com.galrelor.mbbizsdk.util.CartUtils;
import com.galrelor.mbbizsdk.util.NumberUtils;
import com.galrelor.mbbizsdk.util.SDKUtilities;
import com.galrelor.mbbizsdk.util.Utilities;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class EditCartItemViewModel extends BaseObservable {

    /**
     * Compared by exact string equality with the detail of a CartInvalidItem server error in
     * processError; any other wording falls back to the generic server error message.
     */
    public static final String PRODUCT_QUANTITY_ERROR = "Quantity for a retail product must be no greater than 100";
    public static final String SERVICE_QUANTITY_ERROR = "Quantity for service pricing options must be no greater than 10";

    private final ExpressCart cart;
    private final ExpressCartItem cartItem;
    /**
     * Read once in the constructor from the catalog item; the allow and show methods branch on
     * values such as GiftCard, AccountCredit, ServicePricingOption and Retail.
     */
    private final String cartItemType;
    private final EditCartItemViewModelUtils utils;
    /**
     * Schedule items attached to this cart item, fetched once at construction; when the list is
     * non-empty the item is reconciling, and the duration and activation rows are hidden.
     */
    private final ArrayList<CartScheduleItem> unpaids;
    private EditCartItemUpdateListener updateListener;

    private boolean isReconciling;
    /**
     * Set to true by each change that updateCartItemQuantityAndMetadata detects, and set outright
     * by setSelectedCommissionRecipients, which can also clear it. Commission changes therefore
     * have to come before the update call, and the shown code does not clear the flag after a
     * successful update.
     */
    private boolean metadataAltered;

    /**
     * Both start enabled and are turned off in the constructor when the staff permissions disallow
     * editing sale discounts.
     */
    public final ObservableBoolean discountPercentEnabled = new ObservableBoolean(true);
    public final ObservableBoolean discountAmountEnabled = new ObservableBoolean(true);

    public final MBObservableField<CharSequence> quantity = new MBObservableField<>();
    public final MBObservableField<CharSequence> price = new MBObservableField<>();
    public final MBObservableField<CharSequence> sessionCount = new MBObservableField<>();
    public final MBObservableField<CharSequence> credit = new MBObservableField<>();
    public final MBObservableField<CharSequence> cardNumber = new MBObservableField<>();
    public final MBObservableField<CharSequence> durationValue = new MBObservableField<>();
    public final MBObservableField<Integer> durationTypePosition = new MBObservableField<>(0);
    public final MBObservableField<CharSequence> activation = new MBObservableField<>();
    public final MBObservableField<int[]> selectedCommissionRecipients = new MBObservableField<>();
    public final MBObservableField<CharSequence> commissionRecipientString = new MBObservableField<>();
    public final MBObservableField<CharSequence> notes = new MBObservableField<>();

    /**
     * Activation date chosen on screen, kept apart from the item's own activation date so the
     * update can compare the two.
     */
    private Date activationDateSet;

    /**
     * Receives the outcome of each cart manager call; a failure carries a string resource id
     * chosen by processError.
     */
    public interface EditCartItemUpdateListener {

        void cartItemDiscountUpdateSuccess();

        void cartItemQuantityAndMetadataUpdateSuccess();

        void cartItemRemovedSuccess();

        void cartItemUpdateFailed(int messageId);
    }

    public EditCartItemViewModel(ExpressCart cart, ExpressCartItem cartItem, EditCartItemViewModelUtils utils) {
        this.cart = cart;
        this.cartItem = cartItem;
        this.utils = utils;

        // The sale item is cast to ExpressCatalogItem here and in many methods below, so this view
        // model expects cart items backed by catalog items.
        cartItemType = ((ExpressCatalogItem)cartItem.getISaleItem()).getCatalogItem().getType();

        setQuantity(String.valueOf(cartItem.getQuantity()));
        setPrice(getPriceString());
        setCredit(getCreditString());
        setSessionCount(getSessionCountString());
        setCardNumber(getCardNumberString());
        setNotes(getNotesString());
        setDurationValue(getDurationValueString());
        activation.set(getActivationString());
        activationDateSet = cartItem.getActivationDate();

        unpaids = CartUtils.getScheduleItemsAttached(cart, cartItem);
        isReconciling = !unpaids.isEmpty();

        if(!SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToEditSaleDiscount) { //Apply allowedToEditSaleDiscount
            setDiscountAmountEnabled(false);
            setDiscountPercentEnabled(false);
        }
    }

    public void registerEditCartItemUpdateListener(@NotNull EditCartItemUpdateListener editCartItemUpdateListener) {
        this.updateListener = editCartItemUpdateListener;
    }

    public void unregisterEditCartItemUpdateListener() {
        updateListener = null;
    }

    public ExpressCart getCart() {
        return cart;
    }

    public ExpressCartItem getCartItem() {
        return cartItem;
    }

    private String getCardNumberString() {
        if ("GiftCard".equals(cartItemType)) {
            // Reads the ExternalId value from the GiftCard template of a new ExpressCatalogItem
            // built from the raw item; every other type shows an empty card number.
            return CartItemUtil.getValueFromTemplate(CartItemUtil.getTemplate(
                    new ExpressCatalogItem(cartItem.getItem()).getCatalogItem().getTemplates(),
                    "GiftCard"), "ExternalId");
        } else {
            return "";
        }
    }

    private String getCreditString() {
        if ("AccountCredit".equals(cartItemType)) {
            BigDecimal creditBig = ((ExpressCatalogItem)cartItem.getISaleItem()).getCatalogItemAccountCredit();
            // A missing account credit shows as an empty field rather than a formatted zero.
            return creditBig != null ? NumberUtils.convertValueToCurrencyFormat(creditBig) : "";
        } else if ("GiftCard".equals(cartItemType)) {
            return NumberUtils.convertValueToCurrencyFormat(CartItemUtil.getGiftCardCreditAmount(cartItem.getItem()));
        } else {
            return "";
        }
    }

    private String getNotesString() {
        if (cartItem.getNotes() != null) {
            return cartItem.getNotes();
        }
        return "";
    }

    private String getPriceString() {
        return NumberUtils.convertValueToCurrencyFormat(cartItem.getISaleItem().getEditedPriceAmount());
    }

    private String getSessionCountString() {
        if ("ServicePricingOption".equals(cartItemType)) {
            return String.valueOf(cartItem.getSessionCount());
        } else {
            return "";
        }
    }

    public int getDurationTypePosition() {
        return durationTypePosition.get();
    }

    public String getDurationTypeString() {
        return cartItem.getDurationType();
    }

    public String getDurationValueString() {
        return cartItem.getDurationValue();
    }

    public CharSequence getActivationString() {
        return cartItem.getActivationDateString();
    }

    public String getItemColor() {
        return cartItem.getISaleItem().getColor();
    }

    public String getItemName() {
        return ((ExpressCatalogItem)cartItem.getISaleItem()).getShortName();
    }

    public String getItemSize() {
        return cartItem.getISaleItem().getSize();
    }

    public CharSequence getNotes() {
        return notes.get();
    }

    public BigDecimal getPriceBigDecimal() {
        // Parses whatever text is currently in the price field, which can differ from the item's
        // price until an update is sent.
        return NumberUtils.convertStringToBigDecimal(price.get().toString());
    }

    /**
     * Unparsable or missing text yields 0, so "" or "abc" give 0 and "12" gives 12; the update
     * treats 0 as no usable entry.
     */
    public int getQuantityInt() {
        try {
            return Integer.parseInt(quantity.get().toString());
        } catch (NumberFormatException|NullPointerException e) {
            return 0;
        }
    }

    public CharSequence getSessionCount() {
        return sessionCount.get();
    }

    /**
     * Same parsing rule as getQuantityInt: blank, non-numeric or missing session text yields 0.
     */
    public int getSessionCountInt() {
        try {
            return Integer.parseInt(sessionCount.get().toString());
        } catch (NumberFormatException|NullPointerException e) {
            return 0;
        }
    }

    public ITemplatedItem getTemplatedItem() {
        return ((ExpressCatalogItem)cartItem.getISaleItem()).getCatalogItem();
    }

    public ArrayList<CartScheduleItem> getUnpaids() {
        return unpaids;
    }

    public boolean isCommissionVisible() {
        // Commission controls appear only when the sale item has a commission recipient template.
        return POSUtils.getCommissionRecipientTemplate(cartItem.getISaleItem()) != null;
    }

    public boolean isReconciling() {
        return isReconciling;
    }

    public boolean isSyncPriceAndCreditEnabled() {
        if ("AccountCredit".equals(cartItemType)) {
            return new ExpressCatalogItem(cartItem.getItem()).getCatalogItemAccountSyncPriceAndCreditEnabled();
        } else if ("GiftCard".equals(cartItemType)) {
            return new ExpressCatalogItem(cartItem.getItem()).getCatalogItemGiftCardSyncPriceAndCreditEnabled();
        } else {
            return false;
        }
    }

    /**
     * Always false, so activation cannot be edited through this model.
     */
    public boolean allowActivationEditing() { return false; }
    /**
     * Credit is editable only for AccountCredit and GiftCard items whose matching template marks
     * Credit as editable; any other or null type returns false.
     */
    public boolean allowCreditEditing() {
        if (cartItemType != null) {
            if ("AccountCredit".equals(cartItemType)) {
                return ((ExpressCatalogItem) cartItem.getISaleItem()).getIsEditableValue("AccountCredit", "Credit");
            } else if ("GiftCard".equals(cartItemType)) {
                return ((ExpressCatalogItem) cartItem.getISaleItem()).getIsEditableValue("GiftCard", "Credit");
            }
        }
        return false;
    }
    public boolean allowDurationTypeEditing() { return false; }
    public boolean allowDurationValueEditing() { return false; }
    public boolean allowNotesEditing() {
        return cartItemType != null && ((ExpressCatalogItem)cartItem.getISaleItem()).getIsEditableValue("CatalogItemNotes", "Notes");
    }
    public boolean allowPriceEditing() {
        return cartItemType != null && ((ExpressCatalogItem)cartItem.getISaleItem()).getIsEditableValue("Pricing", "Edited");
    }
    /**
     * Delegates the quantity rule to CartUtils, passing both the cart and the item.
     */
    public boolean allowQuantityEdits() {
        return CartUtils.allowedToUpdateQuantity(cart, cartItem);
    }
    public boolean allowSessionEditing() {
        return cartItemType != null && ((ExpressCatalogItem)cartItem.getISaleItem()).getIsEditableValue("Series", "SessionCount");
    }

    public boolean showNotes() {
        return ((ExpressCatalogItem)cartItem.getISaleItem()).hasCatalogItemNotesTemplate();
    }
    public boolean showCardNumber() {
        return "GiftCard".equals(cartItemType);
    }
    public boolean showCredit() {
        return "AccountCredit".equals(cartItemType) ||
                "GiftCard".equals(cartItemType);
    }
    public boolean showDuration() {
        return !isReconciling && "ServicePricingOption".equals(cartItemType);
    }
    /**
     * Activation shows only for a non-reconciling ServicePricingOption item with a non-empty
     * activation string; this check reads the type from the catalog item again instead of using
     * cartItemType.
     */
    public boolean showActivation() {
        return cartItem.getISaleItem() != null &&
                !isReconciling && ((ExpressCatalogItem)cartItem.getISaleItem()).getCatalogItem().getType().equals("ServicePricingOption")
                && !Strings.isNullOrEmpty(getActivationString().toString());
    }
    public boolean showItemColor() {
        return !Strings.isNullOrEmpty(getItemColor());
    }
    public boolean showItemSize() {
        return !Strings.isNullOrEmpty(getItemSize());
    }
    public boolean showSessionCount() { return "ServicePricingOption".equals(cartItemType); }
    /**
     * Only Retail and ServicePricingOption items show a quantity; a null type shows none.
     */
    public boolean showQuantityCount() {
        if (cartItemType != null) {
            switch (cartItemType) {
                case "Retail":
                case "ServicePricingOption":
                    return true;
            }
        }
        return false;
    }

    public CharSequence getCreditHintText() {
        return utils.getCreditHintText(cartItemType);
    }

    public CharSequence getItemNameHint() {
        return utils.getItemNameHint(cartItemType);
    }

    public void removeCartItem() {
        // The quantity is set to 1 before the remove call and restored from previousQuantity only
        // if the call fails; on success the listener is told the item was removed.
        final int previousQuantity = cartItem.getQuantity();
        cartItem.setQuantity(1);
        SDKCartManagerProvider.getCartManager().removeItem(cart, cartItem, new SDKUtilities.CompletionListener() {
            public void handleRemoveSuccess(ICartItem cartItem) {
                if(updateListener != null) updateListener.cartItemRemovedSuccess();
            }

            @Override
            public void onData(Object data) {
                handleRemoveSuccess((ICartItem) data);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                cartItem.setQuantity(previousQuantity);
                processError(error);
            }
        });
    }

    public void setActivationDate(Date date) {
        activationDateSet = date;
    }
    public void setCardNumber(CharSequence cardNumber) { this.cardNumber.set(cardNumber); }
    public void setCredit(CharSequence credit) { this.credit.set(credit); }
    public void setDiscountAmountEnabled(boolean amountEnabled) { this.discountAmountEnabled.set(amountEnabled); }
    public void setDiscountPercentEnabled(boolean percentEnabled) { this.discountPercentEnabled.set(percentEnabled); }
    public void setDurationValue(CharSequence durationValue) { this.durationValue.set(durationValue); }
    public void setDurationTypePosition(int position) { this.durationTypePosition.set(position); }
    public void setNotes(CharSequence notes) {
        this.notes.set(notes);
    }
    public void setPrice(CharSequence price) { this.price.set(price); }
    public void setQuantity(CharSequence quantity) {
        this.quantity.set(quantity);
    }
    public void setSelectedCommissionRecipients(List<ItemOptionItem> clerkValues, String clerkString, boolean metadataUnchanged) {
        int[] recipientsSet = POSUtils.valuesToIntArray(clerkValues);
        // An empty or null selection is stored as null in the bound field but sent to the sale
        // item as an empty array, so the item is never given null.
        selectedCommissionRecipients.set((recipientsSet == null || recipientsSet.length == 0) ? null : recipientsSet);
        commissionRecipientString.set(clerkString);
        POSUtils.setCommissionRecipients(cartItem.getISaleItem(), recipientsSet == null ? new int[0] : recipientsSet);
        // The caller's metadataUnchanged decides the flag outright, overwriting any earlier value.
        metadataAltered = !metadataUnchanged;
    }
    public void setSessionCount(CharSequence sessionCount) { this.sessionCount.set(sessionCount); }

    public String getDiscount() {
        return "";
    }

    private void processError(VolleyError error) {
        // Starts from the generic server error resource. Only the first error response is
        // inspected, and only a CartInvalidItem code (in any case) whose detail exactly matches
        // one of the two quantity messages picks a specific resource. Nothing is reported when no
        // listener is registered.
        int errorMessage = R.string.server_error_dialog_message;
        MBApiErrorResponse[] errorResponses = Utilities.getMBApiErrorResponse(error);
        if (updateListener != null) {
            if (errorResponses != null && errorResponses.length > 0) {
                String errorDetail = errorResponses[0].getDetail();
                if ("CartInvalidItem".equalsIgnoreCase(errorResponses[0].getCode()) && errorDetail != null) {
                    if (errorDetail.equals(SERVICE_QUANTITY_ERROR)) {
                        errorMessage = R.string.invalid_service_quantity_error;
                    } else if (errorDetail.equals(PRODUCT_QUANTITY_ERROR)) {
                        errorMessage = R.string.invalid_product_quantity_error;
                    }
                }
            }

            updateListener.cartItemUpdateFailed(errorMessage);
        }
    }

    public void updateCartItemDiscount(IDiscountItem discountItem) {
        if (discountItem != null) {
            // The discount is tied to this cart item alone by giving it a list that holds just
            // this item's ID.
            ArrayList<String> discountIds = new ArrayList<>();
            discountIds.add(cartItem.getID());
            discountItem.setCartItemIDs(discountIds);
            BehaviorLogger.logInteraction("Retail", "Edit: Add Discount To Cart Item Clicked");
            SDKCartManagerProvider.getCartManager().addDiscount(cart, discountItem, new SDKUtilities.CompletionListener() {
                public void handleDiscountAdded(IDiscountItem discountItem) {
                    if(updateListener != null) updateListener.cartItemDiscountUpdateSuccess();
                }

                @Override
                public void onData(Object data) {
                    handleDiscountAdded((IDiscountItem) data);
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    processError(error);
                }
            });
        } else {
            // A null discount counts as success without contacting the cart manager.
            if(updateListener != null) updateListener.cartItemDiscountUpdateSuccess();
        }
    }

    /**
     * Each editable field is compared with the item and, when different, written into the catalog
     * item's template values before the single updateItem call. Fields that are not editable are
     * skipped even if their text changed.
     */
    public void updateCartItemQuantityAndMetadata() {
        if (allowPriceEditing()) {
            BigDecimal bigDecimalOld = cartItem.getISaleItem().getEditedPriceAmount();
            BigDecimal bigDecimalNew = NumberUtils.convertStringToBigDecimal(price.get().toString());
            // compareTo ignores scale, so "10.0" and "10.00" count as equal and do not mark a
            // change; equals would treat them as different.
            if (bigDecimalOld.compareTo(bigDecimalNew) != 0) {
                ((ExpressCatalogItem)cartItem.getISaleItem()).setEditableValue(
                        "Pricing",
                        "Edited",
                        bigDecimalNew.toString());
                metadataAltered = true;
            }
        }

        if (allowCreditEditing()) {
            BigDecimal bigDecimalOld = "GiftCard".equals(cartItemType)
                    ? CartItemUtil.getGiftCardCreditAmount(cartItem.getItem())
                    : ((ExpressCatalogItem)cartItem.getISaleItem()).getCatalogItemAccountCredit();
            BigDecimal bigDecimalNew = NumberUtils.convertStringToBigDecimal(credit.get().toString());
            // A missing old credit always counts as a change. toPlainString keeps the stored
            // credit out of exponent form, so 1E+3 is written as 1000.
            if (bigDecimalOld == null || bigDecimalOld.compareTo(bigDecimalNew) != 0) {
                switch (cartItemType) {
                    case "AccountCredit":
                        ((ExpressCatalogItem)cartItem.getISaleItem()).setEditableValue(
                                "AccountCredit",
                                "Credit",
                                bigDecimalNew.toPlainString());
                        metadataAltered = true;
                        break;
                    case "GiftCard":
                        ((ExpressCatalogItem)cartItem.getISaleItem()).setEditableValue(
                                "GiftCard",
                                "Credit",
                                bigDecimalNew.toPlainString());
                        metadataAltered = true;
                        break;
                }
            }
        }

        if (allowSessionEditing()) {
            // An emptied session field is refilled with the item's count, so it then compares
            // equal and nothing is written.
            if (Strings.isNullOrEmpty(sessionCount.get().toString())) {
                sessionCount.set(String.valueOf(cartItem.getSessionCount()));
            }
            String originalSessionCount = String.valueOf(cartItem.getSessionCount());
            String newSessionCount = sessionCount.get().toString();
            if (!originalSessionCount.equals(newSessionCount)) {
                ((ExpressCatalogItem)cartItem.getISaleItem()).setEditableValue(
                        "Series",
                        "SessionCount",
                        newSessionCount);
                metadataAltered = true;
            }
        }

        if (allowDurationValueEditing()) {
            String originalDurationValue = String.valueOf(cartItem.getDurationValue());
            String newDurationValue = durationValue.get().toString();
            if (!originalDurationValue.equals(newDurationValue)) {
                ((ExpressCatalogItem)cartItem.getISaleItem()).setEditableValue(
                        "Series",
                        "DurationValue",
                        newDurationValue);
                metadataAltered = true;
            }
        }

        if (allowDurationTypeEditing()) {
            String originalDurationType = String.valueOf(cartItem.getDurationType());
            // durationTypePosition indexes DURATION_TYPES, so it has to stay within that array's
            // range.
            String durationType = ExpressCartItem.DURATION_TYPES[durationTypePosition.get()];
            if (!originalDurationType.equals(durationType)) {
                ((ExpressCatalogItem)cartItem.getISaleItem()).setEditableValue(
                        "Series",
                        "DurationType",
                        durationType);
                metadataAltered = true;
            }
        }

        if (allowActivationEditing()) {
            Date currentActivation = cartItem.getActivationDate();
            if (!activationDateSet.equals(currentActivation)) {
                String activationString = com.galrelor.express.util.Utilities.getRestDateTimeFormatter()
                        .format(activationDateSet);
                ((ExpressCatalogItem) cartItem.getISaleItem()).setEditableValue("Series",
                        "ActivationDate", activationString);
                metadataAltered = true;
            }
        }

        if (allowNotesEditing()) {
            String oldValue = cartItem.getNotes();
            String newValue = notes.get().toString();
            // Nothing is written when the old and new notes are both null or empty, for example
            // old null and new "". Any other text difference is written, including clearing
            // existing notes to "".
            if ((!Strings.isNullOrEmpty(oldValue) || !Strings.isNullOrEmpty(newValue)) && !newValue.equals(oldValue)) {
                ((ExpressCatalogItem)cartItem.getISaleItem()).setEditableValue("CatalogItemNotes",
                        "Notes",
                        newValue);
                metadataAltered = true;
            }
        }

        // Captured before the item's quantity changes so the failure callback can restore it.
        int previousQuantity = cartItem.getQuantity();
        // A zero, negative or unparsable entry is replaced by the item's current quantity. For
        // example, "abc" with an item quantity of 3 resets the field to "3", which then matches
        // and marks no change.
        if (getQuantityInt() <= 0) {
            quantity.set(String.valueOf(cartItem.getQuantity()));
        }
        if (cartItem.getQuantity() != getQuantityInt()) {
            cartItem.setQuantity(getQuantityInt());
            metadataAltered = true;
        }

        // When no change was detected, the listener is told of success without calling updateItem.
        if (metadataAltered) {
            BehaviorLogger.logInteraction("Retail", "Edit: Update Cart Item Clicked");
            SDKCartManagerProvider.getCartManager().updateItem(cart, cartItem, new SDKUtilities.CompletionListener() {
                public void handleUpdateSuccess(ICartItem cartItem) {
                    if(updateListener != null) updateListener.cartItemQuantityAndMetadataUpdateSuccess();
                }

                @Override
                public void onData(Object data) {
                    handleUpdateSuccess((ICartItem) data);
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Roll back the local quantity change when the update fails
                    cartItem.setQuantity(previousQuantity);
                    processError(error);
                }
            });
        } else {
            if(updateListener != null) updateListener.cartItemQuantityAndMetadataUpdateSuccess();
        }
    }
}
