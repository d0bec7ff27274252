/*
 * Acts as the observable state behind one cart payment row: labels, balance, store/recurring
 * checkbox, payment notes and amount. setPaymentItem recomputes every observable field from the
 * payment method and the cart. The cart must be set first, because store-layout visibility reads
 * the cart's payment count. User actions come back through toggleStoreCard, which writes the
 * checkbox state into the payment method and posts a change event on the bus, and through
 * removePaymentMethod, which asks the cart manager to remove the payment and reports a failure to
 * a registered listener. Payment notes settings come from the first configured payment method type
 * rule whose name matches.
 */
package com.galrelor.express.ui.viewmodels;

import androidx.databinding.ObservableBoolean;

import com.android.volley.VolleyError;
import com.galrelor.express.R;
import com.galrelor.express.arch.BehaviorLogger;
import com.galrelor.express.arch.events.ui.ExpressPaymentMethodChangedEvents;
import com.galrelor.express.arch.providers.BusProvider;
import com.galrelor.express.util.MBObservableField;
import com.galrelor.express.util.cart.CartPaymentsListItemUtils;
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.rest.PaymentMethodTypeRules;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;
import com.galrelor.mbbizsdk.util.NumberUtils;
import com.galrelor.mbbizsdk.util.PaymentUtilities;
import com.galrelor.mbbizsdk.util.SDKUtilities;

import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;

public class CartPaymentListItemVM extends ExpressViewModel {

    /**
     * Each observable field below is filled by setPaymentItem and read by data binding.
     */
    public final MBObservableField<CharSequence> recurringText = new MBObservableField<>();
    public final MBObservableField<CharSequence> balanceText = new MBObservableField<>();

    public final ObservableBoolean isStoreLayoutVisible = new ObservableBoolean();
    public final MBObservableField<CharSequence> storeLayoutText = new MBObservableField<>();
    public final ObservableBoolean isStoreChecked = new ObservableBoolean();

    public final MBObservableField<String> payLabelText = new MBObservableField<>();
    public final MBObservableField<CharSequence> payLabelHint = new MBObservableField<>();
    public final ObservableBoolean isPayLabelVisible = new ObservableBoolean();

    public final MBObservableField<String> paymentAmountText = new MBObservableField<>();

    private ExpressPaymentMethod paymentItem;
    private ExpressCart cart;
    private CartPaymentListItemListener listener;
    private CartPaymentsListItemUtils utils;

    public interface CartPaymentListItemListener {
        void cartPaymentRemovedFailed();
    }

    public CartPaymentListItemVM(CartPaymentsListItemUtils utils) {
        this.utils = utils;
    }

    public void setCart(@NotNull ExpressCart cart) {
        this.cart = cart;
    }

    /**
     * These fields are snapshots. They do not update by themselves when the payment method changes
     * later, so the item has to be set again.
     */
    public void setPaymentItem(@NotNull ExpressPaymentMethod item) {
        this.paymentItem = item;

        this.isStoreChecked.set(getStoreChecked());
        this.storeLayoutText.set(getStoreLayoutText());
        this.isStoreLayoutVisible.set(isStoreLayoutVisible());
        this.recurringText.set(getRecurringText());
        this.balanceText.set(getBalanceText());
        this.payLabelText.set(getPayLabelText());
        this.payLabelHint.set(getPayLabelHint());
        this.isPayLabelVisible.set(isPayLabelVisible());
        this.paymentAmountText.set(getPaymentAmountText());
    }

    public void setPaymentAmountText(String text) {
        this.paymentAmountText.set(text);
    }

    public void registerCartPaymentListItemListener(CartPaymentListItemListener listener) {
        this.listener = listener;
    }

    public void unregisterCartPaymentListItemListener() {
        this.listener = null;
    }

    /**
     * The single checkbox drives both flags: storing is updated only when the method can be
     * stored, and recurring only when it can be recurring.
     */
    public void savePaymentMethod() {
        if (paymentItem != null) {
            if (paymentItem.canStorePayment()) {
                paymentItem.setStoringPayment(isStoreChecked.get());
            }

            if (paymentItem.canBeRecurringPayment()) {
                paymentItem.setRecurringPayment(isStoreChecked.get());
            }
        }
    }

