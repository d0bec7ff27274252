/*
 * Builds a search for a consumer's account payments at one shopping location from a batch of
 * per-item search requests. The declared constructor is the only one, so all three values are set
 * at creation; the setters can replace them later.
 */
package com.galrelor.android.api.sales.model.pos.schedule;

public class FindAccountScheduleItemPaymentsRequest {
    /**
     * These fields have package access rather than private, so code in this package can read and
     * write them without the accessors.
     */
    int ShoppingLocationId;
    int ConsumerId;
    ScheduleItemAccountPaymentSearchRequest[] ScheduleItemAccountPaymentSearchRequests;

    public FindAccountScheduleItemPaymentsRequest(int shoppingLocationId, int consumerId, ScheduleItemAccountPaymentSearchRequest[] scheduleItemAccountPaymentSearchRequests) {
        ShoppingLocationId = shoppingLocationId;
        ConsumerId = consumerId;
        ScheduleItemAccountPaymentSearchRequests = scheduleItemAccountPaymentSearchRequests;
    }

    public int getConsumerId() {
        return ConsumerId;
    }

    public ScheduleItemAccountPaymentSearchRequest[] getScheduleItemAccountPaymentSearchRequests() {
        return ScheduleItemAccountPaymentSearchRequests;
    }

    public int getShoppingLocationId() {
        return ShoppingLocationId;
    }

    public void setConsumerId(int consumerId) {
        ConsumerId = consumerId;
    }

    public void setScheduleItemAccountPaymentSearchRequests(ScheduleItemAccountPaymentSearchRequest[] scheduleItemAccountPaymentSearchRequests) {
        ScheduleItemAccountPaymentSearchRequests = scheduleItemAccountPaymentSearchRequests;
    }

    public void setShoppingLocationId(int shoppingLocationId) {
        ShoppingLocationId = shoppingLocationId;
    }
}
