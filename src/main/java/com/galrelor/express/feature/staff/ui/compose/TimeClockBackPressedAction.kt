/*
 * Turns a back action into a plain function by passing it to the activity's back-press dispatcher.
 */
package com.galrelor.express.feature.staff.ui.compose

import androidx.activity.OnBackPressedDispatcher

private class TimeClockBackPressedAction(
    private val dispatcher: OnBackPressedDispatcher
) : () -> Unit {
    override fun invoke() {
        dispatcher.onBackPressed()
    }
}
