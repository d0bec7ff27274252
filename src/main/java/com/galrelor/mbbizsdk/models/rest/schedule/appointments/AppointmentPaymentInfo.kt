/*
 * Links a payment to an appointment, with a description, whether staff gets paid and a deducted
 * count; every value is nullable and set once.
 */
package com.galrelor.mbbizsdk.models.rest.schedule.appointments

class AppointmentPaymentInfo {

    val AppointmentReference: Long?
    val PaymentReference: Long?
    val PaymentDescription: String?
    val StaffGetsPaid: Boolean?
    val NumberDeducted: Short?

    constructor(appointmentId: Long?, paymentId: Long?, description: String?, staffGetsPaid: Boolean?, numberDeducted: Short?) {
        // Parameter names differ from the properties: appointmentId becomes AppointmentReference
        // and description becomes PaymentDescription.
        this.AppointmentReference = appointmentId
        this.PaymentReference = paymentId
        this.PaymentDescription = description
        this.StaffGetsPaid = staffGetsPaid
        this.NumberDeducted = numberDeducted
    }
}
