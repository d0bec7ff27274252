/*
 * Builds the UI models for one appointment request screen from the view model's data. The public
 * State mapper maps each state variant to the same variant and passes the data to the private
 * mapper, which assembles an AppointmentRequestUi. That mapper calls toDetailsRow for the
 * appointment card, toClientRow for the client row and the resource-list mapper for the picker
 * entries. Callbacks are forwarded unchanged, and Context is used only to resolve strings and
 * build the client row's dialer and email actions. The resource picker and the detail card's
 * resource line never show together: the card shows its resource only when the picker is hidden.
 */
package com.galrelor.express.feature.schedule.appointments.requests.presentation.mapper

import android.content.Context
import com.galrelor.express.R
import com.galrelor.express.arch.State
import com.galrelor.express.feature.schedule.appointments.AppointmentDetailsCardUi
import com.galrelor.express.feature.schedule.appointments.ClientRowUi
import com.galrelor.express.feature.schedule.appointments.requests.AppointmentRequestsViewModel
import com.galrelor.express.feature.schedule.appointments.requests.domain.result.AppointmentRequestDetails
import com.galrelor.express.feature.schedule.appointments.requests.presentation.AppointmentRequestUi
import com.galrelor.express.ui.adapters.ResourcesAdapter
import com.galrelor.express.util.CalendarUtils
import com.galrelor.express.util.Utilities
import com.galrelor.mbbizsdk.models.soap.Client
import com.galrelor.mbbizsdk.models.soap.Resource
import java.time.format.DateTimeFormatter

private fun AppointmentRequestsViewModel.Data.toPresentation(
    context: Context,
    isResourceRequired: Boolean,
    onClientRowClicked: (Client) -> () -> Unit,
    formulaNotedClicked: (AppointmentRequestUi) -> Unit,
    onApproved: () -> Unit,
    onDenied: () -> Unit,
    openMyLorrenor: () -> Unit,
    openOtherAppointments: () -> Unit
): AppointmentRequestUi {
    // The picker appears only when at least one resource exists and the request is not recurring.
    // For example, a recurring request with two resources hides the picker, so the card shows the
    // resource line instead.
    val showResourcePicker =
        appointmentRequestDetails.resources.isNotEmpty()
                && !appointmentRequestDetails.request.recurring

    // selectedResourceId falls back to the request's first resource id and stays null if both are
    // absent. Passing R.string.none as the prefix adds a leading "none" entry whose id is empty.
    return AppointmentRequestUi(
        id = appointmentRequestDetails.request.id,
        isRecurring = appointmentRequestDetails.request.recurring,
        appointmentDetails = appointmentRequestDetails.toDetailsRow(
            context,
            !showResourcePicker
        ),
        clientDetails = appointmentRequestDetails.client.toClientRow(context, onClientRowClicked),
        availableResources = appointmentRequestDetails.resources.toPresentation(context, R.string.none),
        selectedResourceId = selectedResourceId
            ?: appointmentRequestDetails.request.resourceIds.firstOrNull(),
        isResourceRequired = isResourceRequired,
        showResourcePicker = showResourcePicker,
        formulaNotesCount = formulaNotesCount,
        handleFormulaNotes = formulaNotedClicked,
        otherAppointmentsCount = otherAppointmentsCount,
        onApproved = onApproved,
        onDenied = onDenied,
        openMyLorrenor = openMyLorrenor,
        openOtherAppointments = openOtherAppointments
    )
}

/**
 * When a prefix string resource is given, an entry with an empty id and that string as its label
 * goes to index 0. For example, resources A (id 5) and B (id 7) with a prefix give ("", prefix
 * text), ("5", A), ("7", B).
 */
fun List<Resource>.toPresentation(
    context: Context,
    prefix: Int? = null
): List<ResourcesAdapter.ResourceUi> {
    val list = this.map { ResourcesAdapter.ResourceUi(it.id.toString(), it.name) }
        .toMutableList()
    if (prefix != null) {
        list.add(
            0,
            ResourcesAdapter.ResourceUi(
                "",
                context.getString(prefix)
            )
        )
    }
    return list
}

