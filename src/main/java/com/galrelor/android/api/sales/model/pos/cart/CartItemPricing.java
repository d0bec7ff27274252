/*
 * Carries the pricing of one cart item: the asking price and whether it was edited, the net price,
 * the payment amount, the tax total, discount and tax breakdowns as CartItemDiscount and
 * CartItemTax arrays, and a nested CartItemUnitPricing. Nothing here computes these values or
 * checks them against each other.
 */
package com.galrelor.android.api.sales.model.pos.cart;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

public class CartItemPricing {
    private BigDecimal AskingPrice;
    /**
     * A primitive boolean, so it reads false until setAskingPriceEdited(true) is called.
     */
    private boolean AskingPriceEdited;
    private CartItemDiscount[] Discounts;
    private BigDecimal NetPrice;
    private BigDecimal PaymentAmount;
    private BigDecimal Tax;
    private CartItemTax[] Taxes;
    private CartItemUnitPricing UnitPricing;

    @Nullable
    public BigDecimal getAskingPrice() {
        return AskingPrice;
    }

    /**
     * Returns the stored array itself, not a copy, so writes to its elements change this object;
     * it is null if never set.
     */
    public CartItemDiscount[] getDiscounts() {
        return Discounts;
    }

    public BigDecimal getNetPrice() {
        return NetPrice;
    }

    @Nullable
    public BigDecimal getPaymentAmount() {
        return PaymentAmount;
    }

    public BigDecimal getTax() {
        return Tax;
    }

    public CartItemTax[] getTaxes() {
        return Taxes;
    }

    public CartItemUnitPricing getUnitPricing() {
        return UnitPricing;
    }

    public boolean isAskingPriceEdited() {
        return AskingPriceEdited;
    }

    public void setAskingPrice(BigDecimal askingPrice) {
        AskingPrice = askingPrice;
    }

    public void setAskingPriceEdited(boolean askingPriceEdited) {
        AskingPriceEdited = askingPriceEdited;
    }

    public void setDiscounts(CartItemDiscount[] discounts) {
        Discounts = discounts;
    }

    public void setNetPrice(BigDecimal netPrice) {
        NetPrice = netPrice;
    }

    public void setPaymentAmount(BigDecimal paymentAmount) {
        PaymentAmount = paymentAmount;
    }

    public void setTax(BigDecimal tax) {
        Tax = tax;
    }

    public void setTaxes(CartItemTax[] taxes) {
        Taxes = taxes;
    }

    public void setUnitPricing(CartItemUnitPricing unitPricing) {
        UnitPricing = unitPricing;
    }
}
