/*
 * Contract for a sellable catalog item. It holds an ID, a name, variant details, a price plus an
 * edited price, five tax flags and a tentative discount.
 */
package com.galrelor.mbbizsdk.interfaces;

import java.math.BigDecimal;

public interface ISaleItem {

    String getId();
    String getName();
    String getSize();
    String getColor();
    int getSessionCount();
    String getDuration();
    int getQuantity();

    IDiscountItem getTentativeDiscount();

    /**
     * There are five separate flags, one per tax slot, and each is read and set on its own.
     */
    boolean getApplyTax1();
    boolean getApplyTax2();
    boolean getApplyTax3();
    boolean getApplyTax4();
    boolean getApplyTax5();

    void setId(String id);
    void setPriceAmount(BigDecimal amount);
    BigDecimal getPriceAmount();
    void setName(String name);

    void setApplyTax1(boolean applyTax1);
    void setApplyTax2(boolean applyTax2);
    void setApplyTax3(boolean applyTax3);
    void setApplyTax4(boolean applyTax4);
    void setApplyTax5(boolean applyTax5);
    boolean equals(Object item);

    /**
     * The edited price sits beside getPriceAmount, so the original price stays readable after an
     * edit.
     */
    BigDecimal getEditedPriceAmount();
    void setEditedPriceAmount(BigDecimal amount);
}
