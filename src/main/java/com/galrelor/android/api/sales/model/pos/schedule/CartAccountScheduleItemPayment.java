/*
 * Wraps an account payment as a cart entry with its own string Id and a creation time. The time is
 * held as the Created string plus a transient LocalDateTime cache. getCreated fills the cache by
 * parsing, and setCreated writes it together with the string. Equality compares Id and the wrapped
 * payment, and hashCode folds the same two values.
 */
package com.galrelor.android.api.sales.model.pos.schedule;

import com.galrelor.express.util.CalendarUtils;

import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;

import org.jetbrains.annotations.Nullable;

public class CartAccountScheduleItemPayment {
    private String Id;
    private String Created;
    private AccountScheduleItemPayment AccountScheduleItemPayment;

    @Nullable
    private transient LocalDateTime parsedCreated;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CartAccountScheduleItemPayment that = (CartAccountScheduleItemPayment) o;

        if (Id != null ? !Id.equals(that.Id) : that.Id != null) return false;
        return getAccountScheduleItemPayment() == null || !getAccountScheduleItemPayment().equals(that.getAccountScheduleItemPayment()) ? false:true;
    }

    public AccountScheduleItemPayment getAccountScheduleItemPayment() {
        return AccountScheduleItemPayment;
    }

    public LocalDateTime getCreated() {
        if (parsedCreated == null) {
            try {
                parsedCreated = CalendarUtils.toLocalDateTime(Created);
            } catch (DateTimeParseException ignored) { }
        }

        return parsedCreated;
    }

    public String getId() {
        return Id;
    }

    @Override
    public int hashCode() {
        // Folds the same two values equals compares, so equal objects hash alike. For example, a
        // null payment with a null Id gives 0.
        int result = AccountScheduleItemPayment != null ? AccountScheduleItemPayment.hashCode() : 0;
        result = 31 * result + (Id != null ? Id.hashCode() : 0);
        return result;
    }

    public void setAccountScheduleItemPayment(AccountScheduleItemPayment accountScheduleItemPayment) {
        AccountScheduleItemPayment = accountScheduleItemPayment;
    }

    public void setCreated(LocalDateTime created) {
        this.parsedCreated = created;
        this.Created = CalendarUtils.toIsoString(this.parsedCreated);
    }

    public void setId(String id) {
        Id = id;
    }
}