    /**
     * After logging the tap, the cart manager performs the removal. Success only casts the
     * returned data and does nothing more here, while an error reaches the listener only if one is
     * registered.
     */
    public void removePaymentMethod() {
        BehaviorLogger.logInteraction("Retail", "Payment: Remove Item Clicked", "Payment", paymentItem.getPaymentMethod().getType());

        SDKCartManagerProvider.getCartManager().removePayment(cart, paymentItem, new SDKUtilities.CompletionListener() {
            @Override
            public void onData(Object data) {
                onPaymentRemoved((ExpressPaymentMethod)data);
            }

            public void onPaymentRemoved(ExpressPaymentMethod paymentMethod) {}

            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    listener.cartPaymentRemovedFailed();
                }
            }
        });
    }

    /**
     * Account and gift card payments format their balance with different string resources. Any
     * other type, or a missing payment method, gives an empty string.
     */
    public CharSequence getBalanceText() {
        if (paymentItem != null && paymentItem.getPaymentMethod() != null) {
            if (PaymentUtilities.isExactSamePaymentType(paymentItem, ExpressPaymentMethod.PaymentType.ACCOUNT)) {
                return utils.getBalanceText(paymentItem.getPaymentMethod().getBalance(),
                        R.string.current_balance_end, R.string.current_balance_value);
            } else if (PaymentUtilities.isExactSamePaymentType(paymentItem, ExpressPaymentMethod.PaymentType.GIFT_CARD)) {
                return utils.getBalanceText(paymentItem.getPaymentMethod().getBalance(),
                        R.string.on_card_balance_end, R.string.on_card_balance);
            }
        }
        return "";
    }

    /**
     * Reads the saved notes label from the cart payment item's own payment method, not from the
     * configured rules.
     */
    private String getPayLabelText() {
        return paymentItem != null ? paymentItem.getCartPaymentItem().getPaymentMethod().getPaymentNotesLabel() : "";
    }

    public String getPayLabelHint() {
        return getPayLabelString();
    }

    /**
     * Recurring text takes precedence when a payment is both recurring and stored.
     */
    public CharSequence getRecurringText() {
        if (paymentItem != null) {
            if (paymentItem.isRecurringPayment()) {
                return utils.getRecurringText(paymentItem);
            } else if (paymentItem.isStoringPayment()) {
                return utils.getReplacingText(paymentItem);
            }
        }
        return "";
    }

    /**
     * The checkbox starts checked when the payment is either recurring or stored.
     */
    public boolean getStoreChecked() {
        return paymentItem != null && (paymentItem.isRecurringPayment() || paymentItem.isStoringPayment());
    }

    /**
     * The checked state is set before savePaymentMethod reads it, and the event is posted after
     * the payment method is updated, so listeners see the new flags.
     */
    public void toggleStoreCard(boolean isChecked) {
        setStoreChecked(isChecked);
        savePaymentMethod();
        BusProvider.getInstance().post(new ExpressPaymentMethodChangedEvents.ExpressPaymentMethodStoringRecurringChangedEvent(paymentItem));
    }

    public void setStoreChecked(boolean isChecked) {
        isStoreChecked.set(isChecked);
    }

    /**
     * Recurring-capable methods get the recurring-use text in preference to the storing text.
     */
    public CharSequence getStoreLayoutText() {
        if (paymentItem != null) {
            if (paymentItem.canBeRecurringPayment()) {
                return utils.getUseForRecurringPaymentsText();
            } else if (paymentItem.canStorePayment()){
                return utils.getStoringText(paymentItem);
            }
        }

        return "";
    }

    /**
     * A recurring-capable method shows the option only when the cart does not hold exactly one
     * payment. With 2 payments it shows, and with 1 it is hidden. Other methods show it only when
     * they can be stored.
     */
    public boolean isStoreLayoutVisible() {
        if (paymentItem != null) {
            if (paymentItem.canBeRecurringPayment()) {
                return cart.getPayments().size() != 1;
            } else {
                return paymentItem.canStorePayment();
            }
        }

        return false;
    }

    public boolean isPayLabelVisible() {
        return getPayLabelEnabled();
    }

    /**
     * Returns an empty string instead of null so callers always get text to save.
     */
    @NotNull
    public String getPayLabelStringToSave() {
        return payLabelText.get() == null ? "" : payLabelText.get();
    }

    /**
     * Parses whatever the user typed into the amount field, as formatted or edited.
     */
    public BigDecimal getPaymentAmountToSave() {
        return NumberUtils.parseStringToBigDecimal(paymentAmountText.get());
    }

    /**
     * A non-zero tendered amount wins. With 0 tendered and a payment amount of 25, the payment
     * amount is what gets formatted.
     */
    private String getPaymentAmountText() {
        if (paymentItem != null) {
            if (paymentItem.getPaymentAmountTendered().compareTo(BigDecimal.ZERO) != 0) {
                return NumberUtils.convertValueToCurrencyFormat(paymentItem.getPaymentAmountTendered());
            } else {
                return NumberUtils.convertValueToCurrencyFormat(paymentItem.getPaymentAmount());
            }
        }

        return NumberUtils.convertValueToCurrencyFormat(0);
    }

    /**
     * Scans the configured payment method type rules and uses the first one whose name equals the
     * payment method's name. No match gives null.
     */
    private String getPayLabelString() {
        for (PaymentMethodTypeRules rule : SDKMBOConfigProvider.getInstance().getPaymentMethodTypeRules().values()) {
            if (rule.getName() != null && rule.getName().equals(paymentItem.getPaymentMethod().getName())) {
                return rule.getPaymentNotesLabel();
            }
        }

        return null;
    }

    /**
     * Uses the same matching as getPayLabelString, but returns whether payment notes are enabled.
     * No match gives false.
     */
    private boolean getPayLabelEnabled() {
        for (PaymentMethodTypeRules rule : SDKMBOConfigProvider.getInstance().getPaymentMethodTypeRules().values()) {
            if (rule.getName() != null && rule.getName().equals(paymentItem.getPaymentMethod().getName())) {
                return rule.isPaymentNotesEnabled();
            }
        }

        return false;
    }

    /**
     * Copies only the observable values. The clone starts with no payment item, cart or listener,
     * and it shares the same utils instance.
     */
    @Override
    public Object clone() {
        CartPaymentListItemVM newVM = new CartPaymentListItemVM(utils);

        newVM.recurringText.set(this.recurringText.get());
        newVM.isStoreLayoutVisible.set(this.isStoreLayoutVisible.get());
        newVM.storeLayoutText.set(this.storeLayoutText.get());
        newVM.isStoreChecked.set(this.isStoreChecked.get());
        newVM.payLabelText.set(this.payLabelText.get());
        newVM.payLabelHint.set(this.payLabelHint.get());
        newVM.isPayLabelVisible.set(this.isPayLabelVisible.get());
        newVM.paymentAmountText.set(this.paymentAmountText.get());
        newVM.balanceText.set(this.balanceText.get());

        return newVM;
    }
}
