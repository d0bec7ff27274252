/*
 * Describes one search for account payments on a schedule item: the item's id object, a string
 * search id and an int search type. FindAccountScheduleItemPaymentsRequest carries an array of
 * these, and none of the values is checked.
 */
package com.galrelor.android.api.sales.model.pos.schedule;

public class ScheduleItemAccountPaymentSearchRequest {
    private ScheduleItemId ScheduleItemId;
    private String ScheduleItemSearchId;
    /**
     * Plain int that reads 0 unless set.
     */
    private int ScheduleItemPaymentSearchType;

    public ScheduleItemId getScheduleItemId() {
        return ScheduleItemId;
    }

    public int getScheduleItemPaymentSearchType() {
        return ScheduleItemPaymentSearchType;
    }

    public String getScheduleItemSearchId() {
        return ScheduleItemSearchId;
    }

    public void setScheduleItemId(ScheduleItemId scheduleItemId) {
        ScheduleItemId = scheduleItemId;
    }

    public void setScheduleItemPaymentSearchType(int scheduleItemPaymentSearchType) {
        ScheduleItemPaymentSearchType = scheduleItemPaymentSearchType;
    }

    public void setScheduleItemSearchId(String scheduleItemSearchId) {
        ScheduleItemSearchId = scheduleItemSearchId;
    }
}
