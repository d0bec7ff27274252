/*
 * Shows the navigation icon button, which runs the caller's back handler when pressed.
 */
package com.galrelor.express.feature.progressnote.ui

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun NavigationIconContent(handleBackPressed: () -> Unit) {
    // Keyed on handleBackPressed, so the click object is rebuilt only when a different handler is
    // passed.
    val onClick = remember(handleBackPressed) { BackPressedAction(handleBackPressed) }
    IconButton(onClick = onClick) {
        ComposableSingletonsEditNoteScreen.lambda1()
    }
}
