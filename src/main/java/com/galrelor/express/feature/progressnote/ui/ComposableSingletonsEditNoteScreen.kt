package com.galrelor.express.feature.progressnote.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.galrelor.express.R
import r0.StringResources
import w.IconVectors
import y.SessionStore

object ComposableSingletonsEditNoteScreen {
    /**
     * The "Back" test tag is what UI tests match on; screen readers announce the go_back
     * description.
     */
    internal val lambda1: @Composable () -> Unit = {
        Icon(
            painter = SessionStore.painter(IconVectors.backArrow()),
            contentDescription = StringResources.getString(R.string.go_back),
            modifier = Modifier
                .testTag("Back")
        )
    }
}
