/*
 * Converts a recurring booking response into UI state, keeping only the first error's text and
 * taking the timeout flag from the caller.
 */
package com.galrelor.express.feature.appointments.recurring

import com.galrelor.express.feature.appointments.api.models.RecurringResponse

fun RecurringResponse.toUiModel(timedOut: Boolean): RecurringApptUiModel {
    return RecurringApptUiModel(
        apptGroupId = apptGroupId,
        appointmentIds = appointmentIds,
        hasTimedOut = timedOut,
        errorMessage = errors?.firstOrNull()?.asUiText()
    )
}
