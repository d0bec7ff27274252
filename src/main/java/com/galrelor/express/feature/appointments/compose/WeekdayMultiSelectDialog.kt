/*
 * Shows a dialog of weekday checkboxes and reports which weekdays the user confirms. It keeps two
 * parallel Boolean lists, both in dayNameMap order: selectedDays holds the last confirmed choice
 * and tempSelectedDays is the copy edited while the dialog is open. Cancel and outside dismissal
 * copy selectedDays back over tempSelectedDays. OK copies tempSelectedDays into selectedDays, then
 * turns each true index back into the map key at that index for onConfirm.
 */
package com.galrelor.express.feature.appointments.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrelor.express.feature.appointments.recurring.dayNameMap
import com.galrelor.express.ui.compose.PreviewThemes
import com.galrelor.express.ui.compose.components.DropDownText
import com.galrelor.express.ui.compose.theme.LorrenorBase
import com.galrelor.express.ui.compose.theme.ExpressTheme

/**
 * Preview with an empty days list, so every checkbox starts unchecked.
 */
@PreviewThemes
@Composable
fun RepeatOnPreview() {
    ExpressTheme {
        WeekdayMultiSelectDialog(
            showDialog = true,
            onConfirm = {},
            onDismiss = {},
            days = emptyList()
        )
    }
}

/**
 * Shows one checkbox per entry of dayNameMap. The days passed in and the list given to
 * onConfirm both use the map's keys, and only keys that were checked are returned.
 */
@Composable
fun WeekdayMultiSelectDialog(
    showDialog: Boolean,
    onConfirm: (List<String>) -> Unit,
    onDismiss: () -> Unit,
    days: List<String>
) {
    // The labels and keys both come from the same map, so index i in daysOfWeek and index i in
    // englishDaysOfWeek refer to the same entry.
    val daysOfWeek = dayNameMap.values.toList()
    val englishDaysOfWeek = dayNameMap.keys.toList()
    // Both lists are remembered with days as the key, so a new days list replaces them with fresh
    // empty lists that the block below refills.
    val selectedDays = remember(days) { mutableStateListOf<Boolean>() }
    val tempSelectedDays = remember(days) { mutableStateListOf<Boolean>() }
    // The fill runs only while the list is empty, so later recompositions do not append duplicate
    // entries. For example, if days holds only the map's second key, both lists become [false,
    // true, false, ...].
    if (selectedDays.isEmpty()) englishDaysOfWeek.forEach {
        val isSelected = days.contains(it)
        selectedDays.add(isSelected)
        tempSelectedDays.add(isSelected)
    }

    // The lists are created outside this check, so hiding the dialog keeps the confirmed choice
    // for the next time it opens.
    if (showDialog) {
        // Both onDismissRequest and Cancel throw away unconfirmed toggles by restoring
        // tempSelectedDays from selectedDays.
        AlertDialog(
            modifier = Modifier.fillMaxWidth(),
            onDismissRequest = {
                tempSelectedDays.clear()
                tempSelectedDays.addAll(selectedDays)
                onDismiss()
            },
            text = {
                Column(modifier = Modifier.fillMaxWidth()) {
                    // The row's index selects both the label and the Boolean slot. Clicking the
                    // row flips the same slot the checkbox sets.
                    daysOfWeek.forEachIndexed { index, day ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(
                                    onClick = { tempSelectedDays[index] = !tempSelectedDays[index] }
                                ),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Only render the checkbox and label if index is within bounds
                            if (index < tempSelectedDays.size) {
                                // Toggles change only the working copy, and selectedDays stays
                                // unchanged until OK is pressed.
                                Checkbox(
                                    checked = tempSelectedDays[index],
                                    onCheckedChange = { tempSelectedDays[index] = it },
                                    colors = CheckboxDefaults.colors(checkedColor = LorrenorBase)
                                )
                                // The map's values are passed to stringResource as string resource
                                // ids.
                                DropDownText(stringResource(day))

                            }
                        }
                    }
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        tempSelectedDays.clear()
                        tempSelectedDays.addAll(selectedDays)
                        onDismiss()
                    },
                    colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.secondary),
                    modifier = Modifier.padding(horizontal = 8.dp)
                ) {
                    // Cancel uses the platform's built-in string rather than an app resource.
                    Text(stringResource(android.R.string.cancel))
                }
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        selectedDays.clear()
                        selectedDays.addAll(tempSelectedDays)
                        // Retrieve the selected days
                        val finalSelectedDays: List<String> = selectedDays
                            .mapIndexed { index, isSelected -> if (isSelected) englishDaysOfWeek.getOrNull(index) else null }
                            .filterNotNull()
                        onConfirm(finalSelectedDays)
                    },
                    colors = ButtonDefaults.textButtonColors(contentColor = LorrenorBase),
                    modifier = Modifier.padding(horizontal = 8.dp)
                ) {
                    // The OK label is also a platform string. Pressing OK sends back the keys in
                    // map order, not in the order they were checked.
                    Text(stringResource(android.R.string.ok))
                }
            }
        )
    }
}
