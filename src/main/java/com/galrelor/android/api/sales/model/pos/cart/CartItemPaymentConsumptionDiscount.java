/*
 * Pairs a cart discount item id with a net amount, the same shape as the CartDiscountItemId and
 * NetAmount fields of CartItemDiscount; both are stored and returned as given.
 */
package com.galrelor.android.api.sales.model.pos.cart;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

public class CartItemPaymentConsumptionDiscount {
    private String CartDiscountItemId;
    private BigDecimal NetAmount;

    public String getCartDiscountItemId() {
        return CartDiscountItemId;
    }

    @Nullable
    public BigDecimal getNetAmount() {
        return NetAmount;
    }

    public void setCartDiscountItemId(String cartDiscountItemId) {
        CartDiscountItemId = cartDiscountItemId;
    }

    public void setNetAmount(BigDecimal netAmount) {
        NetAmount = netAmount;
    }
}
