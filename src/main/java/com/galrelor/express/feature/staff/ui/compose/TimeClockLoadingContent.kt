/*
 * Shows a loading screen: a white box sized by the caller's modifier, with a spinner centered in
 * it in the theme's secondary color.
 */
package com.galrelor.express.feature.staff.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

private class TimeClockLoadingContent(
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = modifier.background(Color.White),
            contentAlignment = Alignment.Center
        ) {
            // The spinner starts from a fresh Modifier, so the caller's modifier sizes only the
            // box and not the spinner.
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.colors.secondary
            )
        }
    }
}
