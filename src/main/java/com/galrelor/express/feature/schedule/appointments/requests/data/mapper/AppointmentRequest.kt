package com.galrelor.express.feature.schedule.appointments.requests.data.mapper

import com.galrelor.express.feature.schedule.appointments.requests.domain.AppointmentRequest
import com.galrelor.mbbizsdk.models.rest.schedule.appointments.AppointmentRequest as MBBizSdkBookableItemAppointmentRequest
import java.time.format.DateTimeFormatter

/**
 * Throws IllegalArgumentException when any required field is null or either datetime fails to
 * parse. Ids pass through toInt() before becoming strings, so each must fit in an Int.
 */
fun MBBizSdkBookableItemAppointmentRequest.toDomain(): AppointmentRequest = AppointmentRequest(
    id = requireNotNull(id) { "Id is required" }.toInt().toString(),
    staffId = requireNotNull(staffId) { "StaffId is required " }.toInt().toString(),
    startDateTime = LocalDateTimeParser.parse(startDateTime),
    endDateTime = LocalDateTimeParser.parse(endDateTime),
    recurring = requireNotNull(recurring) { "Recurring is required " },
    client = AppointmentRequest.Client(
        id = requireNotNull(clientId) { "ClientId is required " }.toInt().toString(),
        name = requireNotNull(clientName) { "ClientName is required" },
        formattedName = clientFormattedNameForSchedule,
        email = clientEmail,
        homePhone = clientHomePhone,
        mobilePhone = clientMobilePhone,
        workPhone = clientWorkPhone
    ),
    sessionTypeId = requireNotNull(sessionTypeId) { "SessionTypeId is required" }.toInt()
        .toString(),
    resourceId = requireNotNull(resourceIds) { "ResourceIds is required" }.map { it.toString() },
    notes = notes,
    prepTime = prepTime,
    finishTime = finishTime,
    reservedFor = reservedFor,
    reservedByClientId = reservedByClientId?.let { it.toString() },
    status = status,
    locationId = requireNotNull(locationId) { "LocationId is required" }.toInt().toString(),
    programId = requireNotNull(programId) { "ProgramId is required" }.toInt().toString(),
    genderPreference = genderPreference
)


/**
 * Non-numeric ids become null instead of throwing. staffId fills both staffId and provider, and
 * the client's contact fields go into the provider* fields.
 */
fun AppointmentRequest.toRemote(selectedResourceId: String?): MBBizSdkBookableItemAppointmentRequest =
    MBBizSdkBookableItemAppointmentRequest(
        id = id.toIntOrNull(),
        startDateTime = startDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME),
        endDateTime = endDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME),
        status = status,
        programId = programId.toIntOrNull(),
        sessionTypeId = sessionTypeId.toIntOrNull(),
        finishTime = finishTime,
        prepTime = prepTime,
        staffId = staffId.toIntOrNull(),
        provider = staffId.toIntOrNull(),
        clientId = client.id.toIntOrNull(),
        providerEmail = client.email,
        providerFormattedName = client.formattedName,
        providerHomePhone = client.homePhone,
        providerMobilePhone = client.mobilePhone,
        providerName = client.name,
        providerWorkPhone = client.workPhone,
        locationId = locationId.toIntOrNull(),
        notes = notes,
        reservedByClientId = reservedByClientId?.toIntOrNull(),
        reservedFor = reservedFor,
        genderPreference = genderPreference,
        recurring = recurring,
        resourceIds =
            if (selectedResourceId.isNullOrBlank()) {
                // A null or blank selection sends no resources at all.
                emptyArray()
            } else {
                // Only the single selected resource is sent, not the domain's resourceId list. A
                // non-numeric value throws NumberFormatException.
                arrayOf(
                    selectedResourceId.toInt()
                )
            }
    )
