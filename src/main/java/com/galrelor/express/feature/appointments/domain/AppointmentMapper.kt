package com.galrelor.express.feature.appointments.domain

import com.galrelor.express.feature.appointments.api.models.AddOnResponse
import com.galrelor.express.feature.appointments.api.models.AppointmentResponse
import com.galrelor.express.util.formatApiDate
import com.galrelor.mbbizsdk.models.soap.Appointment
import com.galrelor.mbbizsdk.models.soap.ClassType
import com.galrelor.mbbizsdk.models.soap.Client
import com.galrelor.mbbizsdk.models.soap.ClientService
import com.galrelor.mbbizsdk.models.soap.Program
import com.galrelor.mbbizsdk.models.soap.Resource
import com.galrelor.mbbizsdk.models.soap.Staff

import java.util.Calendar
import java.util.Date

/**
 * Returns null when the appointments map or its entry for id is missing; the status, notes,
 * payment and add-on maps are optional.
 */
fun AppointmentResponse.toDomain(id: String): Appointment? {
    val details = appointments?.get(id) ?: return null
    val result = Appointment(id)
    // A missing group id is stored as 0.
    result.setGroupId(details.apptGroupID ?: 0L)
    val program = Program()
    details.serviceCategoryReference?.let { program.id = it }
    result.program = program
    val type = ClassType()
    details.appointmentTypeReference?.let { type.id = it }
    result.sessionType = type
    result.resources = details.resourceReferences.orEmpty().map { Resource(it.toInt(), null) }
    result.locationID = details.locationReference.toString()
    // With no range or start, the calendar keeps the current time; the end time below works the
    // same way.
    result.startDateTime = Calendar.getInstance().apply {
        details.range?.start?.let { time = it.formatApiDate() as Date }
    }
    result.endDateTime = Calendar.getInstance().apply {
        details.range?.end?.let { time = it.formatApiDate() as Date }
    }
    val staff = Staff()
    staff.id = details.staffReference.toString()
    result.staff = staff
    val client = Client()
    client.setID(details.consumerReference.toString())
    result.client = client

    // Each null flag becomes false; without a status entry the flags are left unset.
    val status = appointmentStatus?.get(id)
    status?.let {
        result?.confirmed = it.confirmed ?: false
        result?.arrived = it.arrived ?: false
        result?.completed = it.completed ?: false
    }
    appointmentNotes?.get(id)?.let { result?.notes = it.notes }
    appointmentPaymentInfo?.get(id)?.let {
        // A payment reference of 0 means no service paid for the appointment
        if (it.paymentReference != 0) {
            val service = ClientService()
            service.id = it.paymentReference.toString()
            service.name = it.paymentDescription
            result?.serviceThatPaid = service
        }
    }
    appointmentAddOnIds?.get(id)?.let {
        result.addOns = it
    }

    return result
}

/**
 * Yields an empty list when no add-ons exist for id; each add-on becomes its own Appointment under
 * its own id, keeping its paid flag.
 */
fun AddOnResponse.toDomain(id: String): List<Appointment> {
    val results = mutableListOf<Appointment>()
    this.Addons?.get(id)?.let {
        it.forEach{ i ->
            val result = Appointment(i.Id.toString())
            val program = Program()
            i.ServiceCategoryReference?.let { reference -> program.id = reference }
            result.program = program
            val type = ClassType()
            i.AppointmentTypeReference?.let { reference -> type.id = reference }
            result.sessionType = type
            val staff = Staff()
            staff.id = i.StaffReference.toString()
            result.staff = staff
            result.isPaid = i.Paid
            results.add(result)
        }
    }
    return results
}
