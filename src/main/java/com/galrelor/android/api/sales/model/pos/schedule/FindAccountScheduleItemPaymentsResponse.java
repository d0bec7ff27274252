package com.galrelor.android.api.sales.model.pos.schedule;

/**
 * The client's own (account) pricing options that can pay for the searched schedule items.
 */
public class FindAccountScheduleItemPaymentsResponse {
    private AccountScheduleItemPaymentOption[] AccountScheduleItemPaymentOptions;

    public AccountScheduleItemPaymentOption[] getAccountScheduleItemPaymentOptions() {
        return AccountScheduleItemPaymentOptions;
    }
}
