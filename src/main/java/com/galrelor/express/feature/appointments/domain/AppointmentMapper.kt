/*
 * Turns API response models into SDK Appointment objects. The AppointmentResponse mapper looks up
 * one appointment id in several maps keyed by that id (details, status, notes, payment info,
 * add-on ids) and fills a single Appointment from them. Only the details entry is required; the
 * others are applied only when present. The AddOnResponse mapper reads the add-ons stored under an
 * id and builds a bare Appointment for each.
 */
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

fun AppointmentResponse.toDomain(id: String): Appointment? {
    // Without a details entry for this id there is nothing to build, so null is returned before
    // any other map is read.
    val details = Appointments?.get(id) ?: return null
    val result = Appointment(id)
    result.setGroupId(details.ApptGroupID ?: 0L)
    val program = Program()
    details.ServiceCategoryReference?.let { program.id = it }
    result.program = program
    val type = ClassType()
    details.AppointmentTypeReference?.let { type.id = it }
    result.sessionType = type
    result.resources = details.ResourceReferences.orEmpty().mapTo(ArrayList()) { Resource(it, null) }
    result.locationID = details.LocationReference.toString()
    // If the range or its start is missing, the calendar keeps the current time, so the start is
    // never left unset.
    result.startDateTime = Calendar.getInstance().apply {
        details.Range?.Start?.let { time = it.formatApiDate() as Date }
    }
    result.endDateTime = Calendar.getInstance().apply {
        details.Range?.End?.let { time = it.formatApiDate() as Date }
    }
    val staff = Staff()
    staff.id = details.StaffReference.toString()
    result.staff = staff
    val client = Client()
    client.setID(details.ConsumerReference.toString())
    result.client = client

    // Each status flag falls back to false, both when the whole status entry is absent and when
    // that one flag is null.
    val status = AppointmentStatus?.get(id)
    status?.let {
        result?.isConfirmed = it.Confirmed ?: false
        result?.isArrived = it.Arrived ?: false
        result?.isCompleted = it.Completed ?: false
    }
    AppointmentNotes?.get(id)?.let { result?.notes = it.Notes }
    AppointmentPaymentInfo?.get(id)?.let {
        // A payment reference of 0 means no service paid for the appointment
        if (it.PaymentReference != 0) {
            val service = ClientService()
            service.id = it.PaymentReference.toString()
            service.name = it.PaymentDescription
            result?.serviceThatPaid = service
        }
    }
    AppointmentAddOnIds?.get(id)?.let {
        result.addOns = it
    }

    return result
}

/**
 * Returns an empty list when Addons is null or holds no entry for the id.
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
            result.setIsPaid(i.Paid)
            results.add(result)
        }
    }
    return results
}
