/*
 * Decides what a back request does. If the view model reports changes, it opens the confirmation
 * dialog by setting its state to true; otherwise it navigates back at once.
 */
package com.galrelor.express.feature.staff.ui.compose

import androidx.compose.runtime.MutableState
import com.galrelor.express.feature.staff.ui.TimeClockViewModel

private class TimeClockConfirmBackAction(
    private val viewModel: TimeClockViewModel,
    private val confirmationDialogState: MutableState<Boolean>,
    private val navigateBack: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (viewModel.changesMade()) {
            confirmationDialogState.value = true
        } else {
            navigateBack()
        }
    }
}
