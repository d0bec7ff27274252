/*
 * Holds per-unit pricing figures, with the same fields as CartItemPricing except AskingPriceEdited
 * and UnitPricing, so it nests no further. Its getters carry no @Nullable mark, yet none of them
 * checks for null: any field left unset comes back as null.
 */
package com.galrelor.android.api.sales.model.pos.cart;

import java.math.BigDecimal;

public class CartItemUnitPricing {
    private BigDecimal AskingPrice;
    private CartItemDiscount[] Discounts;
    private BigDecimal NetPrice;
    private BigDecimal PaymentAmount;
    private BigDecimal Tax;
    private CartItemTax[] Taxes;

    public BigDecimal getAskingPrice() {
        return AskingPrice;
    }

    /**
     * Returns the stored array, not a copy, so writes to it change this object's contents.
     */
    public CartItemDiscount[] getDiscounts() {
        return Discounts;
    }

    public BigDecimal getNetPrice() {
        return NetPrice;
    }

    public BigDecimal getPaymentAmount() {
        return PaymentAmount;
    }

    public BigDecimal getTax() {
        return Tax;
    }

    public CartItemTax[] getTaxes() {
        return Taxes;
    }

    public void setAskingPrice(BigDecimal askingPrice) {
        AskingPrice = askingPrice;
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
}
