/*
 * Pairs one account payment with the string ids of the schedule items it applies to. The array is
 * stored and returned as given, with no copying or checks.
 */
package com.galrelor.android.api.sales.model.pos.schedule;

public class AccountScheduleItemPaymentOption {
    private String[] ApplicableScheduleItems;
    private AccountScheduleItemPayment AccountScheduleItemPayment;

    public AccountScheduleItemPayment getAccountScheduleItemPayment() {
        return AccountScheduleItemPayment;
    }

    public String[] getApplicableScheduleItems() {
        return ApplicableScheduleItems;
    }

    public void setAccountScheduleItemPayment(AccountScheduleItemPayment accountScheduleItemPayment) {
        AccountScheduleItemPayment = accountScheduleItemPayment;
    }

    public void setApplicableScheduleItems(String[] applicableScheduleItems) {
        ApplicableScheduleItems = applicableScheduleItems;
    }
}
