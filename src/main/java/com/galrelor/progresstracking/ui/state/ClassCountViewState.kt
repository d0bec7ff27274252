/*
 * Holds the figures and colors for a class-count progress display, and derives its text label and
 * fill fraction from those counts.
 */
package com.galrelor.progresstracking.ui.state

import androidx.compose.ui.graphics.Color

data class ClassCountViewState(
    val classCount: Int,
    val requiredClassCount: Int,
    val label: String,
    val progressColor: Color,
    val secondaryProgressColor: Color = Color(0xFFC4C4C4),
    val labelColor: Color = Color.Black
) {
    val count get() = "$classCount / $requiredClassCount"
    /**
     * Float division, so 3 of 10 gives 0.3, and a requiredClassCount of 0 gives Infinity or NaN
     * instead of throwing.
     */
    val progress get() = classCount.toFloat() / requiredClassCount
}
