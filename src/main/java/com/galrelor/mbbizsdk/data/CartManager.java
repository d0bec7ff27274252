package com.galrelor.mbbizsdk.data;

import com.android.volley.VolleyError;
import com.galrelor.android.api.sales.model.payments.CartPaymentConsumption;
import com.galrelor.android.api.sales.model.payments.CartPaymentItem;
import com.galrelor.android.api.sales.model.pos.SubscriberCheckoutResponse;
import com.galrelor.android.api.sales.model.pos.cart.CartDiscountItem;
import com.galrelor.android.api.sales.model.pos.schedule.AddCartScheduleItemRequest;
import com.galrelor.android.api.sales.model.pos.schedule.CartScheduleItem;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.ICartItem;
import com.galrelor.mbbizsdk.interfaces.IDiscountItem;
import com.galrelor.mbbizsdk.interfaces.IListener;
import com.galrelor.mbbizsdk.interfaces.ISaleItem;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.subscriber.CompletedSaleData;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCartDiscountItem;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCartPackage;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;
import com.galrelor.mbbizsdk.repositories.SubscriberCartRepository;
import com.galrelor.mbbizsdk.util.PaymentUtilities;
import com.galrelor.mbbizsdk.util.SDKUtilities;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.Nullable;

/**
 * The retail cart state machine. Every change goes to the subscriber cart API through
 * SubscriberCartRepository; after each change the cart is verified (read back from the server)
 * and the registered CartListeners hear onCartUpdate. The cart last read is kept as the
 * last accessed cart.
 */
public class CartManager {

    private static final String CHECKOUT_ERROR = "checkout_processing_error";

    private static CartManager instance;

    private final SubscriberCartRepository repository = SubscriberCartRepository.getInstance();
    private final List<ExpressCart.CartListener> listeners = new CopyOnWriteArrayList<>();
    private ExpressCart lastAccessedCart;
    private Client client;

    /** Sale data of the checkout in progress; CartCheckoutListener fills it in. */
    CompletedSaleData completedSaleData;

    /** Told of schedule item removals and failed requests (RemoveItemListener). */
    CartRequestListener cartListener;

    public CartManager() {
        instance = this;
    }

    /**
     * Forgets the cart, client, sale data and observers of the current manager (on log out).
     */
    public static void clearInstance() {
        if (instance != null) {
            instance.lastAccessedCart = null;
            instance.client = null;
            instance.completedSaleData = null;
            instance.listeners.clear();
            instance = null;
        }
    }

    public ExpressCart getLastAccessedCart() {
        return lastAccessedCart;
    }

    public void register(ExpressCart.CartListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(ExpressCart.CartListener listener) {
        listeners.remove(listener);
    }

    private void notifyCartUpdated() {
        for (ExpressCart.CartListener listener : listeners) {
            listener.onCartUpdate();
        }
    }

    private static String messageOf(VolleyError error) {
        return error != null ? error.getMessage() : null;
    }

    /**
     * Loads the client's current cart at the signed-in location and makes it the last accessed
     * cart.
     */
    public void getCart(Client client, final CartAvailableListener listener) {
        this.client = client;
        final int locationId = Integer.parseInt(SDKMBOConfigProvider.getInstance().getLocation().getId());
        repository.getCart(client, locationId, new SDKUtilities.CompletionListener() {
            @Override
            public void onData(Object data) {
                lastAccessedCart = (ExpressCart) data;
                notifyCartUpdated();
                listener.onData(lastAccessedCart);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onError(messageOf(error));
            }
        });
    }

    /**
     * Reads the cart back from the server, puts the server's state into the given cart, makes it
     * the last accessed cart and notifies the observers. The listener may be null.
     */
    void verifyCart(final ExpressCart cart, @Nullable final ReconcileListener listener) {
        repository.getCart(cart, new SDKUtilities.CompletionListener() {
            @Override
            public void onData(Object data) {
                cart.updateCart(((ExpressCart) data).getCart());
                lastAccessedCart = cart;
                notifyCartUpdated();
                if (listener != null) listener.onData(cart);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) listener.onError(messageOf(error));
            }
        });
    }

