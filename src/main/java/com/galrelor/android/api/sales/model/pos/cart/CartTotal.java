/*
 * Holds a cart's totals: amount remaining, discount, net, subtotal, tax and total, each a
 * BigDecimal. Every getter is marked @Nullable and returns null for a field never set, so check
 * each one before doing arithmetic with it. No total is derived from the others here; each holds
 * whatever was stored.
 */
package com.galrelor.android.api.sales.model.pos.cart;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

public class CartTotal {
    private BigDecimal AmountRemaining;
    private BigDecimal Discount;
    private BigDecimal Net;
    private BigDecimal Sub;
    private BigDecimal Tax;
    private BigDecimal Total;

    @Nullable
    public BigDecimal getAmountRemaining() {
        return AmountRemaining;
    }

    @Nullable
    public BigDecimal getDiscount() {
        return Discount;
    }

    @Nullable
    public BigDecimal getNet() {
        return Net;
    }

    @Nullable
    public BigDecimal getSub() {
        return Sub;
    }

    @Nullable
    public BigDecimal getTax() {
        return Tax;
    }

    @Nullable
    public BigDecimal getTotal() {
        return Total;
    }

    public void setAmountRemaining(BigDecimal amountRemaining) {
        AmountRemaining = amountRemaining;
    }

    public void setDiscount(BigDecimal discount) {
        Discount = discount;
    }

    public void setNet(BigDecimal net) {
        Net = net;
    }

    public void setSub(BigDecimal sub) {
        Sub = sub;
    }

    public void setTax(BigDecimal tax) {
        Tax = tax;
    }

    public void setTotal(BigDecimal total) {
        Total = total;
    }
}
