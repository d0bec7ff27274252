/*
 * Handles the server's response to a gift-card payment request. The returned PaymentMethod is set
 * on the held ExpressPaymentMethod first, and then the cart is verified through the manager. The
 * listener gets the updated ExpressPaymentMethod only after verification succeeds. A request
 * failure is forwarded as is. A verification failure message is wrapped in a new VolleyError
 * before it is forwarded.
 */
package com.galrelor.mbbizsdk.data;

import com.android.volley.VolleyError;
import com.galrelor.android.api.sales.model.payments.PaymentMethod;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;
import com.galrelor.mbbizsdk.util.SDKUtilities;

/**
 * For a gift card: it applies a payment method returned by the server, then verifies the cart before
 * reporting to the listener.
 */
class GiftCardPaymentMethodListener implements SDKUtilities.CompletionListener {

    final CartManager manager;
    final ExpressPaymentMethod paymentMethod;
    final ExpressCart cart;
    final SDKUtilities.CompletionListener listener;

    GiftCardPaymentMethodListener(final CartManager manager, final ExpressPaymentMethod paymentMethod,
                                      final ExpressCart cart, final SDKUtilities.CompletionListener listener) {
        this.manager = manager;
        this.paymentMethod = paymentMethod;
        this.cart = cart;
        this.listener = listener;
    }

    /**
     * Setting the method before verifyCart means the verification covers the gift card just
     * applied.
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
        // The result must be a PaymentMethod, and any other type makes this cast throw.
        setPaymentMethodAndVerify((PaymentMethod) o);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onErrorResponse(error);
    }
}
