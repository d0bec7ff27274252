/*
 * Function object that passes each appointment card it is invoked with to editAppointment on the
 * view model it was built with.
 */
package com.galrelor.express.feature.schedule.appointments.other

import com.galrelor.express.feature.schedule.appointments.AppointmentDetailsCardUi

internal class EditAppointmentReference(
    private val receiver: OtherAppointmentsViewModel
) : (AppointmentDetailsCardUi) -> Unit {
    override fun invoke(p1: AppointmentDetailsCardUi) {
        receiver.editAppointment(p1)
    }
}
