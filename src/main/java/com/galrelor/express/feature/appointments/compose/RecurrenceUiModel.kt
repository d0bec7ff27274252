/*
 * Holds recurrence form state; mutable properties let callers edit one instance in place.
 */
package com.galrelor.express.feature.appointments.compose

import java.util.Calendar

/**
 * The start time defaults to the clock reading when each instance is created.
 */
data class RecurrenceUiModel(
    var startTimeInMillis: Long = Calendar.getInstance().timeInMillis,
    var repeatEvery: String = "",
    var summary: Summary = Summary(),
    var isValid: Boolean = false,
    var repeatOn: List<String> = emptyList(),
    var repeatOption: RepeatOption = RepeatOption.YearEnd()
)
