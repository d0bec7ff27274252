/*
 * Handles the cart returned from a checkout request and chooses the next step from its state. A
 * Finalized cart becomes a new CompletedSaleData, stored on the manager and delivered. An
 * Abandoned cart is reported as an error. Any other state first removes empty schedule items. It
 * then runs one more REST checkout step: step 1 with the recurring payment item when a package
 * still needs a recurring payment, otherwise step 2 with no payment item. The result of that step
 * is merged into manager.completedSaleData. Most failures are reduced to the
 * "checkout_processing_error" key, but errors from runRESTCheckoutStep pass through as their own
 * string.
 */
package com.galrelor.mbbizsdk.data;

import com.android.volley.VolleyError;
import com.galrelor.mbbizsdk.interfaces.IListener;
import com.galrelor.mbbizsdk.models.subscriber.CompletedSaleData;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;
import com.galrelor.mbbizsdk.util.SDKUtilities;

class CartCheckoutListener implements SDKUtilities.CompletionListener {

    final CartManager manager;
    final IListener listener;
    final ExpressCart cart;

    CartCheckoutListener(final CartManager manager, final IListener listener, final ExpressCart cart) {
        this.manager = manager;
        this.listener = listener;
        this.cart = cart;
    }

    /**
     * The state is read from the cart passed in, while the non-final branch works on this.cart,
     * the cart given at construction.
     */
    public void handleCartState(ExpressCart cart) {
        switch (cart.getCart().getState()) {
            case Finalized:
                manager.completedSaleData = new CompletedSaleData(cart);
                listener.onData(manager.completedSaleData);
                break;
            case Abandoned:
                listener.onError("checkout_processing_error");
                break;
            default:
                // Only when the schedule-item cleanup succeeds does the further checkout step run,
                // so that step always sees the cleaned cart.
                manager.removeEmptyCartScheduleItems(this.cart, new SDKUtilities.CompletionListener() {
                    @Override
                    public void onData(Object o) {
                        ExpressCart checkoutCart = CartCheckoutListener.this.cart;
                        // A package needs a recurring payment but the cart has no recurring
                        // payment item, so the step is not sent and the fixed error key is
                        // reported.
                        if (checkoutCart.getNextCartPackageNeedingRecurringPayment() != null) {
                            ExpressPaymentMethod paymentItem;
                            if ((paymentItem = checkoutCart.getRecurringPaymentItem()) != null) {
                                manager.runRESTCheckoutStep(checkoutCart, 1, paymentItem, new IListener() {
                                    public void parseAndDeliver(ExpressCart cart) {
                                        // This merges into the existing manager.completedSaleData
                                        // rather than creating a new one, so that field must
                                        // already hold an object when this runs.
                                        manager.completedSaleData.parsePostCheckoutCart(cart);
                                        listener.onData(manager.completedSaleData);
                                    }

                                    @Override
                                    public void onData(Object o) {
                                        parseAndDeliver((ExpressCart) o);
                                    }

                                    @Override
                                    public void onError(String s) {
                                        listener.onError(s);
                                    }
                                });
                            } else {
                                listener.onError("checkout_processing_error");
                            }
                        } else {
                            manager.runRESTCheckoutStep(checkoutCart, 2, null, new IListener() {
                                public void parseAndDeliver(ExpressCart cart) {
                                    manager.completedSaleData.parsePostCheckoutCart(cart);
                                    listener.onData(manager.completedSaleData);
                                }

                                @Override
                                public void onData(Object o) {
                                    parseAndDeliver((ExpressCart) o);
                                }

                                @Override
                                public void onError(String s) {
                                    listener.onError(s);
                                }
                            });
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The VolleyError from the cleanup is dropped, and the listener only
                        // receives the generic error key.
                        listener.onError("checkout_processing_error");
                    }
                });
                break;
        }
    }

    @Override
    public void onData(Object o) {
        handleCartState((ExpressCart) o);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The request's own error detail is replaced by the fixed key, the same one used for an
        // Abandoned cart.
        listener.onError("checkout_processing_error");
    }
}