    /**
     * Verifies the cart and then hands the given result to the listener.
     */
    private void verifyThenDeliver(final ExpressCart cart, final Object result, final SDKUtilities.CompletionListener listener) {
        verifyCart(cart, new ReconcileListener() {
            @Override
            public void onData(ExpressCart verified) {
                listener.onData(result);
            }

            @Override
            public void onError(String msg) {
                listener.onErrorResponse(new VolleyError(msg));
            }
        });
    }

    /**
     * Removes the cart's schedule items that no payment links to, all at once. The last removal
     * verifies the cart and prunes again; with nothing left to remove the listener gets null.
     */
    void removeEmptyCartScheduleItems(final ExpressCart cart, final SDKUtilities.CompletionListener listener) {
        final List<CartScheduleItem> emptyItems = new ArrayList<>();
        final CartScheduleItem[] scheduleItems = cart.getCart().getScheduleItems();
        if (scheduleItems != null) {
            for (CartScheduleItem item : scheduleItems) {
                if (item.getCartScheduleItemPaymentLinks() == null || item.getCartScheduleItemPaymentLinks().length == 0) {
                    emptyItems.add(item);
                }
            }
        }

        if (emptyItems.isEmpty()) {
            listener.onData(null);
            return;
        }

        final PackageCountListener countListener = new PackageCountListener(this, new AtomicInteger(emptyItems.size()), cart, listener);
        for (CartScheduleItem item : emptyItems) {
            repository.removeScheduleItemFromCart(cart, item, countListener);
        }
    }

    public void addItem(final ExpressCart cart, final ISaleItem item, final SDKUtilities.CompletionListener listener) {
        repository.addItemToCart(cart, item, new SDKUtilities.CompletionListener() {
            @Override
            public void onData(Object data) {
                cart.addCartItem((ICartItem) data);
                verifyThenDeliver(cart, data, listener);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(error);
            }
        });
    }

    /**
     * Adds unpaid schedule items; the listener gets null once the cart is verified.
     */
    public void addItem(final ExpressCart cart, final AddCartScheduleItemRequest request, final SDKUtilities.CompletionListener listener) {
        repository.addItemToCart(cart, request, new SDKUtilities.CompletionListener<Void>() {
            @Override
            public void onData(Void data) {
                verifyThenDeliver(cart, null, listener);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(error);
            }
        });
    }

    public void removeItem(final ExpressCart cart, final ICartItem item, final SDKUtilities.CompletionListener listener) {
        repository.removeItemFromCart(cart, item, new RemoveItemListener(this, cart, item, listener));
    }

    public void updateItem(final ExpressCart cart, final ICartItem item, final SDKUtilities.CompletionListener listener) {
        repository.updateItemInCart(cart, item, new SDKUtilities.CompletionListener<ICartItem>() {
            @Override
            public void onData(ICartItem data) {
                verifyThenDeliver(cart, data, listener);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(error);
            }
        });
    }

    /**
     * The listener gets the discount the server added, as an IDiscountItem.
     */
    public void addDiscount(final ExpressCart cart, final IDiscountItem discountItem, final SDKUtilities.CompletionListener listener) {
        repository.addDiscountToCart(cart, discountItem, discountListener(cart, listener));
    }

    public void addPromo(final ExpressCart cart, final String code, final SDKUtilities.CompletionListener listener) {
        repository.addPromoToCart(cart, code, discountListener(cart, listener));
    }

    private SDKUtilities.CompletionListener discountListener(final ExpressCart cart, final SDKUtilities.CompletionListener listener) {
        return new SDKUtilities.CompletionListener() {
            @Override
            public void onData(Object data) {
                verifyThenDeliver(cart, data != null ? new ExpressCartDiscountItem((CartDiscountItem) data) : null, listener);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(error);
            }
        };
    }

