/*
 * Models a point-of-sale cart: its line items, payments, discounts, packages, schedule items,
 * users and state, plus money values derived from them. Money values are computed on every call
 * rather than read from the stored Totals. getCartTotal sums each item's total, getAmountToPay
 * subtracts the consumed payment amounts from that sum, and hasSufficientPayment checks that the
 * remainder is zero or less. Timestamps are stored as raw Strings and parsed lazily into transient
 * LocalDateTime caches, and the LocalDateTime setters write both forms so the two stay in step.
 * Sums for one payment type go through PaymentUtils.getCartPaymentsByType, which is passed this
 * cart.
 */
package com.galrelor.android.api.sales.model.pos.cart;

import com.galrelor.android.api.sales.model.payments.CartPaymentItem;
import com.galrelor.android.api.sales.model.payments.PaymentProcessingFailure;
import com.galrelor.android.api.sales.model.payments.PaymentProcessingFailureReason;
import com.galrelor.android.api.sales.model.pos.ShippingItem;
import com.galrelor.android.api.sales.model.pos.packages.CartPackage;
import com.galrelor.android.api.sales.model.pos.schedule.CartAccountScheduleItemPayment;
import com.galrelor.android.api.sales.model.pos.schedule.CartScheduleItem;
import com.galrelor.android.api.sales.util.PaymentUtils;
import com.galrelor.express.util.CalendarUtils;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class Cart {
    /**
     * Caches for the parsed Created, LockedOn and Modified strings. transient keeps them out of
     * Java serialization. A null cache means either not parsed yet or the last parse failed.
     */
    private transient @Nullable LocalDateTime parsedCreated;
    private transient @Nullable LocalDateTime parsedLockedOn;
    private transient @Nullable LocalDateTime parsedModified;

    private CartAbandonReason AbandonReason;
    private CartAccountScheduleItemPayment[] AccountScheduleItemPayments;
    /**
     * Raw timestamp strings, like LockedOn and Modified below; read them through the LocalDateTime
     * getters, which parse them and cache the result.
     */
    private String Created;
    private CartDiscountItem[] Discounts;
    private CartUser EndUser;
    private String Id;
    private String LockedOn;
    private String Modified;
    /**
     * Primitive long, so it reads as 0 when never set.
     */
    private long OrderId;
    private CartUser Owner;
    private CartPackage[] Packages;
    private PaymentProcessingFailureReason PaymentProcessingFailureReason;
    private Map<String, PaymentProcessingFailure> PaymentProcessingFailures;
    private CartPaymentItem[] Payments;
    private CartUser SalesRep;
    private CartScheduleItem[] ScheduleItems;
    private ShippingItem ShippingItem;
    private CartState State;
    private CartItemTax[] Taxes;
    /**
     * Stored totals object. The BigDecimal getters below never read it; they compute their values
     * from Items and Payments instead.
     */
    private CartTotal Totals;
    private CartItem[] Items;
    private CartLocation Location;

    /**
     * Returns the first payment whose payment method token equals id. Returns null when Payments
     * is null or nothing matches; a null id never matches because equals is called on the token.
     * Every payment must have a non-null payment method, since getToken is called on it directly.
     */
    public CartPaymentItem findPaymentItem(String id) {
        if (Payments != null) {
            for (CartPaymentItem p : Payments) {
                if (p.getPaymentMethod().getToken() != null && p.getPaymentMethod().getToken().equals(id)) {
                    return p;
                }
            }
        }
        return null;
    }

    public CartAbandonReason getAbandonReason() {
        return AbandonReason;
    }

    /**
     * Returns the cart total minus the sum of every payment's consumption amount, passed through
     * PaymentUtils.round with scale 2. Example: items totalling 50.00 with consumptions of 20.00
     * and 35.00 give 50.00 - 55.00 = -5.00, which hasSufficientPayment treats as fully paid. With
     * no payments, the cart total is returned as is.
     */
    public BigDecimal getAmountToPay() {
        if (hasPaymentItems()) {
            BigDecimal paidAmount = BigDecimal.ZERO;
            for(CartPaymentItem paymentItem : Payments) {
                // A payment with no consumption adds nothing to the paid amount.
                if (paymentItem.getConsumption() != null) {
                    paidAmount = paidAmount.add(paymentItem.getConsumption().getAmount());
                }
            }
            return PaymentUtils.round(getCartTotal().subtract(paidAmount), 2);
        }
        return getCartTotal();
    }

    public CartAccountScheduleItemPayment[] getCartAccountScheduleItemPayments() {
        return AccountScheduleItemPayments;
    }

    /**
     * Adds getTotal for each item: the Pricing payment amount, or the catalog online price when
     * Pricing is null, or zero when both are null. A null or empty Items array gives zero.
     * Example: items of 10.005 and 4.99 sum to 14.995 before PaymentUtils.round with scale 2.
     */
    public BigDecimal getCartTotal() {
        BigDecimal price = BigDecimal.ZERO;

        if (Items != null && Items.length > 0) {
            for (CartItem item : Items) price = price.add(item.getTotal());
        }

        return PaymentUtils.round(price, 2);

    }

    /**
     * Parses Created on the first call and caches the result. If parsing throws
     * DateTimeParseException, the cache stays null, this call returns null and the next call tries
     * to parse again.
     */
    public LocalDateTime getCreated() {
        if(parsedCreated == null) {
            try {
                parsedCreated = CalendarUtils.toLocalDateTime(Created);
            } catch (DateTimeParseException e) {

            }
        }
        return parsedCreated;
    }

    public CartDiscountItem[] getDiscounts() {
        return Discounts;
    }

    public CartUser getEndUser() {
        return EndUser;
    }

    public String getId() {
        return Id;
    }

    public CartItem[] getItems() {
        return Items;
    }

    public CartLocation getLocation() {
        return Location;
    }

    /**
     * Same lazy parse, cache and retry-on-failure as getCreated, applied to LockedOn.
     */
    public LocalDateTime getLockedOn() {
        if (parsedLockedOn == null) {
            try {
                parsedLockedOn = CalendarUtils.toLocalDateTime(LockedOn);
            } catch (DateTimeParseException ignored) { }

        }
        return parsedLockedOn;
    }

    /**
     * Same lazy parse, cache and retry-on-failure as getCreated, applied to Modified.
     */
    public LocalDateTime getModified() {
        if (parsedModified == null) {
            try {
                parsedModified = CalendarUtils.toLocalDateTime(Modified);
            } catch (DateTimeParseException ignored) {
            }
        }

        return parsedModified;
    }

    /**
     * Counts the payments whose payment method reports isCreditCard, and returns 0 for null or
     * empty Payments. The stream count is a long, so it is cast down to int.
     */
    public int getNumberOfCCPaymentItems() {
        int nCCPayItems = 0;
        if (Payments != null && Payments.length > 0) {
            nCCPayItems = (int) Arrays.stream(Payments)
                    .filter(i -> i.getPaymentMethod().isCreditCard())
                    .count();
        }
        return nCCPayItems;
    }

    public long getOrderId() {
        return OrderId;
    }

    public CartUser getOwner() {
        return Owner;
    }

    public CartPackage[] getPackages() {
        return Packages;
    }

    public PaymentProcessingFailureReason getPaymentProcessingFailureReason() {
        return PaymentProcessingFailureReason;
    }

    public Map<String, PaymentProcessingFailure> getPaymentProcessingFailures() {
        return PaymentProcessingFailures;
    }

    public CartPaymentItem[] getPayments() {
        return Payments;
    }

    public CartUser getSalesRep() {
        return SalesRep;
    }

    public CartScheduleItem[] getScheduleItems() {
        return ScheduleItems;
    }

    public ShippingItem getShippingItem() {
        return ShippingItem;
    }

    public CartState getState() {
        return State;
    }

    public CartItemTax[] getTaxes() {
        return Taxes;
    }

    // Sum all applied credit card payment items
    public BigDecimal getTotalAppliedCreditCardBalance() {
        // Passes the literal type string CreditCard; which payments match it is decided in
        // PaymentUtils.getCartPaymentsByType.
        return getTotalBalanceForPaymentType("CreditCard");
    }

    // Sum all applied gift card payment items
    public BigDecimal getTotalAppliedGiftCardBalance() {
        return getTotalBalanceForPaymentType("GiftCard");
    }

    // Sum of all available gift card payment items
    public BigDecimal getTotalAvailableGiftCardBalance() {
        // Unlike the applied sums, this adds each gift card payment method's balance, not its
        // consumption. Items with no payment method or a null balance are skipped. Example: two
        // gift cards with balances of 25.00 and 10.00 give 35.00, however much of each has been
        // consumed.
        BigDecimal gcAmount = BigDecimal.ZERO;
        List<com.galrelor.android.api.sales.model.payments.CartPaymentItem> gcPayItems = PaymentUtils.getCartPaymentsByType(this, "GiftCard");
        for(com.galrelor.android.api.sales.model.payments.CartPaymentItem paymentItem : gcPayItems) {
            if (paymentItem.getPaymentMethod() != null && paymentItem.getPaymentMethod().getBalance() != null) {
                gcAmount = gcAmount.add(paymentItem.getPaymentMethod().getBalance());
            }
        }
        return PaymentUtils.round(gcAmount, 2);
    }

    /**
     * Sums the consumption amounts of the payments PaymentUtils selects for paymentType, skipping
     * any without a consumption, then rounds with scale 2. The result is zero when nothing
     * matches.
     */
    public BigDecimal getTotalBalanceForPaymentType(String paymentType) {
        BigDecimal paymentTypeBalance = BigDecimal.ZERO;
        List<CartPaymentItem> payItems = PaymentUtils.getCartPaymentsByType(this, paymentType);
        for (CartPaymentItem paymentItem : payItems) {
            if (paymentItem.getConsumption() != null) {
                paymentTypeBalance = paymentTypeBalance.add(paymentItem.getConsumption().getAmount());
            }
        }
        return PaymentUtils.round(paymentTypeBalance, 2);
    }

    public CartTotal getTotals() {
        return Totals;
    }

    /**
     * Uses the same credit card test as getNumberOfCCPaymentItems but stops at the first match;
     * returns false for null or empty Payments.
     */
    public boolean hasCCPaymentItems() {
        boolean hasCCPayItems = false;
        if (Payments != null && Payments.length > 0) {
            hasCCPayItems = Arrays.stream(Payments)
                    .anyMatch(i -> i.getPaymentMethod().isCreditCard());
        }
        return hasCCPayItems;
    }

    public boolean hasGCPaymentItems() {
        // True when PaymentUtils finds at least one payment of type GiftCard.
        return PaymentUtils.getCartPaymentsByType((this), "GiftCard").size() > 0 ? true : false;
    }

    public boolean hasPaymentItems() {
        return Payments != null && Payments.length > 0;
    }

    /**
     * compareTo ignores scale, so 0.00 counts as zero. Overpayment also counts as sufficient, and
     * a cart with no items and no payments passes because its total is zero.
     */
    public boolean hasSufficientPayment() {
        return getAmountToPay().compareTo(BigDecimal.ZERO) <= 0;
    }

    public void setAbandonReason(CartAbandonReason abandonReason) {
        AbandonReason = abandonReason;
    }

    public void setCartAccountScheduleItemPayments(CartAccountScheduleItemPayment[] cartAccountScheduleItemPayments) {
        AccountScheduleItemPayments = cartAccountScheduleItemPayments;
    }

    /**
     * Sets the cache and the raw string together, so getCreated returns this value without
     * parsing; setLockedOn and setModified follow the same pattern.
     */
    public void setCreated(LocalDateTime created) {
        this.parsedCreated = created;
        Created = CalendarUtils.toIsoString(created);
    }

    public void setDiscounts(CartDiscountItem[] discounts) {
        Discounts = discounts;
    }

    public void setEndUser(CartUser endUser) {
        EndUser = endUser;
    }

    public void setId(String id) {
        Id = id;
    }

    /**
     * Nothing is cached from Items, so getCartTotal and getAmountToPay reflect the new array on
     * their next call.
     */
    public void setItems(CartItem[] items) {
        Items = items;
    }

    public void setLocation(CartLocation location) {
        Location = location;
    }

    public void setLockedOn(LocalDateTime lockedOn) {
        this.parsedLockedOn = lockedOn;
        LockedOn = CalendarUtils.toIsoString(lockedOn);
    }

    public void setModified(LocalDateTime modified) {
        this.parsedModified = modified;
        Modified = CalendarUtils.toIsoString(modified);
    }

    public void setOrderId(long orderId) {
        OrderId = orderId;
    }

    public void setOwner(CartUser owner) {
        Owner = owner;
    }

    public void setPackages(CartPackage[] packages) {
        Packages = packages;
    }

    public void setPaymentProcessingFailureReason(PaymentProcessingFailureReason paymentProcessingFailureReason) {
        PaymentProcessingFailureReason = paymentProcessingFailureReason;
    }

    public void setPaymentProcessingFailures(Map<String, PaymentProcessingFailure> paymentProcessingFailures) {
        PaymentProcessingFailures = paymentProcessingFailures;
    }

    /**
     * Replacing Payments changes getAmountToPay, hasSufficientPayment and the payment counts and
     * sums on their next call, since none of them are cached.
     */
    public void setPayments(CartPaymentItem[] payments) {
        Payments = payments;
    }

    public void setSalesRep(CartUser salesRep) {
        SalesRep = salesRep;
    }

    public void setScheduleItems(CartScheduleItem[] scheduleItems) {
        ScheduleItems = scheduleItems;
    }

    public void setShippingItem(ShippingItem shippingItem) {
        ShippingItem = shippingItem;
    }

    public void setState(CartState state) {
        State = state;
    }

    public void setTaxes(CartItemTax[] taxes) {
        Taxes = taxes;
    }

    public void setTotals(CartTotal totals) {
        Totals = totals;
    }

}
