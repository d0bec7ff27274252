package com.galrelor.android.api.sales.model.pos.schedule;

/**
 * Body that applies one of the client's account pricing options to a schedule item in the cart.
 */
public class AddCartAccountScheduleItemPaymentRequest {
    private CartAccountScheduleItemPayment CartAccountScheduleItemPayment;

    public AddCartAccountScheduleItemPaymentRequest(CartAccountScheduleItemPayment cartAccountScheduleItemPayment) {
        CartAccountScheduleItemPayment = cartAccountScheduleItemPayment;
    }
}
