/*
 * Carries the result of setting a schedule payment: a cart account payment entry, a cart item, a
 * cart package, and a string for the schedule payment type. Nothing here enforces which of the
 * three result objects is filled, and each getter returns whatever was set, or null otherwise.
 */
package com.galrelor.android.api.sales.model.pos.schedule;

import com.galrelor.android.api.sales.model.pos.cart.CartItem;
import com.galrelor.android.api.sales.model.pos.packages.CartPackage;

public class SetScheduleItemPaymentResponse {
    private CartAccountScheduleItemPayment CartAccountScheduleItemPayment;
    private CartItem CartItem;
    private CartPackage CartPackage;
    /**
     * Held as a string, unlike the int Type on IntendedScheduleItemPayment.
     */
    private String SchedulePaymentType;

    public CartAccountScheduleItemPayment getCartAccountScheduleItemPayment() {
        return CartAccountScheduleItemPayment;
    }

    public CartItem getCartItem() {
        return CartItem;
    }

    public CartPackage getCartPackage() {
        return CartPackage;
    }

    public String getSchedulePaymentType() {
        return SchedulePaymentType;
    }

    public void setCartAccountScheduleItemPayment(CartAccountScheduleItemPayment cartAccountScheduleItemPayment) {
        CartAccountScheduleItemPayment = cartAccountScheduleItemPayment;
    }

    public void setCartItem(CartItem cartItem) {
        CartItem = cartItem;
    }

    public void setCartPackage(CartPackage cartPackage) {
        CartPackage = cartPackage;
    }

    public void setSchedulePaymentType(String schedulePaymentType) {
        SchedulePaymentType = schedulePaymentType;
    }
}
