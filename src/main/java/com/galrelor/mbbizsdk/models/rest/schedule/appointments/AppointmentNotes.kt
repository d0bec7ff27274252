/*
 * Pairs an appointment id with its notes text, each nullable and set once by the constructor.
 */
package com.galrelor.mbbizsdk.models.rest.schedule.appointments

class AppointmentNotes {

    val AppointmentReference: Long?
    val Notes: String?

    constructor(appointmentId: Long?, notes: String?){
        this.AppointmentReference = appointmentId
        this.Notes = notes
    }
}
