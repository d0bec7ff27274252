/*
 * Builds the confirmation payload for accepting an SDK appointment request. It combines the
 * request's own fields with the availability slot and resource ids chosen by the caller, copying
 * most values straight across.
 */
package com.galrelor.express.feature.schedule.appointments.requests.data.mapper

import com.galrelor.mbbizsdk.models.rest.DateTimeRange
import com.galrelor.mbbizsdk.models.rest.schedule.appointments.AppointmentRequest
import com.galrelor.mbbizsdk.models.rest.schedule.appointments.AppointmentRequestConfirmation

/**
 * Holds no state, so a single shared instance can serve all callers.
 */
object AppointmentRequestConfirmationMapper {

    @JvmStatic
    fun map(
        appointmentRequest: AppointmentRequest,
        availabilityId: String,
        resources: List<String>
    ): AppointmentRequestConfirmation {

        // availabilityId becomes null if not numeric, but any non-numeric resource id throws
        // NumberFormatException. RequestedStaffId is sent only as a flag for whether a staff
        // member was requested.
        return AppointmentRequestConfirmation(
            appointmentRequestReference = appointmentRequest.Id,
            appointmentTypeReference = appointmentRequest.SessionTypeId,
            staffReference = appointmentRequest.StaffId,
            availabilityReference = availabilityId.toIntOrNull(),
            range = DateTimeRange(
                appointmentRequest.StartDateTime,
                appointmentRequest.EndDateTime
            ),
            locationReference = appointmentRequest.LocationId,
            consumerReference = appointmentRequest.ClientId,
            notes = appointmentRequest.Notes,
            reservedByConsumerReference = appointmentRequest.ReservedByClientId,
            reservedFor = appointmentRequest.ReservedFor,
            resourceReferences = resources.map { it.toInt() }.toTypedArray(),
            GenderPreference = appointmentRequest.genderPreference,
            prepTime = appointmentRequest.PrepTime,
            finishTime = appointmentRequest.FinishTime,
            wraupTime = null,
            trainerRequested = appointmentRequest.RequestedStaffId != null,
            restSource = null
        )
    }
}
