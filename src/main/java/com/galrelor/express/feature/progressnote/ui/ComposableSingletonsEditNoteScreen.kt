/*
 * Keeps one composable lambda in an object property so every caller reuses a single instance. It
 * draws the auto-mirrored back arrow, which flips in right-to-left layouts.
 */
package com.galrelor.express.feature.progressnote.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.galrelor.express.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource

object ComposableSingletonsEditNoteScreen {
    /**
     * The "Back" test tag lets UI tests find the icon, and the localized go_back string gives it
     * an accessibility label.
     */
    internal val lambda1: @Composable () -> Unit = {
        Icon(
            painter = rememberVectorPainter(Icons.AutoMirrored.Filled.ArrowBack),
            contentDescription = stringResource(R.string.go_back),
            modifier = Modifier
                .testTag("Back")
        )
    }
}
