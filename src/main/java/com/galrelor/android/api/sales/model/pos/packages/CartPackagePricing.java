/*
 * Holds the price amounts of a package in a cart as BigDecimal fields, each null until it is set.
 * None is derived from another here. Any relation between them, such as between net price and
 * discount, is left to whoever fills them.
 */
package com.galrelor.android.api.sales.model.pos.packages;

import java.math.BigDecimal;

public class CartPackagePricing {
    private BigDecimal AskingPrice;
    private BigDecimal AutopayDiscount;
    private BigDecimal AutopayPrice;
    private BigDecimal BaseAutopayPrice;
    private BigDecimal Discount;
    private BigDecimal NetDiscount;
    private BigDecimal NetPrice;
    private BigDecimal PurchasingPrice;
    private BigDecimal Tax;

    public BigDecimal getAskingPrice() {
        return AskingPrice;
    }

    public BigDecimal getAutopayDiscount() {
        return AutopayDiscount;
    }

    public BigDecimal getAutopayPrice() {
        return AutopayPrice;
    }

    public BigDecimal getBaseAutopayPrice() {
        return BaseAutopayPrice;
    }

    public BigDecimal getDiscount() {
        return Discount;
    }

    public BigDecimal getNetDiscount() {
        return NetDiscount;
    }

    public BigDecimal getNetPrice() {
        return NetPrice;
    }

    public BigDecimal getPurchasingPrice() {
        return PurchasingPrice;
    }

    public BigDecimal getTax() {
        return Tax;
    }

    public void setAskingPrice(BigDecimal askingPrice) {
        AskingPrice = askingPrice;
    }

    public void setAutopayDiscount(BigDecimal autopayDiscount) {
        AutopayDiscount = autopayDiscount;
    }

    public void setAutopayPrice(BigDecimal autopayPrice) {
        AutopayPrice = autopayPrice;
    }

    public void setBaseAutopayPrice(BigDecimal baseAutopayPrice) {
        BaseAutopayPrice = baseAutopayPrice;
    }

    public void setDiscount(BigDecimal discount) {
        Discount = discount;
    }

    /**
     * Goes through BigDecimal.valueOf, which uses the double's shortest decimal text. So 0.1 is
     * stored as 0.1 with scale 1, not the long binary expansion that new BigDecimal(0.1) would
     * give. BigDecimal.equals counts scale, so 2.5 set here is not equal to a stored 2.50.
     */
    public void setDiscount(double value) {
        setDiscount(BigDecimal.valueOf(value));
    }

    public void setNetDiscount(BigDecimal netDiscount) {
        NetDiscount = netDiscount;
    }

    public void setNetPrice(BigDecimal netPrice) {
        NetPrice = netPrice;
    }

    public void setPurchasingPrice(BigDecimal purchasingPrice) {
        PurchasingPrice = purchasingPrice;
    }

    public void setTax(BigDecimal tax) {
        Tax = tax;
    }
}
