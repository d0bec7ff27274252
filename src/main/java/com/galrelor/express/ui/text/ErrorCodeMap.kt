/*
 * Translates string error codes into localized messages. Each key is a code string, and each value
 * is a UiText.StringResource that holds only a string resource id with no format arguments.
 * Several codes share one message, so different scheduling conflicts, such as holiday bookings and
 * double bookings, all show the same staff-unavailable text. A code missing from the map makes get
 * return null, so callers must supply their own fallback. GeneralError is an ordinary key with no
 * special handling.
 */
package com.galrelor.express.ui.text

import com.galrelor.express.R

/**
 * Keys match exactly, including case: "StaffAlreadyBooked" returns the staff_not_available
 * resource, while "staffalreadybooked" returns null. mapOf keeps insertion order when iterated,
 * and a repeated key would replace the earlier pair. The StringResource objects are built once
 * here, but their text is resolved only when asString runs, using that Context's resources.
 */
val ErrorCodeMap: Map<String, UiText.StringResource> = mapOf(
    "ResourceNotFoundAtLocation" to UiText.StringResource(R.string.room_not_available),
    "AvailabilityNotFound" to UiText.StringResource(R.string.staff_not_available),
    "NoIntersectingTimeForAppointmentAvailability" to UiText.StringResource(R.string.staff_not_available),
    "StaffNoAvailabilityForAppointmentType" to UiText.StringResource(R.string.staff_not_available),
    "StaffUnableToPerformAppointmentType" to UiText.StringResource(R.string.staff_not_available),
    "StaffUnableToPerformAppointmentTypeTime" to UiText.StringResource(R.string.staff_not_available),
    "StaffNotAvailable" to UiText.StringResource(R.string.staff_not_available),
    "AppointmentTimeAlreadyBooked" to UiText.StringResource(R.string.staff_not_available),
    "AppointmentConflictsWithPrivateAppointment" to UiText.StringResource(R.string.staff_not_available),
    "StaffAlreadyBooked" to UiText.StringResource(R.string.staff_not_available),
    "AppointmentExceedsMaxCapacity" to UiText.StringResource(
        R.string.exceeds_appointment_capacity,
    ),
    "ClientAlreadyScheduledForAnotherAppointment" to UiText.StringResource(
        R.string.client_not_available,
    ),
    "ClientAlreadyScheduledForClass" to UiText.StringResource(R.string.client_not_available),
    "ClientAlreadyScheduledForEnrollment" to UiText.StringResource(R.string.client_not_available),
    "AppointmentScheduledOnHoliday" to UiText.StringResource(R.string.staff_not_available),
    "AppointmentsForSameConsumer" to UiText.StringResource(
        R.string.all_appointments_must_be_same_consumer,
    ),
    "RecurringBookingLimitExceeded" to UiText.StringResource(R.string.booking_limit_exceeded_description),
    "GeneralError" to UiText.StringResource(R.string.something_went_wrong),

    "ClientNotFound" to UiText.StringResource(R.string.selected_client_not_found),
    "LocationNotFound" to UiText.StringResource(R.string.selected_location_not_found),
    "AppointmentTypeNotFound" to UiText.StringResource(R.string.selected_appointment_type_not_found),
    "StaffNotFound" to UiText.StringResource(R.string.selected_staff_not_found),
    "ResourceDoesNotExist" to UiText.StringResource(R.string.selected_resource_does_not_exist),
    "ResourcesNotActive" to UiText.StringResource(R.string.resources_not_active),
    "AppointmentLocationInvalid" to UiText.StringResource(R.string.selected_location_not_valid_for_appointment),
    "InactiveAppointmentType" to UiText.StringResource(R.string.appointment_cannot_booked_inactive_appointment_type),
    "InactiveAppointmentResource" to UiText.StringResource(R.string.appointment_cannot_booked_inactive_resource),
    "InactiveAppointmentServiceCategory" to UiText.StringResource(R.string.appointment_cannot_booked_inactive_service_category),
    "InactiveStaffAppointmentType" to UiText.StringResource(R.string.appointment_cannot_booked_inactive_staff_appointment_type),
    "StaffCannotTeachAppointments" to UiText.StringResource(R.string.staff_cannot_teach_appointments),
    "AppointmentStartOnActiveTime" to UiText.StringResource(R.string.appointment_must_start_active_time),
    "ResourcesNotForAppointments" to UiText.StringResource(R.string.resources_not_for_appointments),
    "ResourcesNotForAppointmentType" to UiText.StringResource(R.string.resources_not_for_appointment_type),
    "ResourcesNotAvailable" to UiText.StringResource(R.string.resources_not_available),
    "AppointmentDatesNotAvailable" to UiText.StringResource(R.string.appointment_dates_not_available),
)
