package com.galrelor.express.feature.staff.ui.compose

import com.galrelor.express.feature.staff.ui.TimeClockViewModel

private class TimeClockLocationSelectedAction(
    private val viewModel: TimeClockViewModel
) : (Int) -> Unit {
    /**
     * Forwards the picked location position to the view model unchanged.
     */
    override fun invoke(index: Int) {
        viewModel.updateSelectedLocationIndex(index)
    }
}
