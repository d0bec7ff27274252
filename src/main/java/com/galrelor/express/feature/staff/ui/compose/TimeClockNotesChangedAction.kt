/*
 * Sends each new notes text to the view model's updateEnteredNotes, as a function that takes one
 * String.
 */
package com.galrelor.express.feature.staff.ui.compose

import com.galrelor.express.feature.staff.ui.TimeClockViewModel

private class TimeClockNotesChangedAction(
    private val viewModel: TimeClockViewModel
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.updateEnteredNotes(value)
    }
}
