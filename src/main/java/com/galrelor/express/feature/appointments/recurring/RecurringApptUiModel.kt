/*
 * UI state for a recurring booking result; defaults mean no group, no ids, no error.
 */
package com.galrelor.express.feature.appointments.recurring

import com.galrelor.express.ui.text.UiText

data class RecurringApptUiModel(
     val apptGroupId: Long? = null,
     val appointmentIds: List<Long>? = emptyList(),
     val hasTimedOut: Boolean = false,
     val errorMessage: UiText? = null
)
