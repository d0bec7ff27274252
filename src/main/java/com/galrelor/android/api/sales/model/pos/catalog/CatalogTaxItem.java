/*
 * Describes one tax entry with a label, a tax number and a percentage held as BigDecimal so
 * decimal rates stay exact.
 */
package com.galrelor.android.api.sales.model.pos.catalog;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

public class CatalogTaxItem {
    private String Label;
    private BigDecimal Percentage;
    private int TaxNumber;

    public CatalogTaxItem() {

    }

    public String getLabel() {
        return this.Label;
    }

    /**
     * May be null when no percentage was set, so callers must check before doing arithmetic.
     */
    @Nullable
    public BigDecimal getPercentage() {
        return this.Percentage;
    }

    public int getTaxNumber() {
        return this.TaxNumber;
    }

    public void setLabel(String value) {
        this.Label = value;
    }

    public void setPercentage(BigDecimal value) {
        this.Percentage = value;
    }

    public void setTaxNumber(int number) {
        this.TaxNumber = number;
    }
}
