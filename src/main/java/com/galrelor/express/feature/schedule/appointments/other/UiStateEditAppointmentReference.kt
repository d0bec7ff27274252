/*
 * Function object that hands every appointment card it receives to editAppointment on the
 * OtherAppointmentsViewModel given at construction.
 */
package com.galrelor.express.feature.schedule.appointments.other

import com.galrelor.express.feature.schedule.appointments.AppointmentDetailsCardUi

internal class UiStateEditAppointmentReference(
    private val receiver: OtherAppointmentsViewModel
) : (AppointmentDetailsCardUi) -> Unit {
    override fun invoke(p1: AppointmentDetailsCardUi) {
        receiver.editAppointment(p1)
    }
}
