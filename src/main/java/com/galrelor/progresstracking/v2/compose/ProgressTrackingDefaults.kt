/*
 * Builds a ProgressTrackingColors set, taking each slot from the current MaterialTheme unless the
 * caller overrides it. Being @Composable and reading MaterialTheme.colors, it must run inside
 * composition, and its defaults follow the active theme.
 */
package com.galrelor.progresstracking.v2.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

public object ProgressTrackingDefaults {

    @Composable
    public fun colors(
        background: Color = MaterialTheme.colors.surface,
        textColor: Color = MaterialTheme.colors.onSecondary,
        secondaryTextColor: Color = MaterialTheme.colors.onSurface,
        iconColor: Color = MaterialTheme.colors.onSecondary,
        primaryColor: Color  = MaterialTheme.colors.primary,
        trackColor: Color = primaryColor.copy(alpha = 0.24f),
        accentColor: Color = green,
        indicatorColor: Color = MaterialTheme.colors.primary,
    ): ProgressTrackingColors = ProgressTrackingColors(
        background = background,
        textColor = textColor,
        secondaryTextColor = secondaryTextColor,
        iconColor = iconColor,
        primaryColor = primaryColor,
        progressTrackColor = trackColor,
        accentColor = accentColor,
        currentRankIndicatorColor = indicatorColor,
    )
}
