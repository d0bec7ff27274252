package com.galrelor.progresstracking.v2.compose

import androidx.compose.ui.graphics.Color

/**
 * The constructor is internal, so other modules cannot build one directly.
 */
public class ProgressTrackingColors internal constructor(val accentColor: Color, val contentColor: Color, val textColor: Color, val surfaceColor: Color, val indicatorColor: Color, val dividerColor: Color, val backgroundColor: Color, val borderColor: Color)
