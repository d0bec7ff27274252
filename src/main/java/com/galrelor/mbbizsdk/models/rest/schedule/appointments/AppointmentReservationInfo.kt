/*
 * Holds reservation details for an appointment: the appointment id, the reserving client's id, who
 * it is reserved for, and a gender preference.
 */
package com.galrelor.mbbizsdk.models.rest.schedule.appointments

class AppointmentReservationInfo {

    val AppointmentReference: Long?
    val ReservedByClientReference: Long?
    val ReservedFor: String?
    val GenderPreference: String?

    constructor(appointmentId: Long?, reservedByClientId: Long?, reservedFor: String?, genderPreference: String?) {
        this.AppointmentReference = appointmentId
        this.ReservedByClientReference = reservedByClientId
        this.ReservedFor = reservedFor
        this.GenderPreference = genderPreference
    }
}
