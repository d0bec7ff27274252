/*
 * Finds the client service for an original appointment and each of its other appointments, and
 * tags every appointment with its active and editable flags. An appointment that already has a
 * paying service keeps that service. The program ids of the unpaid appointments are deduplicated
 * and sent in a single matchClientService call, scoped to the original appointment's client and
 * time window. Each unpaid appointment then looks up its result in the returned map by its program
 * id string. The original appointment's result is paired with the others' results, which stay in
 * input order.
 */
package com.galrelor.express.feature.schedule.appointments.other.domain.usecase

import com.galrelor.express.feature.classes.IsClientCrossRegional
import com.galrelor.express.feature.classes.MatchClientService
import com.galrelor.express.feature.classes.MatchClientServiceParam
import com.galrelor.express.feature.schedule.appointments.domain.usecase.CanEditAppointment
import com.galrelor.express.feature.schedule.appointments.domain.usecase.IsAppointmentActive
import com.galrelor.express.feature.schedule.appointments.other.domain.usecase.result.AppointmentResult
import com.galrelor.mbbizsdk.models.soap.Appointment
import com.galrelor.mbbizsdk.models.soap.ClientService
import com.galrelor.mbbizsdk.repositories.ProgramRepository

class MatchServicesForOtherAppointments(
    private val matchClientService: MatchClientService = MatchClientService(
        programRepository = ProgramRepository(),
        isClientCrossRegional = IsClientCrossRegional()
    ),
    private val isAppointmentActive: IsAppointmentActive = IsAppointmentActive(),
    private val canEditAppointment: CanEditAppointment = CanEditAppointment()
) {
    suspend operator fun invoke(
        param: MatchServiceForOtherAppointmentsParam
    ): Pair<AppointmentResult, List<AppointmentResult>> {
        val originalAppointment = param.originalAppointment
        val otherAppointments = param.otherAppointments
        val appointments = listOf(originalAppointment) + otherAppointments
        // Program ids only for appointments that no service has paid for yet
        val ids = appointments.mapNotNull {
            val service = it.serviceThatPaid
            if (service != null) {
                null
            } else it.program.id
        }
        // Duplicates collapse here: two unpaid appointments on program 5 yield the single id "5"
        // and share whatever service the map returns for it.
        val clientServices = ids
            .map { id -> id.toString() }
            .toSet()
            .let {
                // If every appointment is already paid, no match request is made, and any map
                // lookup then yields null.
                if (it.isEmpty()) emptyMap()
                else {
                    // The client and time range come only from the original appointment, even for
                    // program ids that belong to the other appointments.
                    val matchParams = MatchClientServiceParam(
                        rssId = originalAppointment.client.rssid,
                        programIds = it,
                        startDateTime = originalAppointment.startDateTime,
                        endDateTime = originalAppointment.endDateTime
                    )
                    matchClientService(matchParams)
                }
            }
        val originalAppointmentResult = originalAppointment.aggregate(
            originalAppointment.clientService(clientServices)
        )
        val otherAppointmentsResults = otherAppointments.map {
            val clientService = it.clientService(clientServices)
            it.aggregate(clientService)
        }
        return originalAppointmentResult to otherAppointmentsResults
    }

    private fun Appointment.aggregate(clientService: ClientService?): AppointmentResult =
        AppointmentResult(
            appointment = this,
            isActive = isAppointmentActive(this),
            canEdit = canEditAppointment(this),
            matchingClientService = clientService
        )

    /**
     * A paid service wins; otherwise the map entry for the program id is used, or null if there is
     * no entry.
     */
    private fun Appointment.clientService(clientServices: Map<String, ClientService?>): ClientService? =
        serviceThatPaid ?: clientServices[program.id.toString()]
}
