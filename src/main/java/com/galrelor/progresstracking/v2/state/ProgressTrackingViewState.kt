package com.galrelor.progresstracking.v2.state

/**
 * The cards of the v2 progress tracking row, in the order shown.
 */
data class ProgressTrackingViewState(
    val items: List<ProgressTrackingItemViewState>
)
