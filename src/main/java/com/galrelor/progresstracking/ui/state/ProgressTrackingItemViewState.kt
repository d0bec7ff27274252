/*
 * Describes one progress entry: the program name, optional rank and class-count displays, and its
 * rank order and status.
 */
package com.galrelor.progresstracking.ui.state

import androidx.compose.ui.graphics.Color

data class ProgressTrackingItemViewState(
    val programClassName: String,
    val rankViewState: RankViewState? = null,
    val classCountViewState: ClassCountViewState? = null,
    val textColor: Color = Color.Black,
    val rankOrder: Int,
    val status: ClientRankStatus? = null
)
