/*
 * Runs checkout for the cart manager's last accessed cart: loading the cart, storing and adding
 * payments, updating or resetting them, and submitting the sale. Each asynchronous result is
 * posted to the injected EventQueue as one of the integer ids below, with the returned data or
 * error as payload. Loading a cart may first fetch tippable staff into the shared SDK
 * configuration. Track data from entered payments is kept in a static cache until a sale
 * completes, and simple getters and setters hold payment defaults and tip data for the screen.
 */
package com.galrelor.express.ui.viewdomain;

import android.util.SparseArray;

import com.android.volley.VolleyError;
import com.galrelor.android.api.sales.model.payments.PaymentMethod;
import com.galrelor.express.arch.datamodel.TipDataModel;
import com.galrelor.express.arch.eventqueue.EventQueue;
import com.galrelor.lumber.Lumber;
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.data.CartManager;
import com.galrelor.mbbizsdk.interfaces.IListener;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.subscriber.CompletedSaleData;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;
import com.galrelor.mbbizsdk.repositories.MarketplaceConfigurationRepository;
import com.galrelor.mbbizsdk.repositories.SubscriberCartRepository;
import com.galrelor.mbbizsdk.util.SDKUtilities;
import com.galrelor.mbbizsdk.util.logging.LoggingUtilities;

import java.math.BigDecimal;

import com.galrelor.lumber.breadcrumb.BreadcrumbError;

public class CheckoutDomain {
    public static final int GOT_CONSUMER_PAYMENT_METHODS = 0;
    public static final int CONSUMER_PAYMENT_METHODS_ERROR = 1;
    public static final int PAYMENTS_REMOVED = 2;
    public static final int PAYMENTS_REMOVED_FINISH = 3;
    public static final int PAYMENTS_REMOVED_ERROR = 4;
    public static final int PAYMENT_ADDED = 5;
    public static final int PAYMENT_NOT_ADDED = 6;
    public static final int ENTERED_PAYMENT_ADDED = 7;
    public static final int ENTERED_PAYMENT_NOT_ADDED = 8;
    public static final int PAYMENT_UPDATED = 9;
    public static final int PAYMENT_NOT_UPDATED = 10;
    public static final int COMPLETED_SALE = 11;
    public static final int FAILED_TO_COMPLETE_SALE = 12;
    public static final int GOT_CART = 13;
    public static final int CART_UNAVAILABLE = 14;
    public static final int TIPPABLE_ITEMS_AVAILABLE = 15;
    public static final int TIPPABLE_ITEMS_AVAILABLE_ERROR = 16;
    public static final int ADDED_TIPS = 17;
    public static final int ADDED_TIPS_ERROR = 18;
    /**
     * Region label passed to every checkout log call: submitted, completed and failed.
     */
    private final String REGION = "retail";

    /**
     * Static, so all instances share it. Keys are the hashCode of a stored payment's
     * PaymentMethod, and values are the track data of the entered payment. It is cleared only
     * after a successful sale.
     */
    public static SparseArray<byte[]> cachedTrackDataPayments = new SparseArray<>();

    private CartManager cartManager;
    /**
     * One-shot flag: it stays true until the first call to shouldShowHandToClientDialog.
     */
    private boolean shouldShowHandToClientDialog = true;
    private MarketplaceConfigurationRepository marketplaceConfigurationRepository;

    /**
     * Connects an SDK completion callback to the event queue using one success id and one error
     * id. The success payload is the returned data, and the error payload is the VolleyError.
     */
    private class ResultEventListener implements SDKUtilities.CompletionListener {
        private final int successEventId;
        private final int errorEventId;

        ResultEventListener(int successEventId, int errorEventId) {
            this.successEventId = successEventId;
            this.errorEventId = errorEventId;
        }

        @Override
        public void onData(Object data) {
            eventQueue.post(successEventId, data);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            eventQueue.post(errorEventId, error);
        }
    }

    /**
     * Used only when no cached cart exists. A fetched cart goes through getTippableStaff, so
     * GOT_CART is posted only after the staff check.
     */
    private final CartManager.CartAvailableListener cartAvailableListener = new CartManager.CartAvailableListener() {
        @Override
        public void onData(ExpressCart cart) {
            getTippableStaff(cart);
        }

        @Override
        public void onError(String message) {
            eventQueue.post(CART_UNAVAILABLE);
        }
    };

