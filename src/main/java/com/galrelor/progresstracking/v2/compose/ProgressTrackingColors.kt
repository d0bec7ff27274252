/*
 * Holds the set of colors used to paint progress tracking cards.
 */
package com.galrelor.progresstracking.v2.compose

import androidx.compose.ui.graphics.Color

/**
 * Only code within this module can construct it.
 */
public class ProgressTrackingColors internal constructor(val background: Color, val textColor: Color, val secondaryTextColor: Color, val iconColor: Color, val primaryColor: Color, val progressTrackColor: Color, val accentColor: Color, val currentRankIndicatorColor: Color)
