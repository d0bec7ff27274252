/*
 * Pairs an appointment with its active and editable flags and an optional client service, used to
 * build a details card.
 */
package com.galrelor.express.feature.schedule.appointments.other.domain.usecase.result

import com.galrelor.mbbizsdk.models.soap.Appointment
import com.galrelor.mbbizsdk.models.soap.ClientService

data class AppointmentResult(
        val appointment: Appointment,
        val isActive: Boolean,
        val canEdit: Boolean,
        val matchingClientService: ClientService?
)
