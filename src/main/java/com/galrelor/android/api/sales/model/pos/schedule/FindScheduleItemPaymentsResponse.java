package com.galrelor.android.api.sales.model.pos.schedule;

/**
 * The pricing options that can pay for the searched schedule items.
 */
public class FindScheduleItemPaymentsResponse {
    private ScheduleItemPaymentOption[] ScheduleItemPaymentOptions;

    public ScheduleItemPaymentOption[] getScheduleItemPaymentOptions() {
        return ScheduleItemPaymentOptions;
    }
}
