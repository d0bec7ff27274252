/*
 * Groups an array of schedule items to add to a cart with one intended payment, so a single
 * request carries both. Each value is stored and returned as passed, with no validation.
 */
package com.galrelor.android.api.sales.model.pos.schedule;

public class AddCartScheduleItemRequest {
    private ScheduleItem[] ScheduleItems;
    private IntendedScheduleItemPayment IntendedScheduleItemPayment;

    public IntendedScheduleItemPayment getIntendedScheduleItemPayment() {
        return IntendedScheduleItemPayment;
    }

    public ScheduleItem[] getScheduleItems() {
        return ScheduleItems;
    }

    public void setIntendedScheduleItemPayment(IntendedScheduleItemPayment intendedScheduleItemPayment) {
        IntendedScheduleItemPayment = intendedScheduleItemPayment;
    }

    public void setScheduleItems(ScheduleItem[] scheduleItems) {
        ScheduleItems = scheduleItems;
    }
}
