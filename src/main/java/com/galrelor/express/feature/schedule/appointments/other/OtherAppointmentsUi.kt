/*
 * Display data grouping an original appointment card, a short date string and other appointment
 * cards.
 */
package com.galrelor.express.feature.schedule.appointments.other

import com.galrelor.express.feature.schedule.appointments.AppointmentDetailsCardUi

class OtherAppointmentsUi(
    val originalAppointmentDetails: AppointmentDetailsCardUi,
    val shortDate: String,
    val otherAppointmentDetails: List<AppointmentDetailsCardUi>
)
