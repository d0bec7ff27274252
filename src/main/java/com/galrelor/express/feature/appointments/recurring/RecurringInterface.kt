/*
 * Contract for recurring bookings: checking a recurrence, validating it against an appointment
 * with an email flag, and booking the series.
 */
package com.galrelor.express.feature.appointments.recurring

import com.galrelor.express.feature.appointments.compose.RecurrenceUiModel
import com.galrelor.mbbizsdk.models.soap.Appointment

interface RecurringInterface {


    fun isRecurrenceValid(recurrenceUiModel: RecurrenceUiModel): Boolean

    fun validateRecurringAppointment(
        recurrence: RecurrenceUiModel,
        appointment: Appointment,
        sendEmailFlag: Boolean
    )

    fun bookRecurringAppointment()
}