    /**
     * The listener gets the server's ChangeCartLocationResponse; the cart is read back first.
     */
    public void changeLocation(final ExpressCart cart, final int locationId, final boolean forceChange, final SDKUtilities.CompletionListener listener) {
        repository.changeLocation(cart, locationId, forceChange, new SDKUtilities.CompletionListener() {
            @Override
            public void onData(Object data) {
                verifyThenDeliver(cart, data, listener);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(error);
            }
        });
    }

    public void addPayment(final ExpressCart cart, final ExpressPaymentMethod paymentMethod, final SDKUtilities.CompletionListener listener) {
        addPayment(cart, paymentMethod, null, listener);
    }

    /**
     * The listener gets the payment method, now holding the cart payment item the server made.
     */
    public void addPayment(final ExpressCart cart, final ExpressPaymentMethod paymentMethod, @Nullable final CartPaymentConsumption consumption,
                           final SDKUtilities.CompletionListener listener) {
        repository.addPaymentToCart(cart, paymentMethod, consumption, new PaymentItemListener(this, paymentMethod, cart, listener));
    }

    /**
     * Sets the payment's amount to the proposed one and sends the changed payment item.
     */
    public void updatePayment(final ExpressCart cart, final ExpressPaymentMethod paymentMethod, final BigDecimal amount,
                              final SDKUtilities.CompletionListener listener) {
        final CartPaymentItem paymentItem = paymentMethod.getCartPaymentItem();
        CartPaymentConsumption consumption = paymentItem.getConsumption();
        if (consumption == null) {
            consumption = new CartPaymentConsumption();
            paymentItem.setConsumption(consumption);
        }
        consumption.setAmount(amount);
        consumption.setEdited(true);
        repository.updatePaymentInCart(cart, paymentItem, new PaymentItemListener(this, paymentMethod, cart, listener));
    }

    /**
     * The listener gets the removed payment method once the cart is verified.
     */
    public void removePayment(final ExpressCart cart, final ExpressPaymentMethod paymentMethod, final SDKUtilities.CompletionListener listener) {
        repository.removePaymentFromCart(cart, paymentMethod.getCartPaymentItem(), new SDKUtilities.CompletionListener() {
            @Override
            public void onData(Object data) {
                verifyThenDeliver(cart, paymentMethod, listener);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(error);
            }
        });
    }

    /**
     * Stores an entered payment with the client as a payment method of theirs (cards, bank
     * accounts) or looks a gift card up; the listener gets the payment method holding the server's
     * PaymentMethod. Other payment types need no storing and are handed back as they are.
     */
    public void storePayment(final ExpressCart cart, final ExpressPaymentMethod payment, final SDKUtilities.CompletionListener listener) {
        final Client owner = client != null ? client : new Client(cart.getClientId());
        final ExpressPaymentMethod.PaymentType type = payment.getPaymentType();
        if (type == ExpressPaymentMethod.PaymentType.KEYED_CREDIT_CARD) {
            repository.storeConsumerPaymentMethod(owner, PaymentUtilities.getCreditCardInfoFromCart(payment),
                    new PaymentMethodListener(this, payment, cart, listener));
        } else if (type == ExpressPaymentMethod.PaymentType.SWIPED_CREDIT_CARD) {
            repository.storeConsumerPaymentMethod(owner, PaymentUtilities.getSwipedCardInfoFromPayment(payment),
                    new SwipedCardPaymentMethodListener(this, payment, cart, listener));
        } else if (type == ExpressPaymentMethod.PaymentType.KEYED_BANK_ACCOUNT || type == ExpressPaymentMethod.PaymentType.ACH) {
            repository.storeConsumerPaymentMethod(owner, PaymentUtilities.getBankAccountInfoFromCart(payment),
                    new BankAccountPaymentMethodListener(this, payment, cart, listener));
        } else if (type == ExpressPaymentMethod.PaymentType.GIFT_CARD) {
            repository.getGiftCardPaymentMethod(payment.getGiftCardNumber(),
                    new GiftCardPaymentMethodListener(this, payment, cart, listener));
        } else {
            listener.onData(payment);
        }
    }

