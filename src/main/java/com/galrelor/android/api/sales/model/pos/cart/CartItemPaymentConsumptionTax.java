/*
 * Pairs a cart tax item id with an amount, the same shape as the CartTaxItemId and Amount fields
 * of CartItemTax; setters store and getters return the values without checks.
 */
package com.galrelor.android.api.sales.model.pos.cart;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

public class CartItemPaymentConsumptionTax {
    private BigDecimal Amount;
    private String CartTaxItemId;

    @Nullable
    public BigDecimal getAmount() {
        return Amount;
    }

    public String getCartTaxItemId() {
        return CartTaxItemId;
    }

    public void setAmount(BigDecimal amount) {
        Amount = amount;
    }

    public void setCartTaxItemId(String cartTaxItemId) {
        CartTaxItemId = cartTaxItemId;
    }
}
