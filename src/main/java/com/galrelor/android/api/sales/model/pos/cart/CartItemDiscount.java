/*
 * Holds one discount applied to a cart item: an amount, a net amount and a percentage as
 * BigDecimal values, the id of the cart discount item it belongs to, and a DiscountReference. It
 * has no logic. Each setter stores its argument, and each getter returns the stored reference
 * unchanged.
 */
package com.galrelor.android.api.sales.model.pos.cart;

import androidx.annotation.Nullable;

import com.galrelor.android.api.sales.model.pos.DiscountReference;

import java.math.BigDecimal;

public class CartItemDiscount {
    private BigDecimal Amount;
    private String CartDiscountItemId;
    private DiscountReference DiscountReference;
    private BigDecimal NetAmount;
    private BigDecimal Percentage;

    /**
     * Returns null when no amount was set, so check it before doing arithmetic with it.
     */
    @Nullable
    public BigDecimal getAmount() {
        return Amount;
    }

    public String getCartDiscountItemId() {
        return CartDiscountItemId;
    }

    public DiscountReference getDiscountReference() {
        return DiscountReference;
    }

    @Nullable
    public BigDecimal getNetAmount() {
        return NetAmount;
    }

    @Nullable
    public BigDecimal getPercentage() {
        return Percentage;
    }

    public void setAmount(BigDecimal amount) {
        Amount = amount;
    }

    public void setCartDiscountItemId(String cartDiscountItemId) {
        CartDiscountItemId = cartDiscountItemId;
    }

    public void setDiscountReference(com.galrelor.android.api.sales.model.pos.DiscountReference discountReference) {
        DiscountReference = discountReference;
    }

    public void setNetAmount(BigDecimal netAmount) {
        NetAmount = netAmount;
    }

    public void setPercentage(BigDecimal percentage) {
        Percentage = percentage;
    }
}
