/*
 * Records one payment link by its id and its payment type as a string. Both stay null until their
 * setters are called, and neither is checked.
 */
package com.galrelor.android.api.sales.model.pos.schedule;

public class CartScheduleItemPaymentLink {
    private String Id;
    private String ScheduleItemPaymentType;

    public String getId() {
        return Id;
    }

    public String getScheduleItemPaymentType() {
        return ScheduleItemPaymentType;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setScheduleItemPaymentType(String scheduleItemPaymentType) {
        ScheduleItemPaymentType = scheduleItemPaymentType;
    }
}
