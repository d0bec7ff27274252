/*
 * Groups availability rows with their unavailability text and footer state into one value for a
 * screen to render.
 */
package com.galrelor.express.feature.appointments.recurring

import com.galrelor.express.feature.appointments.compose.FooterState
import com.galrelor.express.ui.text.UiText

data class AvailabilityState(
    val items: List<AvailabilityUiModel>,
    val unavailabilityDescription: UiText,
    val footerState: FooterState
)
