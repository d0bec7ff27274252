/*
 * Contract for a cart line that wraps an ISaleItem with an ID, a quantity, a price, tax, a
 * discount amount, session and duration details, and activation data.
 */
package com.galrelor.mbbizsdk.interfaces;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Date;

import org.jetbrains.annotations.Nullable;

public interface ICartItem {

    String getID();
    void setID(final String ID);

    ISaleItem getISaleItem();
    void setISaleItem(ISaleItem iSaleItem);

    LocalDateTime getCreated();

    int getQuantity();
    void setQuantity(final int quantity);

    boolean equals(Object item);

    BigDecimal getPrice();

    BigDecimal getTax();

    /**
     * The date may be null, so check it before use; getActivationDateString gives a text form
     * instead.
     */
    @Nullable
    Date getActivationDate();

    String getActivationDateString();

    BigDecimal getDiscountAmount();
    void setDiscountAmount(final BigDecimal amount);

    int getSessionCount();

    String getDurationType();

    String getDurationValue();

    @Nullable
    String getActivationType();

    @Nullable
    String getNotes();
}
