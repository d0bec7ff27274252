/*
 * Describes one availability row by its type plus its date and time text.
 */
package com.galrelor.express.feature.appointments.recurring

import com.galrelor.express.R
import com.galrelor.express.ui.text.UiText

/**
 * With no arguments, a row defaults to unavailable with the generic error reason and blank date
 * and time.
 */
data class AvailabilityUiModel(
    val type: AvailabilityType =
        AvailabilityType.UnAvailable(
            reason = UiText.StringResource(
                id = R.string.something_went_wrong
            )
        ),
    val date: String = "",
    val time: String = ""
)
