package com.galrelor.express.feature.schedule.appointments.requests.data.mapper

import com.galrelor.mbbizsdk.models.rest.DateTimeRange
import com.galrelor.mbbizsdk.models.rest.schedule.appointments.AppointmentRequest
import com.galrelor.mbbizsdk.models.rest.schedule.appointments.AppointmentRequestConfirmation

/**
 * Builds the confirmation payload from a fetched request plus the availability slot and resources
 * the user picked.
 */
object AppointmentRequestConfirmationMapper {

    @JvmStatic
    fun map(
        appointmentRequest: AppointmentRequest,
        availabilityId: String,
        resources: List<String>
    ): AppointmentRequestConfirmation {

        // availabilityId becomes null if not numeric, but any non-numeric resource id throws
        // NumberFormatException. requestedStaffId is sent only as a flag for whether a staff
        // member was requested.
        return AppointmentRequestConfirmation(
            id = appointmentRequest.id,
            sessionTypeId = appointmentRequest.sessionTypeId,
            staffId = appointmentRequest.staffId,
            availabilityId = availabilityId.toIntOrNull(),
            dateTimeRange = DateTimeRange(
                appointmentRequest.startDateTime,
                appointmentRequest.endDateTime
            ),
            locationId = appointmentRequest.locationId,
            clientId = appointmentRequest.clientId,
            notes = appointmentRequest.notes,
            reservedByClientId = appointmentRequest.reservedByClientId,
            reservedFor = appointmentRequest.reservedFor,
            resources = resources.map { it.toInt() }.toTypedArray(),
            genderPreference = appointmentRequest.genderPreference,
            prepTime = appointmentRequest.prepTime,
            finishTime = appointmentRequest.finishTime,
            requestedStaffId = appointmentRequest.requestedStaffId != null
        )
    }
}
