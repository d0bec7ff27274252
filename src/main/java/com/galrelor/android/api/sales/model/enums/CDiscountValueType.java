package com.galrelor.android.api.sales.model.enums;

/**
 * How a discount's value reads: an amount of money or a percentage.
 */
public enum CDiscountValueType {
    None,
    Amount,
    Percentage;

    /**
     * Case-sensitive match on the constant name; null or unknown text gives None.
     */
    public static CDiscountValueType fromString(String value) {
        for (CDiscountValueType type : values()) {
            if (type.name().equals(value)) {
                return type;
            }
        }
        return None;
    }
}
