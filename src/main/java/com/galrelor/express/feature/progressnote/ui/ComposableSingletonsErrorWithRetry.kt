package com.galrelor.express.feature.progressnote.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.galrelor.express.R
import r0.StringResources
import w.IconVectors
import y.VectorPainters

object ComposableSingletonsErrorWithRetry {
    /**
     * The icon has a null description, so accessibility services skip it and read only the
     * list_error_action label.
     */
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Icon(
            painter = VectorPainters.painter(IconVectors.Filled),
            contentDescription = null
        )
        Text(StringResources.getString(R.string.list_error_action))
    }
}
