/*
 * Exposes a given navigation function as a no-argument callback and adds no logic of its own.
 */
package com.galrelor.express.feature.staff.ui.compose

private class TimeClockNavigateBackAction(
    private val navigateBack: () -> Unit
) : () -> Unit {
    override fun invoke() {
        navigateBack()
    }
}
