/*
 * Decides whether an API Error carries one of a fixed set of code strings, and treats those codes
 * as validation failures. The list is built lazily on first access and then shared.
 * RECURRING_BOOKING_LIMIT_EXCEEDED is one of those codes and is also exposed on its own as a
 * constant.
 */
package com.galrelor.express.feature.appointments.api.models

/**
 * A null code gives false, and matching is exact and case-sensitive.
 */
fun Error.hasValidationError(): Boolean = code?.let { validationErrorList.contains(it) } ?: false

const val RECURRING_BOOKING_LIMIT_EXCEEDED = "RecurringBookingLimitExceeded"

val validationErrorList: List<String> by lazy {
    listOf(
            "ClientNotFound",
            "LocationNotFound",
            "AppointmentTypeNotFound",
            "StaffNotFound",
            "ResourceDoesNotExist",
            "ResourcesNotActive",
            "AppointmentLocationInvalid",
            "InactiveAppointmentType",
            "InactiveAppointmentResource",
            "InactiveAppointmentServiceCategory",
            "InactiveStaffAppointmentType",
            "StaffCannotTeachAppointments",
            "AppointmentStartOnActiveTime",
            "ResourcesNotForAppointments",
            "ResourcesNotForAppointmentType",
            "ResourceNotFoundAtLocation",
            "AppointmentDatesNotAvailable",
            RECURRING_BOOKING_LIMIT_EXCEEDED,
            "GeneralError",
    )
}
