/*
 * Input to MatchServicesForOtherAppointments: the original appointment and the other appointments
 * to match.
 */
package com.galrelor.express.feature.schedule.appointments.other.domain.usecase

import com.galrelor.mbbizsdk.models.soap.Appointment

data class MatchServiceForOtherAppointmentsParam(
    val originalAppointment: Appointment,
    val otherAppointments: List<Appointment>,
)
