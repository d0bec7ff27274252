/*
 * Takes a CartPaymentItem from the server and stores it on the held ExpressPaymentMethod. It then
 * has the manager verify the cart. The caller's listener receives the ExpressPaymentMethod, not
 * the item itself, and only after a successful verification. A request error is forwarded
 * unchanged. A verification error string is wrapped in a VolleyError.
 */
package com.galrelor.mbbizsdk.data;

import com.android.volley.VolleyError;
import com.galrelor.android.api.sales.model.payments.CartPaymentItem;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;
import com.galrelor.mbbizsdk.util.SDKUtilities;

class PaymentItemListener implements SDKUtilities.CompletionListener {

    final CartManager manager;
    final ExpressPaymentMethod paymentMethod;
    final ExpressCart cart;
    final SDKUtilities.CompletionListener listener;

    PaymentItemListener(final CartManager manager, final ExpressPaymentMethod paymentMethod,
                               final ExpressCart cart, final SDKUtilities.CompletionListener listener){
        this.manager = manager;
        this.paymentMethod = paymentMethod;
        this.cart = cart;
        this.listener = listener;
    }

    /**
     * Setting the item comes before verifyCart, so the verification sees the cart with this
     * payment item attached.
     */
    public void setPaymentItemAndVerify(CartPaymentItem paymentItem) {
        paymentMethod.setCartPaymentItem(paymentItem);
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
        // The result must be a CartPaymentItem, and a PaymentMethod or any other type fails this
        // cast.
        setPaymentItemAndVerify((CartPaymentItem) o);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onErrorResponse(error);
    }
}
