/*
 * Holds one shared color, used as the default progress-tracking accent.
 */
package com.galrelor.progresstracking.v2.compose

import androidx.compose.ui.graphics.Color

val green = Color(0xFF218323)
