/*
 * Turns the view model's appointment data into display models for the other-appointments screen. A
 * state wrapper is mapped case by case: its loading, error or loaded kind is kept and any data it
 * carries is converted. That data becomes one card row for originalAppointment, a short date, and
 * one row per entry of otherAppointments. The flags on each AppointmentResult decide whether its
 * row is clickable and what type text it shows.
 */
package com.galrelor.express.feature.schedule.appointments.other.mapper

import android.content.Context
import android.text.format.DateUtils.FORMAT_ABBREV_ALL
import android.text.format.DateUtils.FORMAT_NUMERIC_DATE
import android.text.format.DateUtils.FORMAT_SHOW_DATE
import android.text.format.DateUtils.FORMAT_SHOW_TIME
import android.text.format.DateUtils.FORMAT_SHOW_WEEKDAY
import android.text.format.DateUtils.FORMAT_SHOW_YEAR
import android.text.format.DateUtils.formatDateRange
import android.text.format.DateUtils.formatDateTime

import androidx.core.text.HtmlCompat

import com.galrelor.express.R
import com.galrelor.express.arch.State
import com.galrelor.express.feature.schedule.appointments.AppointmentDetailsCardUi
import com.galrelor.express.feature.schedule.appointments.other.OtherAppointmentsUi
import com.galrelor.express.feature.schedule.appointments.other.OtherAppointmentsViewModel
import com.galrelor.express.feature.schedule.appointments.other.domain.usecase.result.AppointmentResult
import com.galrelor.express.util.Utilities
import com.galrelor.mbbizsdk.models.soap.Appointment

import java.util.Calendar

fun State<OtherAppointmentsViewModel.Data>.toPresentation(context: Context, onAppointmentSelected: (AppointmentDetailsCardUi) -> Unit): State<OtherAppointmentsUi> {
    // Loading and Error may carry no data, so conversion runs only when data is present, while
    // Loaded always has data. The error is passed through unchanged.
    return when (this) {
        is State.Loading -> State.Loading(data = data?.toPresentation(context, onAppointmentSelected))
        is State.Error -> State.Error(error = error, data = data?.toPresentation(context, onAppointmentSelected))
        is State.Loaded -> State.Loaded(data = data.toPresentation(context, onAppointmentSelected))
    }
}

/**
 * Every row gets the same callback, but toDetailsRow drops it for rows whose canEdit is false.
 */
fun OtherAppointmentsViewModel.Data.toPresentation(context: Context, onAppointmentSelected: ((AppointmentDetailsCardUi) -> Unit)) = OtherAppointmentsUi(
        originalAppointmentDetails = originalAppointment.toDetailsRow(context, onAppointmentSelected),
        shortDate = originalAppointment.appointment.startDateTime.formatShortDate(context),
        otherAppointmentDetails = otherAppointments.map { it.toDetailsRow(context, onAppointmentSelected) }
)

/**
 * onClick is null when no callback is given or canEdit is false, so such a card cannot be
 * selected.
 */
private fun AppointmentResult.toDetailsRow(context: Context, onOtherAppointmentSelected: ((AppointmentDetailsCardUi) -> Unit)?) =
        AppointmentDetailsCardUi(
                id = appointment.id,
                onClick = if (onOtherAppointmentSelected != null && canEdit) onOtherAppointmentSelected else null,
                date = appointment.startDateTime.formatDate(context),
                time = (appointment.startDateTime..appointment.endDateTime).formatTime(context),
                typeLabel = context.getString(R.string.appointment_type),
                type =
                when {
                    // Active rows join the program and session type names with a colon, skipping
                    // nulls and stripping HTML from each name. For example, program Yoga and
                    // session Flow give "Yoga: Flow", and a single name is shown alone. Inactive
                    // rows show a fixed deactivated label.
                    isActive -> listOfNotNull(appointment.program?.name, appointment.sessionType?.name)
                            .map { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT) }
                            .joinToString(": ") { it }
                    else -> context.getString(R.string.deactivated_appointment_type_title)
                },
                pricing = appointment.serviceThatPaid?.let { context.getString(R.string.paid_with_service, it.name) }
                        ?: matchingClientService?.let {
                            // Pricing uses the first source that is present: the service that
                            // paid, else the matching client service, else the no-prepaid text.
                            context.getString(R.string.current_pricing, it.name)
                        } ?: context.getString(R.string.no_prepaid),
                resource = appointment.resources.firstOrNull()?.name,
                showResource = appointment.resources.isNotEmpty(),
                staffName = HtmlCompat.fromHtml(appointment.staff.name, HtmlCompat.FROM_HTML_MODE_COMPACT).toString(),
                notes = appointment.notes.takeUnless { it.isNullOrBlank() } ?: context.getString(R.string.none)
        )

/**
 * Formats start to end as a time-only range, then swaps the literal AM and PM markers for the
 * app's own strings. Text without those markers is left unchanged.
 */
fun ClosedRange<Calendar>.formatTime(context: Context): String {
    return formatDateRange(context, start.timeInMillis, endInclusive.timeInMillis, FORMAT_SHOW_TIME)
            .replace("AM", context.getString(R.string.time_am))
            .replace("PM", context.getString(R.string.time_pm))
}

/**
 * Numeric date with the year and abbreviated fields, shared by the screen's short date and the
 * title.
 */
fun Calendar.formatShortDate(context: Context): String =
        formatDateTime(context,
                timeInMillis,
                FORMAT_SHOW_YEAR or FORMAT_NUMERIC_DATE or FORMAT_ABBREV_ALL
        )

fun Calendar.formatDate(context: Context) =
        Utilities.getDayString(context, this) +
                formatDateTime(context,
                        timeInMillis,
                        FORMAT_SHOW_WEEKDAY or FORMAT_SHOW_YEAR or FORMAT_SHOW_DATE or FORMAT_ABBREV_ALL
                )

fun getOtherAppointmentsTitle(appointment: Appointment, context: Context): String = context.getString(R.string.other_appointments_title, appointment.startDateTime.formatShortDate(context))
