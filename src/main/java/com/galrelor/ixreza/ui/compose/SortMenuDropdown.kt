/*
 * Shows a sort icon button that opens a dropdown listing the given sort orders as a radio group.
 * Whether the menu is open is local state. Picking a row closes the menu and reports the choice
 * through the callback. The checked radio comes solely from currentSortOrder, so the caller must
 * pass the new order back in for the selection to move.
 */
package com.galrelor.ixreza.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.DropdownMenu
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrelor.ixreza.domain.repository.FormSortOrder
import com.galrelor.ixreza.ui.IxreZaStrings

@Composable
fun SortMenuDropdown(
    sortOptions: List<FormSortOrder>,
    onSortSelected: (FormSortOrder) -> Unit,
    currentSortOrder: FormSortOrder,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Declared inside the Box so it is kept across recompositions; it starts closed each time
        // the composable enters composition.
        var sortDropdownOpen by remember { mutableStateOf(false) }

        IconButton(onClick = { sortDropdownOpen = true }) {
            ComposableSingletonsSortMenuDropdown.sortMenuIconComposable()
        }

        // Tapping outside the menu or pressing back calls onDismissRequest, which only closes the
        // menu and leaves the sort order unchanged.
        DropdownMenu(
            expanded = sortDropdownOpen,
            onDismissRequest = { sortDropdownOpen = false },
            modifier = Modifier.padding(horizontal = 16.dp),
        ) {
            Text(
                text = stringResource(IxreZaStrings.sortByLabel),
                modifier = Modifier.padding(vertical = 8.dp),
                style = MaterialTheme.typography.subtitle1,
                color = MaterialTheme.colors.onSurface
            )
            // selectableGroup marks the rows as one single-choice group for accessibility
            // services.
            Column(Modifier.selectableGroup()) {
                // Rows follow the order of sortOptions, and an empty list shows only the label;
                // selection uses equality, so a duplicated option shows as checked in every copy.
                sortOptions.forEach { sortOption ->
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .selectable(
                                selected = (sortOption == currentSortOrder),
                                onClick = {
                                    sortDropdownOpen = false
                                    onSortSelected(sortOption)
                                }
                            )
                            .padding(vertical = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // onClick is null so the whole row handles the tap and the radio button
                        // only displays the state.
                        RadioButton(
                            selected = (sortOption == currentSortOrder),
                            onClick = null
                        )
                        // The label comes from a when with no else branch over the three
                        // FormSortOrder cases, so adding a case stops this from compiling until
                        // that case gets a string.
                        Text(
                            text = when (sortOption) {
                                FormSortOrder.Name -> stringResource(IxreZaStrings.sortName)
                                FormSortOrder.State -> stringResource(IxreZaStrings.sortState)
                                FormSortOrder.SubmissionDate -> stringResource(IxreZaStrings.sortSubmissionDate)
                            },
                            modifier = Modifier.padding(start = 16.dp),
                            style = MaterialTheme.typography.body1,
                            color = MaterialTheme.colors.onSurface
                        )
                    }
                }
            }
        }
    }
}
