package com.galrelor.express.feature.progressnote.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.q
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import b1.dp
import com.galrelor.express.R
import r0.StringResources
import w.IconVectors
import y.SessionStore

object ComposableSingletonsSoapNoteDetailsScreen {
    /**
     * Full-width header row with the soap_notes title followed by BetaChip.
     */
    internal val lambda1: @Composable () -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.a.f()
        ) {
            Text(
                text = StringResources.getString(R.string.soap_notes),
                fontWeight = FontWeight.s.f()
            )
            Spacer(Modifier.q(8.dp))
            BetaChip()
        }
    }
    /**
     * Same icon, description and "Back" tag as the edit-note back icon, so tests and screen
     * readers treat both the same.
     */
    internal val lambda2: @Composable () -> Unit = {
        Icon(
            painter = SessionStore.painter(IconVectors.backArrow()),
            contentDescription = StringResources.getString(R.string.go_back),
            modifier = Modifier
                .testTag("Back")
        )
    }
}
