/*
 * Holds a schedule item's id object and an int search type for a payment search. Unlike
 * ScheduleItemAccountPaymentSearchRequest, it has no string search id.
 */
package com.galrelor.android.api.sales.model.pos.schedule;

public class ScheduleItemPaymentSearchRequest {
    private ScheduleItemId ScheduleItemId;
    private int ScheduleItemPaymentSearchType;

    public ScheduleItemId getScheduleItemId() {
        return ScheduleItemId;
    }

    public int getScheduleItemPaymentSearchType() {
        return ScheduleItemPaymentSearchType;
    }

    public void setScheduleItemId(ScheduleItemId scheduleItemId) {
        ScheduleItemId = scheduleItemId;
    }

    public void setScheduleItemPaymentSearchType(int scheduleItemPaymentSearchType) {
        ScheduleItemPaymentSearchType = scheduleItemPaymentSearchType;
    }
}
