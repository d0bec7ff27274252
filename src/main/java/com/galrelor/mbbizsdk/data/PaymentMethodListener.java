/*
 * Takes a PaymentMethod from the server, writes it onto the held ExpressPaymentMethod, and then
 * verifies the cart through the manager. The caller's listener receives that ExpressPaymentMethod
 * only once verification succeeds. A request error is passed through unchanged. A verification
 * error, which arrives as a string, is wrapped in a VolleyError.
 */
package com.galrelor.mbbizsdk.data;

import com.android.volley.VolleyError;
import com.galrelor.android.api.sales.model.payments.PaymentMethod;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;
import com.galrelor.mbbizsdk.util.SDKUtilities;

class PaymentMethodListener implements SDKUtilities.CompletionListener {

    final CartManager manager;
    final ExpressPaymentMethod paymentMethod;
    final ExpressCart cart;
    final SDKUtilities.CompletionListener listener;

    PaymentMethodListener(final CartManager manager, final ExpressPaymentMethod paymentMethod,
                                 final ExpressCart cart, final SDKUtilities.CompletionListener listener) {
        this.manager = manager;
        this.paymentMethod = paymentMethod;
        this.cart = cart;
        this.listener = listener;
    }

    /**
     * Because the update happens before verification, a failed verification still leaves the new
     * method set on paymentMethod.
     */
    public void setPaymentMethodAndVerify(PaymentMethod method) {
        paymentMethod.setPaymentMethod(method);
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
        // The result must be a PaymentMethod, and any other type throws ClassCastException.
        setPaymentMethodAndVerify((PaymentMethod) o);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onErrorResponse(error);
    }
}
