/*
 * Pairs the footer button's label, which defaults to a string resource, with its required click
 * action.
 */
package com.galrelor.express.feature.appointments.compose

import com.galrelor.express.R
import com.galrelor.express.ui.text.UiText

data class FooterState(
    val buttonText: UiText = UiText.StringResource(R.string.book_only_available_dates),
    val onClick: () -> Unit
)
