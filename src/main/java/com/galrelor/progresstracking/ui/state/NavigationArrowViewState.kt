/*
 * Holds the content descriptions and tint for the previous-page and next-page arrows, all with
 * defaults.
 */
package com.galrelor.progresstracking.ui.state

import androidx.compose.ui.graphics.Color

data class NavigationArrowViewState(
    val leftArrowDescription: String = "Go to previous page",
    val rightArrowDescription: String = "Go to next page",
    val color: Color = Color(0xFF5A5E66)
)
