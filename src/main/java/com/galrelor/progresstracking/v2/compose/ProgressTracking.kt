/*
 * Renders a horizontally scrolling, white-backed row with one ProgressTrackingItem card per entry
 * of the view state's items, in list order. The window width class sets each card's width, while
 * colors and onEditClick are handed unchanged to every card, so one callback serves all cards
 * without learning which card fired it.
 */
package com.galrelor.progresstracking.v2.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import androidx.window.core.layout.WindowWidthSizeClass as WidthSizeClass

import com.galrelor.progresstracking.v2.state.ProgressTrackingViewState

/**
 * Without a width class argument, COMPACT applies and every card fills the row's full width.
 */
@Composable
public fun ProgressTracking(
    progressTrackingViewState: ProgressTrackingViewState,
    modifier: Modifier = Modifier,
    widthSizeClass: WidthSizeClass = WidthSizeClass.COMPACT,
    colors: ProgressTrackingColors = ProgressTrackingDefaults.colors(),
    onEditClick: () -> Unit = {}
) {
    // Cards span the whole row on compact widths and half of it otherwise
    val fraction = if (widthSizeClass == WidthSizeClass.COMPACT) 1f else .5f

    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White),
        contentPadding = PaddingValues(horizontal = 32.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Items are looked up by index into items; an empty list leaves only the padded white row.
        items(progressTrackingViewState.items.size) { index ->
            ProgressTrackingItem(
                state = progressTrackingViewState.items[index],
                modifier = Modifier.fillParentMaxWidth(fraction),
                colors = colors,
                onEditClick = onEditClick
            )
        }
    }
}
