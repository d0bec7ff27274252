/*
 * Holds one tax line of a cart item: an amount, the id of the cart tax item it refers to, and an
 * integer tax number. It is plain data with no validation.
 */
package com.galrelor.android.api.sales.model.pos.cart;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

public class CartItemTax {
    private BigDecimal Amount;
    private String CartTaxItemId;
    /**
     * An int, so it reads 0 until set.
     */
    private int TaxNumber;

    @Nullable
    public BigDecimal getAmount() {
        return Amount;
    }

    public String getCartTaxItemId() {
        return CartTaxItemId;
    }

    public int getTaxNumber() {
        return TaxNumber;
    }

    public void setAmount(BigDecimal amount) {
        Amount = amount;
    }

    public void setCartTaxItemId(String cartTaxItemId) {
        CartTaxItemId = cartTaxItemId;
    }

    public void setTaxNumber(int taxNumber) {
        TaxNumber = taxNumber;
    }
}
