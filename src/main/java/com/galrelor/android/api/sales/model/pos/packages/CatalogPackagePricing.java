/*
 * Holds a catalog package's autopay, base and discount prices as BigDecimal values. Each getter is
 * marked nullable because its field stays null until the matching setter is called.
 */
package com.galrelor.android.api.sales.model.pos.packages;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

public class CatalogPackagePricing {
    private BigDecimal AutopayPrice;
    private BigDecimal BasePrice;
    private BigDecimal DiscountPrice;

    @Nullable
    public BigDecimal getAutopayPrice() {
        return AutopayPrice;
    }

    @Nullable
    public BigDecimal getBasePrice() {
        return BasePrice;
    }

    @Nullable
    public BigDecimal getDiscountPrice() {
        return DiscountPrice;
    }

    public void setAutopayPrice(BigDecimal autopayPrice) {
        AutopayPrice = autopayPrice;
    }

    public void setBasePrice(BigDecimal basePrice) {
        BasePrice = basePrice;
    }

    public void setDiscountPrice(BigDecimal discountPrice) {
        DiscountPrice = discountPrice;
    }
}
