/*
 * Price data with an amount, an asking price and validation rules that reuse ItemMetadataRule.
 * Both prices may be null, as the annotations mark. Unlike the other catalog models here, it is
 * not Serializable.
 */
package com.galrelor.android.api.sales.model.pos.catalog;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

public class PriceMetadata {

    private BigDecimal Amount;
    private BigDecimal AskingPrice;
    private ItemMetadataRule[] ValidationRules;

    @Nullable
    public BigDecimal getAmount() {
        return Amount;
    }

    @Nullable
    public BigDecimal getAskingPrice() {
        return AskingPrice;
    }

    public ItemMetadataRule[] getValidationRules() {
        return ValidationRules;
    }

    public void setAmount(BigDecimal amount) {
        Amount = amount;
    }

    public void setAskingPrice(BigDecimal askingPrice) {
        AskingPrice = askingPrice;
    }

    public void setValidationRules(ItemMetadataRule[] validationRules) {
        ValidationRules = validationRules;
    }
}
