package com.galrelor.android.api.sales.model.pos.schedule;

/**
 * Body of the schedule item pricing-option search: the client, the shopping location and one
 * entry per schedule item.
 */
public class FindScheduleItemPaymentsRequest {
    int ConsumerId;
    int ShoppingLocationId;
    ScheduleItemPaymentSearchRequest[] ScheduleItemPaymentSearchRequests;

    public FindScheduleItemPaymentsRequest(int consumerId, int shoppingLocationId, ScheduleItemPaymentSearchRequest[] scheduleItemPaymentSearchRequests) {
        ConsumerId = consumerId;
        ShoppingLocationId = shoppingLocationId;
        ScheduleItemPaymentSearchRequests = scheduleItemPaymentSearchRequests;
    }
}
