/*
 * Holds the optional belt color, rank title and badge color for a rank display, with black text by
 * default.
 */
package com.galrelor.progresstracking.ui.state

import androidx.compose.ui.graphics.Color

data class RankViewState(
    val beltColor: Color? = null,
    val rankTitle: String? = null,
    val textColor: Color = Color.Black,
    val badgeColor: Color? = null
)
