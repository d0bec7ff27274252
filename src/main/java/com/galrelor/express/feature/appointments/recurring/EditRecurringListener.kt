/*
 * Callback that receives a recurrence once it has been edited and validated.
 */
package com.galrelor.express.feature.appointments.recurring

import com.galrelor.express.feature.appointments.compose.RecurrenceUiModel

interface EditRecurringListener {
    fun onRecurringEdited(recurring: RecurrenceUiModel)
}