    /**
     * Takes every payment off the cart and clears the packages' contract payment methods; the
     * listener gets the verified cart.
     */
    public void resetCartState(final ExpressCart cart, final SDKUtilities.CompletionListener listener) {
        cart.removePaymentFromAllCartPackages();
        final List<ExpressPaymentMethod> payments = new ArrayList<>(cart.getPayments());
        if (payments.isEmpty()) {
            verifyThenDeliver(cart, cart, listener);
            return;
        }

        final AtomicInteger remaining = new AtomicInteger(payments.size());
        final VolleyError[] firstError = new VolleyError[1];
        for (ExpressPaymentMethod payment : payments) {
            repository.removePaymentFromCart(cart, payment.getCartPaymentItem(), new SDKUtilities.CompletionListener() {
                @Override
                public void onData(Object data) {
                    finishOne();
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    synchronized (firstError) {
                        if (firstError[0] == null) firstError[0] = error != null ? error : new VolleyError();
                    }
                    finishOne();
                }

                private void finishOne() {
                    if (remaining.decrementAndGet() != 0) return;
                    if (firstError[0] != null) {
                        verifyCart(cart, null);
                        listener.onErrorResponse(firstError[0]);
                    } else {
                        verifyThenDeliver(cart, cart, listener);
                    }
                }
            });
        }
    }

    /**
     * Checks the cart out. The sale data is taken from the cart before it is sent;
     * CartCheckoutListener takes the cart from there on and the listener gets CompletedSaleData.
     */
    public void submitCart(final ExpressCart cart, final IListener listener) {
        completedSaleData = new CompletedSaleData(cart);
        repository.submitCart(cart, checkoutResponseListener(cart, new CartCheckoutListener(this, listener, cart)));
    }

    /**
     * A further checkout pass. Step 1 first sets the recurring payment item on the next package
     * needing one; step 2 checks out again as it is. The listener gets the cart with the
     * checkout response.
     */
    void runRESTCheckoutStep(final ExpressCart cart, final int step, @Nullable final ExpressPaymentMethod paymentItem, final IListener listener) {
        final SDKUtilities.CompletionListener checkoutListener = new SDKUtilities.CompletionListener() {
            @Override
            public void onData(Object data) {
                listener.onData(data);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onError(CHECKOUT_ERROR);
            }
        };

        final ExpressCartPackage cartPackage = cart.getNextCartPackageNeedingRecurringPayment();
        if (step == 1 && paymentItem != null && cartPackage != null) {
            cartPackage.setContractPaymentMethod(paymentItem.getPaymentMethod());
            repository.updateItemInCart(cart, cartPackage, new SDKUtilities.CompletionListener<ICartItem>() {
                @Override
                public void onData(ICartItem data) {
                    repository.submitCart(cart, checkoutResponseListener(cart, checkoutListener));
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    listener.onError(CHECKOUT_ERROR);
                }
            });
        } else {
            repository.submitCart(cart, checkoutResponseListener(cart, checkoutListener));
        }
    }

    /**
     * Puts a checkout response and the cart it holds into the cart, then hands the cart on.
     */
    private SDKUtilities.CompletionListener checkoutResponseListener(final ExpressCart cart, final SDKUtilities.CompletionListener next) {
        return new SDKUtilities.CompletionListener() {
            @Override
            public void onData(Object data) {
                final SubscriberCheckoutResponse response = (SubscriberCheckoutResponse) data;
                cart.setSubscriberCheckoutResponse(response);
                if (response != null && response.getCart() != null) {
                    cart.updateCart(response.getCart());
                }
                lastAccessedCart = cart;
                notifyCartUpdated();
                next.onData(cart);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                next.onErrorResponse(error);
            }
        };
    }

    public interface CartAvailableListener {
        void onData(ExpressCart cart);

        void onError(String message);
    }

    public interface ReconcileListener {
        void onData(ExpressCart cart);

        void onError(String msg);
    }

    /**
     * Hears what a cart request changed beyond its own reply.
     */
    interface CartRequestListener {
        void onScheduleItemRemoved(int position);

        void onRequestFailed();
    }
}
