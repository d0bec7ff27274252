/*
 * Receives the server's reply to a bank-account payment request and writes it onto the held
 * ExpressPaymentMethod before CartManager.verifyCart runs, so the cart is checked with the new
 * method already attached. The caller's listener receives that same ExpressPaymentMethod object,
 * not the raw server reply. A request error is passed through unchanged. A verification error
 * arrives as a plain string and is wrapped in a VolleyError, so the caller handles one error type
 * either way.
 */
package com.galrelor.mbbizsdk.data;

import com.android.volley.VolleyError;
import com.galrelor.android.api.sales.model.payments.PaymentMethod;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;
import com.galrelor.mbbizsdk.util.SDKUtilities;

/**
 * For a bank account: it applies a payment method returned by the server, then verifies the cart before
 * reporting to the listener.
 */
class BankAccountPaymentMethodListener implements SDKUtilities.CompletionListener {

    final CartManager manager;
    final ExpressPaymentMethod paymentMethod;
    final ExpressCart cart;
    final SDKUtilities.CompletionListener listener;

    BankAccountPaymentMethodListener(final CartManager manager, final ExpressPaymentMethod paymentMethod,
                                      final ExpressCart cart, final SDKUtilities.CompletionListener listener) {
        this.manager = manager;
        this.paymentMethod = paymentMethod;
        this.cart = cart;
        this.listener = listener;
    }

    /**
     * The caller's listener is called only from the verification callback, so it cannot see a
     * success before the cart has been checked.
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
        // The request's result must be a PaymentMethod, and any other type throws
        // ClassCastException here.
        setPaymentMethodAndVerify((PaymentMethod) o);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onErrorResponse(error);
    }
}
