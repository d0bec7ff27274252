/*
 * Handles the server's reply to a swiped-card payment request. The returned PaymentMethod is
 * stored on the held ExpressPaymentMethod, and the cart is verified before anything is reported.
 * The caller's listener receives the updated ExpressPaymentMethod on success. A request error
 * passes through unchanged. A verification failure message is turned into a VolleyError, so the
 * caller handles a single error type.
 */
package com.galrelor.mbbizsdk.data;

import com.android.volley.VolleyError;
import com.galrelor.android.api.sales.model.payments.PaymentMethod;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;
import com.galrelor.mbbizsdk.util.SDKUtilities;

/**
 * For a swiped card: it applies a payment method returned by the server, then verifies the cart
 * before reporting.
 */
class SwipedCardPaymentMethodListener implements SDKUtilities.CompletionListener {

    final CartManager manager;
    final ExpressPaymentMethod paymentMethod;
    final ExpressCart cart;
    final SDKUtilities.CompletionListener listener;

    SwipedCardPaymentMethodListener(final CartManager manager, final ExpressPaymentMethod paymentMethod,
                                       final ExpressCart cart, final SDKUtilities.CompletionListener listener) {
        this.manager = manager;
        this.paymentMethod = paymentMethod;
        this.cart = cart;
        this.listener = listener;
    }

    /**
     * Attaching the method before verifyCart lets the verification account for the swiped card.
     */
    public void setPaymentMethodAndVerify(PaymentMethod paymentMethodResponse) {
        paymentMethod.setPaymentMethod(paymentMethodResponse);
        manager.verifyCart(cart, new CartManager.ReconcileListener() {
            @Override
            public void onData(ExpressCart cart) {
                listener.onData(paymentMethod);
            }

            @Override
            public void onError(String msg) {
                listener.onErrorResponse(new VolleyError(msg));
            }
        });
    }

    @Override
    public void onData(Object o) {
        // The result must be a PaymentMethod, and any other type throws here.
        setPaymentMethodAndVerify((PaymentMethod) o);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onErrorResponse(error);
    }
}
