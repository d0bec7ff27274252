/*
 * Renders a "repeat until" picker for an appointment's recurrence: a title, a dropdown showing the
 * chosen end condition, and a divider. The three options are rebuilt on each composition from
 * string resources, and the specific-date option is seeded with the model's start time. A
 * remembered selection drives the displayed text. A menu click writes the choice into the shared
 * recurrence model and then reports it through the callback, while a local flag tracks whether the
 * menu is open.
 */
package com.galrelor.express.feature.appointments.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galrelor.express.R
import com.galrelor.express.ui.compose.components.DropDownText
import com.galrelor.express.ui.compose.components.TitleText

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RepeatUntil(
    recurrenceUiData: MutableState<RecurrenceUiModel>,
    onRepeatOptionChanged: ((option: RepeatOption) -> Unit),
    modifier: Modifier = Modifier
) {
    val expanded = remember {
        mutableStateOf(false)
    }
    val options = listOf(
        RepeatOption.YearEnd(desc = stringResource(R.string.year_end)),
        RepeatOption.OnSpecificDate(desc = stringResource(R.string.on_specific_date), onSpecificDate = recurrenceUiData.value.startTimeInMillis),
        RepeatOption.NoOfOccurrences(desc = stringResource(R.string.no_of_occurrences))
    )
    // The initial selection is the option of the same type as the current repeat option
    val currentOption = options.first {
        // Options match by runtime class only, so the stored option's field values are ignored; if
        // no class matches, first throws NoSuchElementException.
        recurrenceUiData.value.repeatOption::class.java == it::class.java
    }
    // Without a key, this keeps the first match, so outside changes to the model's option don't
    // update the shown text until an item is clicked.
    val selectedOption = remember {
        mutableStateOf(currentOption)
    }
    TitleText(text = stringResource(R.string.repeat_until).uppercase())
    Spacer(modifier = Modifier.height(8.dp))
    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = {
            expanded.value = !expanded.value
        },
        content = {
            Row(modifier = Modifier.fillMaxWidth()) {
                Text(text = selectedOption.value.desc, modifier = Modifier
                    .weight(1f)
                    .testTag("repeatUntilDropDown"))
                Icon(
                    imageVector = Icons.Filled.ArrowDropDown,
                    contentDescription = stringResource(R.string.drop_down_selection_cont_desc),
                    modifier = Modifier.rotate(if (expanded.value) 180f else 360f)
                )
            }
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                modifier = modifier.fillMaxWidth()
            ) {
                options.forEach { option ->
                    DropdownMenuItem(
                        onClick = {
                            selectedOption.value = option
                            expanded.value = false
                            recurrenceUiData.value.repeatOption = option
                            onRepeatOptionChanged(recurrenceUiData.value.repeatOption)
                        }
                    ) {
                        DropDownText(text = option.desc)
                    }
                }
            }
        }
    )
    // The caller's modifier styles both the menu and this divider, while the title and row use
    // fresh modifiers.
    Divider(modifier = modifier.padding(top = 8.dp))
}
