/*
 * Draws a title, an 8dp gap, an exposed drop-down showing the chosen option, and a divider
 * beneath. Whether the menu is open is kept in a remembered boolean: a tap on the box toggles it,
 * a dismiss closes it, and a click on any item closes the menu before passing that item's text to
 * onSelected. The composable keeps no selection of its own, so the shown text changes only when
 * the caller feeds a new selectedIndex back in.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galrelor.express.R
import com.galrelor.express.ui.compose.components.DropDownText
import com.galrelor.express.ui.compose.components.TitleText

/**
 * A titled drop-down of plain text options, as RepeatUntil lays out its own. The option at
 * selectedIndex is shown; picking one passes its text to onSelected.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DropDownTitleRepeatingOptions(
    title: String,
    selectedIndex: Int,
    options: List<String>,
    onSelected: (String) -> Unit
) {
    // remember keeps the open flag across recompositions at this call site; it starts closed again
    // when the composable re-enters composition.
    val expanded = remember { mutableStateOf(false) }
    TitleText(text = title)
    Spacer(modifier = Modifier.height(8.dp))
    // onExpandedChange flips the current value instead of using the one it is given, so each tap
    // on the box opens or closes the menu.
    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = { expanded.value = !expanded.value },
        content = {
            Row(modifier = Modifier.fillMaxWidth()) {
                // getOrElse shows an empty string when selectedIndex is out of range, for example
                // -1, or 0 with an empty options list, instead of throwing.
                Text(text = options.getOrElse(selectedIndex) { "" }, modifier = Modifier.weight(1f))
                // The arrow is turned 180 degrees while the menu is open, and 360 degrees draws it
                // the same as no rotation.
                Icon(
                    imageVector = Icons.Filled.ArrowDropDown,
                    contentDescription = stringResource(R.string.drop_down_selection_cont_desc),
                    modifier = Modifier.rotate(if (expanded.value) 180f else 360f)
                )
            }
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                modifier = Modifier.fillMaxWidth()
            ) {
                // Items follow the order of options, and the callback gets the text rather than
                // the index, so two identical strings reach onSelected as the same value.
                options.forEach { option ->
                    DropdownMenuItem(onClick = {
                        expanded.value = false
                        onSelected(option)
                    }) {
                        DropDownText(text = option)
                    }
                }
            }
        }
    )
    // The top padding keeps the same 8dp gap below the box as the spacer above it.
    Divider(modifier = Modifier.padding(top = 8.dp))
}
