/*
 * Filters the item list once, at construction, and exposes the result by index, by count, and by
 * whether the pager should loop.
 */
package com.galrelor.progresstracking.ui.state

import androidx.compose.ui.graphics.Color

class ProgressTrackingViewState(
    progressTrackingList: List<ProgressTrackingItemViewState>,
    val cardBackground: Color = Color(0xFFEFF1F3),
    val navigationArrowViewState: NavigationArrowViewState = NavigationArrowViewState()
) {

    // Drops first-rank items that have no progress yet
    private val items = progressTrackingList.filter {
        // A null classCountViewState makes the comparison false, so that item is kept.
        !(it.rankOrder == 1 && it.classCountViewState?.progress == 0f)
    }

    /**
     * Nothing in this class reassigns it, so it stays 0.
     */
    var firstIndex: Int = 0
        private set

    /**
     * Is -1 when filtering leaves no items.
     */
    val lastIndex: Int get() = items.size - 1

    fun getItem(index: Int): ProgressTrackingItemViewState {
        return items[index]
    }

    val itemCount: Int get() = items.size

    /**
     * True only when at least two items remain after filtering.
     */
    val shouldPagerInfiniteLoop: Boolean get() = itemCount > 1
}
