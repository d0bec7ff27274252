/*
 * Renders a titled "repeat on" field whose row shows the chosen weekdays and opens a weekday
 * multi-select dialog when tapped. One expanded flag drives both the arrow direction and the
 * dialog's visibility, and confirming or dismissing the dialog clears it. The row's text lives in
 * local state, while confirmed choices flow back to the caller through onSelected, and the
 * caller's list is handed to the dialog as its days.
 */
package com.galrelor.express.feature.appointments.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galrelor.express.R
import com.galrelor.express.ui.compose.components.TitleText
import com.galrelor.express.util.getLocaleAbbreviatedDayName

/** Dropdown for choosing the weekdays an appointment repeats on. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RepeatOn(
    selected: List<String>,
    onSelected: (selected: List<String>) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Toggled by each tap on the dropdown box and reset to false by either dialog callback.
    var expanded by remember { mutableStateOf(false) }
    // An empty selection shows the placeholder string; otherwise each day is abbreviated and the
    // names are joined with ", ".
    val selectDays = if (selected.isEmpty()) {
        stringResource(R.string.select_days)
    } else {
        selected.joinToString(", ") { day ->
            getLocaleAbbreviatedDayName(day)
        }
    }
    // Read here because stringResource is composable and cannot be called inside the confirm
    // lambda, which runs outside composition.
    val selectedDayString = stringResource(R.string.select_days)

    // Remembered without a key, so it takes selectDays only on first composition; later changes to
    // selected do not refresh it, and only onConfirm rewrites it.
    var selectedText by remember { mutableStateOf(selectDays) }

    TitleText(stringResource(R.string.repeat_on).uppercase())
    Spacer(modifier = Modifier.height(8.dp))

    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded }
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = selectedText,
                modifier = Modifier.weight(1f)
            )
            // 360 degrees draws the arrow the same as no rotation, so it flips only while
            // expanded.
            Icon(
                imageVector = Icons.Filled.ArrowDropDown,
                contentDescription = stringResource(R.string.drop_down_selection_cont_desc),
                modifier = Modifier.rotate(if (expanded) 180f else 360f)
            )
        }

        // This value is remembered based on [onSelected] and select days string
        val onConfirm: (List<String>) -> Unit =
            remember(onSelected, selectedDayString) {
                { selectedDays: List<String> ->
                    if (selectedDays.isNotEmpty()) {
                        selectedText = selectedDays.joinToString(", ") { day ->
                            getLocaleAbbreviatedDayName(day)
                        }
                        onSelected(selectedDays)
                    } else {
                        // An empty confirmation restores the placeholder but skips onSelected, so
                        // the caller keeps its previous list.
                        selectedText = selectedDayString
                    }
                    // Runs in both branches, so any confirmation closes the dialog.
                    expanded = false
                }
            }

        // Remembered once; only closes the dialog
        val onDismiss: () -> Unit = remember {
            {
                expanded = false
            }
        }

        // The dialog's visibility follows the expanded flag rather than being composed
        // conditionally.
        WeekdayMultiSelectDialog(
            showDialog = expanded,
            onConfirm = onConfirm,
            onDismiss = onDismiss,
            days = selected
        )
    }
    // The caller's modifier is applied only to this divider, not to the title or the row.
    Divider(modifier = modifier.padding(top = 8.dp))
}
