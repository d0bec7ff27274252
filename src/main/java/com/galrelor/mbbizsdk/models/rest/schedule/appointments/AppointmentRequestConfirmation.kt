/*
 * Holds a request to book an appointment. It carries references to the request, appointment type,
 * staff, availability, location and consumer, plus a DateTimeRange, notes, reservation details,
 * resource references, gender preference, prep, finish and wrap-up times, a trainer-requested flag
 * and a source string. All 17 values are nullable. The constructor assigns them once, in the order
 * they are declared.
 */
package com.galrelor.mbbizsdk.models.rest.schedule.appointments

import com.galrelor.mbbizsdk.models.rest.DateTimeRange

class AppointmentRequestConfirmation {

    val AppointmentRequestReference: Int?
    val AppointmentTypeReference: Int?
    val StaffReference: Int?
    val AvailabilityReference: Int?
    val Range: DateTimeRange?
    val LocationReference: Int?
    val ConsumerReference: Int?
    val Notes: String?
    val ReservedByConsumerReference: Int?
    val ReservedFor: String?
    val ResourceReferences: Array<Int>?
    val GenderPreference: AppointmentRequest.GenderPreference?
    val PrepTime: Int?
    val FinishTime: Int?
    val WrapupTime: Int?
    val TrainerRequested: Boolean?
    val RestSource: String?


    constructor(appointmentRequestReference: Int?, appointmentTypeReference: Int?, staffReference: Int?, availabilityReference: Int?, range: DateTimeRange?, locationReference: Int?, consumerReference: Int?, notes: String?, reservedByConsumerReference: Int?, reservedFor: String?, resourceReferences: Array<Int>?, GenderPreference: AppointmentRequest.GenderPreference?, prepTime: Int?, finishTime: Int?, wraupTime: Int?, trainerRequested: Boolean?, restSource: String?) {
        this.AppointmentRequestReference = appointmentRequestReference
        this.AppointmentTypeReference = appointmentTypeReference
        this.StaffReference = staffReference
        this.AvailabilityReference = availabilityReference
        this.Range = range
        this.LocationReference = locationReference
        this.ConsumerReference = consumerReference
        this.Notes = notes
        this.ReservedByConsumerReference = reservedByConsumerReference
        this.ReservedFor = reservedFor
        this.ResourceReferences = resourceReferences
        // The right-hand GenderPreference is the constructor parameter, which shadows the property
        // of the same name; the this. prefix selects the property.
        this.GenderPreference = GenderPreference
        this.PrepTime = prepTime
        this.FinishTime = finishTime
        // Parameter wraupTime feeds WrapupTime, so callers using named arguments must use the
        // parameter's spelling.
        this.WrapupTime = wraupTime
        this.TrainerRequested = trainerRequested
        this.RestSource = restSource
    }
}
