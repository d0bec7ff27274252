/*
 * Ties a cart-side string Id to the schedule item it holds and to the payment links recorded for
 * that item. Each link carries its own id and payment type, and the array stays null until set.
 */
package com.galrelor.android.api.sales.model.pos.schedule;

public class CartScheduleItem {
    private String Id;
    private ScheduleItem ScheduleItem;
    private CartScheduleItemPaymentLink[] CartScheduleItemPaymentLinks;

    public CartScheduleItemPaymentLink[] getCartScheduleItemPaymentLinks() {
        return CartScheduleItemPaymentLinks;
    }

    public String getId() {
        return Id;
    }

    public ScheduleItem getScheduleItem() {
        return ScheduleItem;
    }

    public void setCartScheduleItemPaymentLinks(CartScheduleItemPaymentLink[] cartScheduleItemPaymentLinks) {
        CartScheduleItemPaymentLinks = cartScheduleItemPaymentLinks;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setScheduleItem(ScheduleItem scheduleItem) {
        ScheduleItem = scheduleItem;
    }
}
