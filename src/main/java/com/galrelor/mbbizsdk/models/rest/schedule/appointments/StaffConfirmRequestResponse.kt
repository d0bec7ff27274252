/*
 * Carries the result of a staff confirmation: five string-keyed maps of appointment, notes,
 * reservation, status and payment details, plus error strings and three nullable outcome flags.
 */
package com.galrelor.mbbizsdk.models.rest.schedule.appointments

class StaffConfirmRequestResponse (
        val Appointments: Map<String, ApprovedAppointment>?,
        val AppointmentNotes: Map<String, AppointmentNotes>?,
        val AppointmentReservationInfo: Map<String, AppointmentReservationInfo>?,
        val AppointmentStatus: Map<String, AppointmentStatus>?,
        val AppointmentPaymentInfo: Map<String, AppointmentPaymentInfo>?,
        val Errors: Array<String>?,
        val BookingRolledBack: Boolean?,
        val PostBookingProcessSuccess: Boolean?,
        val AppointmentRequestDeleted: Boolean?
)