/**
 * Loading and Error may carry null data, so they map through a safe call, and Error keeps its
 * original error. Loaded always has data.
 */
fun State<AppointmentRequestsViewModel.Data>.toPresentation(
    context: Context,
    isResourceRequired: Boolean,
    onClientRowClicked: (Client) -> () -> Unit,
    formulaNotedClicked: (AppointmentRequestUi) -> Unit,
    onApproved: () -> Unit,
    onDenied: () -> Unit,
    openMyLorrenor: () -> Unit,
    openOtherAppointments: () -> Unit
): State<AppointmentRequestUi> {
    return when (this) {
        is State.Loading -> State.Loading(
            data?.toPresentation(
                context,
                isResourceRequired,
                onClientRowClicked,
                formulaNotedClicked,
                onApproved,
                onDenied,
                openMyLorrenor,
                openOtherAppointments
            )
        )
        is State.Loaded -> State.Loaded(
            data.toPresentation(
                context,
                isResourceRequired,
                onClientRowClicked,
                formulaNotedClicked,
                onApproved,
                onDenied,
                openMyLorrenor,
                openOtherAppointments
            )
        )
        is State.Error -> State.Error(
            error,
            data?.toPresentation(
                context,
                isResourceRequired,
                onClientRowClicked,
                formulaNotedClicked,
                onApproved,
                onDenied,
                openMyLorrenor,
                openOtherAppointments
            )
        )
    }
}

/**
 * id and name are force-unwrapped, so a client with either one null throws a NullPointerException
 * here.
 */
fun Client.toClientRow(
    context: Context,
    onClientRowClicked: (Client) -> () -> Unit
): ClientRowUi {
    val needsWaiver = !this.hasSignedWaiver()
    val openDialer = ClientRowUi.provideOpenDialer(context, this.phoneNumber)
    val openEmail = ClientRowUi.provideOpenEmail(context, this.email)
    // onClientRowClicked is curried. It is applied to this client now, while mapping, and the
    // returned function becomes the row's click handler.
    val onClick = onClientRowClicked.invoke(this)

    return ClientRowUi(
        this.id!!,
        this.name!!,
        this.phoneNumber,
        this.email,
        needsWaiver,
        this.photoURL,
        onClick,
        openDialer,
        openEmail
    )
}

/**
 * The date is the day string from Utilities followed by a formatted date. The time joins a start
 * time with no AM/PM marker to an end time that has one. For example, 9:00 to 10:30 gives "9:00 -
 * 10:30 AM". Then AM or PM in the end part is swapped for the localized strings, because the
 * replace calls bind to the end string only.
 */
fun AppointmentRequestDetails.toDetailsRow(
    context: Context,
    showResource: Boolean = true
): AppointmentDetailsCardUi {
    val startDateTime = request.startDateTime
    val endDateTime = request.endDateTime
    val date = Utilities.getDayString(context, CalendarUtils.toCalendar(startDateTime)) +
            startDateTime.format(DateTimeFormatter.ofPattern("EEE, MMM d, yyyy"))
    val time = startDateTime.format(DateTimeFormatter.ofPattern("h:mm")) + " - " +
            endDateTime.format(DateTimeFormatter.ofPattern("h:mm a"))
            .replace("AM", context.getString(R.string.time_am))
            .replace("PM", context.getString(R.string.time_pm))

    // classType.name and staff.name are force-unwrapped and throw if null. Pricing uses the client
    // service's name when one exists, else the no-prepaid text. The resource is the first resource
    // whose id, as a string, appears in the request's resourceIds, else the none text.
    return AppointmentDetailsCardUi(
        id = request.id,
        date = date,
        time = time,
        typeLabel = context.getString(R.string.appointment_type)!!,
        type = classType.name!!,
        pricing =
        clientService?.let {
            context.getString(R.string.current_pricing, it.name)
        } ?: context.getString(R.string.no_prepaid),
        resource =
        resources.firstOrNull { request.resourceIds.contains(it.id.toString()) }?.name
            ?: context.getString(R.string.none),
        showResource = showResource,
        staffName = staff.name!!,
        notes = request.notes ?: context.getString(R.string.none)
    )
}
