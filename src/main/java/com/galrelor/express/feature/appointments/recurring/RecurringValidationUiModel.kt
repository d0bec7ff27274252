/*
 * Validation result: an availability entry per occurrence, or an error with a booking-limit flag.
 */
package com.galrelor.express.feature.appointments.recurring

import com.galrelor.express.ui.text.UiText

data class RecurringValidationUiModel(
    val availabilityUiModelList: List<AvailabilityUiModel> = emptyList(),
    val errorMessage: UiText? = null,
    val exceedsBookingLimit: Boolean = false
)