    private Client client;
    private final EventQueue eventQueue;
    private ExpressPaymentMethod defaultAccount;
    private ExpressPaymentMethod defaultCard;
    private PaymentMethod[] paymentMethodsCache;
    private TipDataModel tipDataModel;

    public CheckoutDomain(CartManager cartManager, Client client, EventQueue eventQueue) {
        this.marketplaceConfigurationRepository = MarketplaceConfigurationRepository.getInstance();
        this.cartManager = cartManager;
        this.client = client;
        this.eventQueue = eventQueue;
    }

    /**
     * GOT_CART is posted at once unless the cart has scheduled items and the configuration holds
     * no tippable staff. For example, with two schedule items and a null or empty staff list,
     * staff are fetched first and saved into the configuration, so later calls skip the fetch.
     * With zero schedule items the cart is posted directly. A failed fetch is logged and posts
     * CART_UNAVAILABLE instead of GOT_CART.
     */
    private void getTippableStaff(ExpressCart cart) {
        IMBOConfig mboConfig = SDKMBOConfigProvider.getInstance();
        boolean hasScheduledItems = cart.getCart().getScheduleItems() != null && cart.getCart().getScheduleItems().length > 0;
        boolean hasStaffMembers = mboConfig.getTippableStaff() != null && !mboConfig.getTippableStaff().isEmpty();

        if (hasScheduledItems && !hasStaffMembers) {
            marketplaceConfigurationRepository.getSubscriberTippableStaff(staffMembers -> {
                mboConfig.setTippableStaff((java.util.List<com.galrelor.mbbizsdk.models.subscriber.ExpressStaffUser>) staffMembers);
                eventQueue.post(GOT_CART, cart);
            }, error -> {
                Lumber.e(new BreadcrumbError(error));
                eventQueue.post(CART_UNAVAILABLE);
            });
        } else {
            eventQueue.post(GOT_CART, cart);
        }
    }

    /**
     * Works in two steps: the entered payment is stored first, and the stored method returned by
     * that call is then added to the cart. A failed store posts ENTERED_PAYMENT_NOT_ADDED with the
     * VolleyError. The outcome of the add step is posted through ResultEventListener.
     */
    public void addEnteredPayment(final ExpressPaymentMethod payment) {
        final ExpressCart cart = cartManager.getLastAccessedCart();
        cartManager.storePayment(cart, payment, new SDKUtilities.CompletionListener() {
            public void onPaymentStored(ExpressPaymentMethod paymentMethod) {
                if (payment.getTrackData() != null) {
                    // The key comes from the stored method's PaymentMethod, not the entered one,
                    // and it is cached before the add call.
                    cachedTrackDataPayments.put(paymentMethod.getPaymentMethod().hashCode(), payment.getTrackData());
                }
                cartManager.addPayment(cart, paymentMethod, new ResultEventListener(ENTERED_PAYMENT_ADDED, ENTERED_PAYMENT_NOT_ADDED));
            }

            @Override
            public void onData(Object data) {
                onPaymentStored((ExpressPaymentMethod) data);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                eventQueue.post(ENTERED_PAYMENT_NOT_ADDED, error);
            }
        });
    }

    /**
     * Adds the payment without a storing step, reporting PAYMENT_ADDED or PAYMENT_NOT_ADDED.
     */
    public void addPayment(ExpressPaymentMethod payment) {
        ExpressCart cart = cartManager.getLastAccessedCart();
        cartManager.addPayment(cart, payment, new ResultEventListener(PAYMENT_ADDED, PAYMENT_NOT_ADDED));
    }

