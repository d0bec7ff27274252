/*
 * Dims the whole area it fills with half-transparent surface color and centers a spinner in it.
 * zIndex(2f) draws it above siblings with a lower z index in the same parent, whichever order they
 * are declared in.
 */
package com.galrelor.express.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex

@Composable
fun LoadingOverlay(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = MaterialTheme.colors.surface.copy(alpha = 0.5f),
            )
            .zIndex(2f),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            color = MaterialTheme.colors.primary,
        )
    }
}
