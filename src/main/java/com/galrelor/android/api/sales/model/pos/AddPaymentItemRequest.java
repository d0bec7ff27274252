/*
 * Bundles a cart payment consumption with the payment method it draws on, as one request to add a
 * payment item. Both fields start null and are stored exactly as the setters receive them.
 */
package com.galrelor.android.api.sales.model.pos;

import com.galrelor.android.api.sales.model.payments.CartPaymentConsumption;
import com.galrelor.android.api.sales.model.payments.PaymentMethod;

public class AddPaymentItemRequest {
    private CartPaymentConsumption Consumption;
    private PaymentMethod PaymentMethod;

    public CartPaymentConsumption getConsumption() {
        return Consumption;
    }

    public PaymentMethod getPaymentMethod() {
        return PaymentMethod;
    }

    public void setConsumption(CartPaymentConsumption consumption) {
        Consumption = consumption;
    }

    public void setPaymentMethod(PaymentMethod paymentMethod) {
        PaymentMethod = paymentMethod;
    }
}