    /**
     * The "submitted" log is written before submitCart. Each log call reads the cart through
     * SDKCartManagerProvider rather than the injected cartManager.
     */
    public void checkout() {
        ExpressCart cart = cartManager.getLastAccessedCart();

        LoggingUtilities.logCartCheckout(
                REGION,
                "submitted",
                SDKCartManagerProvider.getCartManager().getLastAccessedCart()
        );

        cartManager.submitCart(cart, new IListener() {

            @Override
            public void onData(Object data) {
                onSaleCompleted((CompletedSaleData) data);
            }

            public void onSaleCompleted(CompletedSaleData data) {
                LoggingUtilities.logCartCheckout(
                        REGION,
                        "completed",
                        SDKCartManagerProvider.getCartManager().getLastAccessedCart()
                );

                // Track data is dropped only on success. A failed submit keeps it for another
                // attempt.
                cachedTrackDataPayments.clear();
                eventQueue.post(COMPLETED_SALE, data);
            }

            @Override
            public void onError(String message) {
                LoggingUtilities.logCartCheckout(
                        REGION,
                        "failed",
                        SDKCartManagerProvider.getCartManager().getLastAccessedCart()
                );

                eventQueue.post(FAILED_TO_COMPLETE_SALE, message);
            }
        });
    }

    /**
     * Returns whatever setApiPaymentMethods last stored, or null if it was never called.
     * getConsumerPaymentMethods does not fill this cache.
     */
    public PaymentMethod[] getApiPaymentMethods() {
        return paymentMethodsCache;
    }

    /**
     * A cached cart skips the network fetch but still runs the tippable-staff check.
     */
    public void getCart() {
        ExpressCart cachedCart = cartManager.getLastAccessedCart();

        if (cachedCart != null) {
            getTippableStaff(cachedCart);
        } else {
            cartManager.getCart(client, cartAvailableListener);
        }
    }

    /**
     * The fetched methods reach listeners only as the GOT_CONSUMER_PAYMENT_METHODS payload.
     */
    public void getConsumerPaymentMethods() {
        SubscriberCartRepository.getInstance().getConsumerPaymentMethods(client, new ResultEventListener(GOT_CONSUMER_PAYMENT_METHODS, CONSUMER_PAYMENT_METHODS_ERROR));
    }

    public ExpressPaymentMethod getDefaultAccount() {
        return defaultAccount;
    }

    public ExpressPaymentMethod getDefaultCard() {
        return defaultCard;
    }

    public EventQueue getEventQueue() {
        return eventQueue;
    }

    public TipDataModel getTipDataModel() {
        return tipDataModel;
    }

    /**
     * True for any cart with a contract. Otherwise it is true only if the total is strictly
     * positive. For example, a total of 0 with no contract gives false, and 0 with a contract
     * gives true.
     */
    public boolean hasNonZeroAmountOrContract(ExpressCart cart) {
        BigDecimal total = cart.getCartTotal();
        return cart.containsContract() || total.compareTo(BigDecimal.ZERO) > 0;
    }

    /**
     * The finish flag only changes which success id is posted, PAYMENTS_REMOVED_FINISH or
     * PAYMENTS_REMOVED. Errors always post PAYMENTS_REMOVED_ERROR.
     */
    public void removeAllPayments(boolean finish) {
        ExpressCart cart = cartManager.getLastAccessedCart();
        cartManager.resetCartState(cart, new ResultEventListener(finish ? PAYMENTS_REMOVED_FINISH : PAYMENTS_REMOVED, PAYMENTS_REMOVED_ERROR));
    }

    public void setApiPaymentMethods(PaymentMethod[] consumerPaymentMethods) {
        paymentMethodsCache = consumerPaymentMethods;
    }

    public void setDefaultAccount(ExpressPaymentMethod defaultCreditAccount) {
        this.defaultAccount = defaultCreditAccount;
    }

    public void setDefaultCard(ExpressPaymentMethod defaultCreditCard) {
        this.defaultCard = defaultCreditCard;
    }

    public void setTipDataModel(TipDataModel tipData) {
        this.tipDataModel = tipData;
    }

    /**
     * Returns true on the first call for this instance and false on every later call.
     */
    public boolean shouldShowHandToClientDialog() {
        boolean shouldShow = shouldShowHandToClientDialog;
        shouldShowHandToClientDialog = false;
        return shouldShow;
    }

    /**
     * proposedChange is passed unchanged to the cart manager, and the result is posted as
     * PAYMENT_UPDATED or PAYMENT_NOT_UPDATED.
     */
    public void updatePayment(ExpressPaymentMethod payment, BigDecimal proposedChange) {
        ExpressCart cart = cartManager.getLastAccessedCart();
        cartManager.updatePayment(cart, payment, proposedChange, new ResultEventListener(PAYMENT_UPDATED, PAYMENT_NOT_UPDATED));
    }
}
