/*
 * Marks a row as available, or as unavailable with a displayable reason.
 */
package com.galrelor.express.feature.appointments.recurring

import com.galrelor.express.ui.text.UiText

sealed class AvailabilityType {
    data object Available: AvailabilityType()
    data class UnAvailable(val reason: UiText): AvailabilityType()
}
