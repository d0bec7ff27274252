/*
 * Renders a tab row over availability content, with the selected tab kept in remembered Compose
 * state. TabsAvailability builds its one tab title from a string resource plus the count of
 * unavailabilities in the state's items. It draws that title through TabText inside a TabRow whose
 * indicator follows the selected index. Below the row it shows an alert and a list for index 0.
 * Clicking a tab writes its index into the remembered state, which recomposes both the indicator
 * and the content branch.
 */
package com.galrelor.express.feature.appointments.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galrelor.express.R
import com.galrelor.express.feature.appointments.recurring.AvailabilityState
import com.galrelor.express.feature.appointments.recurring.unavailabilities
import com.galrelor.express.ui.compose.theme.lorrenorBase

/**
 * Wraps a Material Tab whose only content is padded, centred medium-weight 12sp text in the
 * surface text color, so every tab title looks the same.
 */
@Composable
fun TabText(
    selected: Boolean,
    onClick: () -> Unit,
    text: String,
    enabled: Boolean,
    modifier: Modifier = Modifier
) {
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        content = {
            Text(
                text = text,
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 8.dp
                ),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = colorResource(R.color.colorOnSurface),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                ),
            )
        }
    )
}

@Composable
fun TabsAvailability(
    availabilityState: AvailabilityState
) {

    // The title adds the count in parentheses; with three unavailable items it ends in " (3)". The
    // list is rebuilt on each recomposition, so the count follows the current items.
    val tabTitles =
        listOf(
            stringResource(R.string.unavailable_dates) + " (${availabilityState.items.unavailabilities().size})"
        )
    // remember keeps the index across recompositions; it starts at 0, the only entry in tabTitles.
    val selectedTabIndex = remember { mutableIntStateOf(0) }

    Column(
        modifier = Modifier
            .padding(
                horizontal = 16.dp,
                vertical = 0.dp
            ),
    ) {

        // The indicator looks up tabPositions by the selected index, so that index must stay
        // within the tab count or the lookup fails.
        TabRow(
            selectedTabIndex = selectedTabIndex.intValue,
            backgroundColor = Color.White,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex.intValue]),
                    height = 2.dp,
                    color = lorrenorBase
                )
            },
            tabs = {
                tabTitles.forEachIndexed { index, title ->
                    Column {
                        TabText(
                            selected = selectedTabIndex.intValue == index,
                            onClick = { selectedTabIndex.intValue = index },
                            text = title,
                            enabled = true,
                            modifier = Modifier.wrapContentWidth()
                        )
                        // Adds a 1dp gap under each tab's text inside the tab column.
                        Spacer(modifier = Modifier.height(1.dp))
                    }
                }
            }
        )
        Spacer(
            modifier = Modifier.height(16.dp)
        )

        // Only index 0 has a branch; any other index would show nothing below the spacer.
        when (selectedTabIndex.intValue) {
            0 -> {
                // Shows the state's unavailability description in an alert box above the list.
                AlertBox(availabilityState.unavailabilityDescription.asString())
                Spacer(
                    modifier = Modifier.height(8.dp)
                )
                // Lists the same filtered unavailabilities that were counted in the tab title.
                AvailabilityList(availabilityState.items.unavailabilities())
            }
        }
    }
}
