/*
 * Applies one intended payment to several cart schedule items at once, named by their string ids.
 * Both values pass through as set, with no check on the array's length or content.
 */
package com.galrelor.android.api.sales.model.pos.schedule;

public class SetScheduleItemPaymentRequest {
    private String[] CartScheduleItemIds;
    private IntendedScheduleItemPayment IntendedScheduleItemPayment;

    public String[] getCartScheduleItemIds() {
        return CartScheduleItemIds;
    }

    public IntendedScheduleItemPayment getIntendedScheduleItemPayment() {
        return IntendedScheduleItemPayment;
    }

    public void setCartScheduleItemIds(String[] cartScheduleItemIds) {
        CartScheduleItemIds = cartScheduleItemIds;
    }

    public void setIntendedScheduleItemPayment(IntendedScheduleItemPayment intendedScheduleItemPayment) {
        IntendedScheduleItemPayment = intendedScheduleItemPayment;
    }
}
