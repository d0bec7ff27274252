/*
 * Adapts a CartAccountScheduleItemPayment to ICartItem so it can be shown alongside ordinary cart
 * lines. Money fields report zero and quantity reports one. Descriptive fields are read from the
 * wrapped payment, and date strings are converted from the REST date-time format. The setters do
 * nothing, because every value comes from the wrapped payment. Equality and hashing both delegate
 * to the wrapped object, so the two stay consistent.
 */
package com.galrelor.mbbizsdk.models.subscriber;

import com.galrelor.android.api.sales.model.pos.schedule.CartAccountScheduleItemPayment;
import com.galrelor.express.util.Utilities;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.mbbizsdk.interfaces.ICartItem;
import com.galrelor.mbbizsdk.interfaces.ISaleItem;

import java.math.BigDecimal;
import java.text.ParseException;
import java.time.LocalDateTime;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExpressAccountScheduleItemPayment implements ICartItem {
    private final CartAccountScheduleItemPayment accountScheduleItemPayment;

    public ExpressAccountScheduleItemPayment(@NotNull CartAccountScheduleItemPayment accountScheduleItemPayment) {
        this.accountScheduleItemPayment = accountScheduleItemPayment;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ExpressAccountScheduleItemPayment that = (ExpressAccountScheduleItemPayment) o;
        // Two wrappers are equal exactly when their wrapped payments are equal, which matches
        // hashCode.
        return accountScheduleItemPayment.equals(that.getCartAccountScheduleItemPayment());
    }

    @Override
    @Nullable
    public Date getActivationDate() {
        // A parse failure is logged as a breadcrumb and the method returns null instead of
        // throwing.
        try {
            return Utilities.getRestDateTimeFormatter().parse(accountScheduleItemPayment.getAccountScheduleItemPayment().getActiveDate());
        } catch (ParseException e) {
            Lumber.e(new BreadcrumbLog("Error parsing account schedule item payment active date"));
        }
        return null;
    }

    @Override
    public String getActivationDateString() {
        // Reformats the active date string from the REST pattern into the "MM/dd/yy" display
        // pattern.
        return Utilities.convertDateStringToFormat(Utilities.getRestDateTimeFormatter(), "MM/dd/yy", accountScheduleItemPayment.getAccountScheduleItemPayment().getActiveDate());
    }

    @Override
    @Nullable
    public String getActivationType() {
        // Reads the "ActivationType" metadata value, which may be null.
        return accountScheduleItemPayment.getAccountScheduleItemPayment().getStringValueFromMetadataKey("ActivationType");
    }

    public CartAccountScheduleItemPayment getCartAccountScheduleItemPayment() {
        return accountScheduleItemPayment;
    }

    @Override
    public LocalDateTime getCreated() {
        return accountScheduleItemPayment.getCreated();
    }

    @Override
    public BigDecimal getDiscountAmount() {
        // Account payments carry no discount, price or tax of their own, so these methods report
        // zero.
        return BigDecimal.ZERO;
    }

    @Override
    public String getDurationType() {
        return accountScheduleItemPayment.getAccountScheduleItemPayment().getDurationType();
    }

    @Override
    public String getDurationValue() {
        return accountScheduleItemPayment.getAccountScheduleItemPayment().getDuration();
    }

    @Override
    public String getID() {
        return accountScheduleItemPayment.getId();
    }

    @Override
    public ISaleItem getISaleItem() {
        // No sale item backs this entry, so callers must handle a null result.
        return null;
    }

    public String getName() {
        return accountScheduleItemPayment.getAccountScheduleItemPayment().getName();
    }

    @Override
    @Nullable
    public String getNotes() {
        return null;
    }

    @Override
    public BigDecimal getPrice() {
        return BigDecimal.ZERO;
    }

    @Nullable
    public String getPurchaseDate() {
        // Uses the same "MM/dd/yy" conversion as getActivationDateString, applied to the purchase
        // date.
        return Utilities.convertDateStringToFormat(Utilities.getRestDateTimeFormatter(), "MM/dd/yy", accountScheduleItemPayment.getAccountScheduleItemPayment().getPurchaseDate());
    }

    @Override
    public int getQuantity() {
        // Each wrapped payment counts as a single line.
        return 1;
    }

    @Override
    public int getSessionCount() {
        // Integer.parseInt throws NumberFormatException if the remaining-sessions string is not a
        // whole number.
        return Integer.parseInt(accountScheduleItemPayment.getAccountScheduleItemPayment().getRemainingSessions());
    }

    @Override
    public BigDecimal getTax() {
        return BigDecimal.ZERO;
    }

    @Override
    public int hashCode() {
        // Delegates to the wrapped payment, in line with equals.
        return accountScheduleItemPayment.hashCode();
    }

    /**
     * Does nothing, because the discount is always reported as zero.
     */
    @Override
    public void setDiscountAmount(BigDecimal discountAmount) {

    }

    /**
     * Does nothing, because the id always comes from the wrapped payment.
     */
    @Override
    public void setID(String ID) {

    }

    /**
     * Does nothing, because getISaleItem always returns null.
     */
    @Override
    public void setISaleItem(ISaleItem lorrenorItem) {

    }

    /**
     * Does nothing, because the quantity is always one.
     */
    @Override
    public void setQuantity(int quantity) {

    }
}
