/*
 * Holds the category strings for appointment push notifications and one set holding all of them.
 * Registration uses that set as the default subscription, and analytics uses it to label
 * notifications as appointments.
 */
package com.galrelor.express.feature.push.notification

object NotificationCategory {
    const val APPOINTMENT_CREATED = "mbl.scheduling.appointments.v1.bookingcreated"
    const val APPOINTMENT_REQUESTED = "mbl.scheduling.appointments.v1.bookingrequested"
    const val APPOINTMENT_UPDATED = "mbl.scheduling.appointments.v1.bookingupdated"
    const val APPOINTMENT_CANCELED = "mbl.scheduling.appointments.v1.bookingcanceled"
    const val APPOINTMENT_ADDON_CREATED = "mbl.scheduling.appointments.v1.bookingaddoncreated"
    const val APPOINTMENT_ADDON_CANCELED = "mbl.scheduling.appointments.v1.bookingaddoncanceled"
    const val APPOINTMENT_RECURRING_CREATED = "mbl.scheduling.appointments.v1.recurringbookingcreated"
    const val APPOINTMENT_RECURRING_UPDATED = "mbl.scheduling.appointments.v1.recurringbookingupdated"
    const val APPOINTMENT_RECURRING_CANCELED = "mbl.scheduling.appointments.v1.recurringbookingcanceled"

    /**
     * Holds all nine constants, exposed as a read-only Set, so any new category constant must be
     * added here too, or it is neither subscribed by default nor counted as an appointment.
     */
    val appointmentCategories: Set<String> = mutableSetOf(
        APPOINTMENT_CREATED,
        APPOINTMENT_REQUESTED,
        APPOINTMENT_UPDATED,
        APPOINTMENT_CANCELED,
        APPOINTMENT_ADDON_CREATED,
        APPOINTMENT_ADDON_CANCELED,
        APPOINTMENT_RECURRING_CREATED,
        APPOINTMENT_RECURRING_UPDATED,
        APPOINTMENT_RECURRING_CANCELED
    )
}
