package com.galrelor.android.api.sales.model.pos.schedule;

/**
 * A page of the client's schedule items that no payment covers yet.
 */
public class FindUnpaidScheduleItemsForConsumerResponse {
    private ScheduleItem[] ScheduleItems;

    public ScheduleItem[] getScheduleItems() {
        return ScheduleItems;
    }
}
