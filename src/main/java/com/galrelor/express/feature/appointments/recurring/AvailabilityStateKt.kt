/*
 * Splits availability rows by type and picks a conflict description string resource based on
 * whether any row is available.
 */
@file:JvmName("AvailabilityStateKt")

package com.galrelor.express.feature.appointments.recurring

import com.galrelor.express.R
import com.galrelor.express.ui.text.UiText

fun List<AvailabilityUiModel>.availabalities() = filter { it.type is AvailabilityType.Available }

fun List<AvailabilityUiModel>.unavailabilities() = filter { it.type is AvailabilityType.UnAvailable }

/**
 * Returns the no-availability message when the list is empty or every row is unavailable, and the
 * general conflict message otherwise.
 */
fun List<AvailabilityUiModel>.unavailabilityDescription(): UiText {
    return if (availabalities().isEmpty()) {
        UiText.StringResource(R.string.conflict_description_no_availability)
    } else {
        UiText.StringResource(R.string.conflict_description)
    }
}
