/*
 * Keeps one shared composable lambda for a retry control: a refresh icon followed by the localized
 * list_error_action text.
 */
package com.galrelor.express.feature.progressnote.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.galrelor.express.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource

object ComposableSingletonsErrorWithRetry {
    /**
     * The RowScope receiver means it can only run inside a row-based slot, so the icon and text
     * sit side by side. The icon has no content description because the text beside it already
     * names the action.
     */
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Icon(
            painter = rememberVectorPainter(Icons.Filled.Refresh),
            contentDescription = null
        )
        Text(stringResource(R.string.list_error_action))
    }
}
