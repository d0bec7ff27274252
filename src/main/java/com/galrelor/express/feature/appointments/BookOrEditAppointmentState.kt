/*
 * Results of booking or editing an appointment: a plain failure, a success carrying the
 * appointment, or a failed add-on booking that still carries the appointment.
 */
package com.galrelor.express.feature.appointments

import com.galrelor.mbbizsdk.models.soap.Appointment

sealed interface BookOrEditAppointmentState {
    object Failed : BookOrEditAppointmentState

    class Success(val appointment: Appointment) : BookOrEditAppointmentState

    class AddOnBookingFailed(val appointment: Appointment) : BookOrEditAppointmentState
}
