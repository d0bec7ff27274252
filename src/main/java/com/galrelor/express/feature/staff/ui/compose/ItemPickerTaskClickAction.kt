/*
 * Handles a pick in the task list by storing the index as selected, closing the list and then
 * reporting the index.
 */
package com.galrelor.express.feature.staff.ui.compose

import androidx.compose.runtime.MutableState

private class ItemPickerTaskClickAction(
    private val index: Int,
    private val onItemSelected: (Int) -> Unit,
    private val selectedTaskIndex: MutableState<Int?>,
    private val expandedTasks: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Both states are written before the callback runs, so the callback sees them already
        // updated.
        selectedTaskIndex.value = index
        expandedTasks.value = false
        onItemSelected(index)
    }
}
