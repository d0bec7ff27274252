/*
 * Keeps two shared composable lambdas as object properties so each is one reused instance. One is
 * a title row made of the soap_notes text and BetaChip. The other is a back-arrow icon.
 */
package com.galrelor.express.feature.progressnote.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galrelor.express.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource

object ComposableSingletonsSoapNoteDetailsScreen {
    /**
     * The row fills the available width and centers its children vertically, so the text and the
     * chip line up even when their heights differ.
     */
    internal val lambda1: @Composable () -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // SemiBold weight sets the title apart from the chip beside it.
            Text(
                text = stringResource(R.string.soap_notes),
                fontWeight = FontWeight.SemiBold
            )
            // A fixed 8 dp gap keeps BetaChip from touching the end of the title text.
            Spacer(Modifier.width(8.dp))
            BetaChip()
        }
    }
    /**
     * Matches the back icon in ComposableSingletonsEditNoteScreen, with the same "Back" test tag
     * and the same go_back description.
     */
    internal val lambda2: @Composable () -> Unit = {
        Icon(
            painter = rememberVectorPainter(Icons.AutoMirrored.Filled.ArrowBack),
            contentDescription = stringResource(R.string.go_back),
            modifier = Modifier
                .testTag("Back")
        )
    }
}
