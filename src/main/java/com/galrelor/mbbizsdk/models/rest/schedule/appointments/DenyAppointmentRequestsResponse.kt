/*
 * Reports whether requests were denied and notified, with any error strings.
 */
package com.galrelor.mbbizsdk.models.rest.schedule.appointments

class DenyAppointmentRequestsResponse (
        val Errors: Array<String>?,
        val AppointmentRequestsDenied: Boolean?,
        val NotificationSent: Boolean?
)
