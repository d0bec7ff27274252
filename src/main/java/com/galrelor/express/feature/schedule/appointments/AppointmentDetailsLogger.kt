/*
 * Builds telemetry breadcrumbs for the appointment details and booking flows and hands them to the
 * shared Lumber logger instance. Each method wraps its labels with the require*Value helpers
 * before passing them to BreadcrumbFactory. Cancel, check-in and error entries go through
 * logEntry, while booking entries go through logNewRelicPendo. The object keeps only a constant
 * tag, so calls need no particular order.
 */
package com.galrelor.express.feature.schedule.appointments

import com.galrelor.lumber.Lumber
import com.galrelor.lumber.breadcrumb.NewRelicLog.BreadcrumbType
import com.galrelor.mbbizsdk.util.logging.logNewRelicPendo

import telemetry.breadcrumb.BreadcrumbFactory
import telemetry.breadcrumb.BreadcrumbKey
import telemetry.breadcrumb.FormAnalyticsAction
import breadcrumb.requireEventValue
import breadcrumb.requireScreenValue
import breadcrumb.requireStatusValue
import breadcrumb.requireTagValue
import breadcrumb.requireValue

object AppointmentDetailsLogger {

  private const val APPOINTMENT_DETAILS: String = "appointment-details"

  @JvmStatic
  fun logAppointmentCancel(region: String, status: String, isEarlyCancel: Boolean) {
    // The value is built from the flag, so true gives "early-cancel" and false gives
    // "late-cancel".
    Lumber.instance.logEntry(
      BreadcrumbFactory.create(
        requireEventValue("Cancel Appointment"),
        BreadcrumbType.FEATURE,
        requireScreenValue(region),
        requireTagValue(APPOINTMENT_DETAILS),
        requireValue(
          "${if (isEarlyCancel) "early" else "late"}-cancel"
        ),
        requireStatusValue(status)
      )
    )
  }

  @JvmStatic
  fun logAppointmentCheckIn(region: String, status: String) {
    Lumber.instance.logEntry(
      BreadcrumbFactory.create(
        requireEventValue("Edit Appointment"),
        BreadcrumbType.FEATURE,
        requireScreenValue(region),
        requireTagValue(APPOINTMENT_DETAILS),
        FormAnalyticsAction.checkIn(),
        requireStatusValue(status)
      )
    )
  }

  @JvmStatic
  fun logAppointmentError(region: String, errorMessage: String, appointmentId: String? = null) {
    val map = mutableMapOf<BreadcrumbKey, String>(
      BreadcrumbKey.ErrorMessageKey to errorMessage,
    )
    // The appointment id key is added only when an id is given, so an error entry may carry just
    // the message.
    if (appointmentId != null) {
      map[BreadcrumbKey.AppointmentIdKey] = appointmentId
    }
    Lumber.instance.logEntry(
      BreadcrumbFactory.error(
        requireEventValue("Appointment Details: error"),
        BreadcrumbType.ERROR,
        requireScreenValue(region),
        requireTagValue(APPOINTMENT_DETAILS),
        map,
      )
    )
  }

  fun logAppointmentBooking(
    isEdit: Boolean,
    status: String,
    source: String? = null,
    appointmentId: String? = null
  ) {
    // The flag picks both the event name, such as "Edit Appointment", and the matching edit or
    // book form action.
    val action = if (isEdit) "Edit" else "Book"
    // A null source passes a null screen value instead of calling requireScreenValue.
    Lumber.instance.logNewRelicPendo(
      BreadcrumbFactory.appointmentBooking(
        requireEventValue("$action Appointment"),
        BreadcrumbType.FEATURE,
        source?.let { requireScreenValue(it) },
        requireTagValue("appointment-booking"),
        if (isEdit) FormAnalyticsAction.edit() else FormAnalyticsAction.book(),
        requireStatusValue(status),
        mutableMapOf<BreadcrumbKey, String>().apply {
          // A missing appointment id is recorded as "0", so this key is always present.
          put(BreadcrumbKey.AppointmentIdKey, appointmentId ?: "0")
        }
      )
    )
  }
}
