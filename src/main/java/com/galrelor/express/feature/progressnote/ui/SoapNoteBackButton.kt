/*
 * Renders a white arrow icon button whose click is forwarded to the caller's back handler.
 */
package com.galrelor.express.feature.progressnote.ui

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

/**
 * Back navigation button of the top bar; disabled while loading.
 */
@Composable
private fun SoapNoteBackButton(
    handleBackPressed: () -> Unit,
    isLoading: Boolean
) {
    // Keying remember on the handler keeps one click lambda across recompositions until a
    // different handler is passed.
    val onClick = remember(handleBackPressed) { { handleBackPressed() } }

    IconButton(
        onClick = onClick,
        enabled = !isLoading
    ) {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = null,
            tint = Color.White
        )
    }
}
