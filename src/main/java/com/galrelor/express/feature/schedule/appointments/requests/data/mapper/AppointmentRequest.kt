package com.galrelor.express.feature.schedule.appointments.requests.data.mapper

import com.galrelor.express.feature.schedule.appointments.requests.domain.AppointmentRequest
import com.galrelor.mbbizsdk.models.rest.schedule.appointments.AppointmentRequest as MBBizSdkBookableItemAppointmentRequest
import java.time.format.DateTimeFormatter

/**
 * Throws IllegalArgumentException when any required field is null or either datetime fails to
 * parse.
 */
fun MBBizSdkBookableItemAppointmentRequest.toDomain(): AppointmentRequest = AppointmentRequest(
    id = requireNotNull(Id) { "Id is required" }.toString(),
    staffId = requireNotNull(StaffId) { "StaffId is required " }.toString(),
    startDateTime = LocalDateTimeParser.parse(StartDateTime),
    endDateTime = LocalDateTimeParser.parse(EndDateTime),
    recurring = requireNotNull(Recurring) { "Recurring is required " },
    client = AppointmentRequest.Client(
        id = requireNotNull(ClientId) { "ClientId is required " }.toString(),
        name = requireNotNull(ClientName) { "ClientName is required" },
        formattedName = ClientFormattedNameForSchedule,
        email = ClientEmail,
        homePhone = ClientHomePhone,
        mobilePhone = ClientMobilePhone,
        workPhone = ClientWorkPhone
    ),
    sessionTypeId = requireNotNull(SessionTypeId) { "SessionTypeId is required" }
        .toString(),
    resourceIds = requireNotNull(ResourceIds) { "ResourceIds is required" }.map { it.toString() },
    notes = Notes,
    prepTime = PrepTime,
    finishTime = FinishTime,
    reservedFor = ReservedFor,
    reservedByClientId = ReservedByClientId?.let { it.toString() },
    status = status,
    locationId = requireNotNull(LocationId) { "LocationId is required" }.toString(),
    programId = requireNotNull(ProgramId) { "ProgramId is required" }.toString(),
    genderPreference = genderPreference
)


/**
 * Non-numeric ids become null instead of throwing. staffId fills both StaffId and StaffProviderId,
 * and the client's contact fields go into the Client* fields.
 */
fun AppointmentRequest.toRemote(selectedResourceId: String?): MBBizSdkBookableItemAppointmentRequest =
    MBBizSdkBookableItemAppointmentRequest(
        Id = id.toIntOrNull(),
        StartDateTime = startDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME),
        EndDateTime = endDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME),
        status = status,
        ProgramId = programId.toIntOrNull(),
        SessionTypeId = sessionTypeId.toIntOrNull(),
        FinishTime = finishTime,
        PrepTime = prepTime,
        StaffId = staffId.toIntOrNull(),
        StaffProviderId = staffId.toIntOrNull(),
        ClientId = client.id.toIntOrNull(),
        ClientEmail = client.email,
        ClientFormattedNameForSchedule = client.formattedName,
        ClientHomePhone = client.homePhone,
        ClientMobilePhone = client.mobilePhone,
        ClientName = client.name,
        ClientWorkPhone = client.workPhone,
        LocationId = locationId.toIntOrNull(),
        Notes = notes,
        ReservedByClientId = reservedByClientId?.toIntOrNull(),
        ReservedFor = reservedFor,
        genderPreference = genderPreference,
        Recurring = recurring,
        MemberIcon = null, MemberDetails = null, RequestedStaffId = null, SystemClient = null, Arrived = null,
        Confirmed = null, Completed = null, BookedOnline = null, FinderAppointment = null, PaymentApplied = null,
        Capacity = null, ReservedByClientName = null, BookedById = null, BookedDateTime = null, ModifiedById = null,
        ModifiedDateTime = null, ConfirmedById = null, ConfirmedDateTime = null,
        ResourceIds =
            if (selectedResourceId.isNullOrBlank()) {
                // A null, empty or whitespace-only selection, for example "" or "  ", sends an
                // empty ResourceIds array, so no resource is attached even if the domain object
                // lists some.
                emptyArray()
            } else {
                // isNullOrBlank lets the compiler treat selectedResourceId as non-null here.
                // Unlike the other ids, it is parsed with toInt rather than toIntOrNull, so "12"
                // becomes arrayOf(12) while "abc" throws NumberFormatException instead of becoming
                // null.
                arrayOf(
                    selectedResourceId.toInt()
                )
            }
    )
