/*
 * Wraps the view model's clock-out call as a no-argument function that can be handed out as a
 * callback.
 */
package com.galrelor.express.feature.staff.ui.compose

import com.galrelor.express.feature.staff.ui.TimeClockViewModel

private class TimeClockClockOutAction(
    private val viewModel: TimeClockViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.clockOut()
    }
}
