/*
 * Carries a tip request: a BigDecimal amount, the payment method paying it and a staff id, each
 * read and written through plain accessors with no validation.
 */
package com.galrelor.android.api.sales.model.pos;

import com.galrelor.android.api.sales.model.payments.PaymentMethod;

import java.math.BigDecimal;

public class AddTipToOrderRequest {
    private BigDecimal Amount;
    private PaymentMethod PaymentMethod;
    /**
     * A primitive long, so an unset staff id reads as 0 rather than null.
     */
    private long StaffId;

    public BigDecimal getAmount() {
        return Amount;
    }

    public PaymentMethod getPaymentMethod() {
        return PaymentMethod;
    }

    public long getStaffId() {
        return StaffId;
    }

    public void setAmount(BigDecimal amount) {
        Amount = amount;
    }

    public void setPaymentMethod(PaymentMethod paymentMethod) {
        PaymentMethod = paymentMethod;
    }

    public void setStaffId(long staffId) {
        StaffId = staffId;
    }
}
