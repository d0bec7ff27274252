/*
 * Holds two composable slots for the add-on service dialog: a close icon tinted in the theme's
 * primary colour with the localized close text as its description, and a label showing the next
 * text in the theme's onError colour.
 */
package com.galrelor.express.feature.appointments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrelor.express.R

val serviceCloseIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = stringResource(R.string.close),
        tint = MaterialTheme.colors.primary
    )
}

/**
 * The RowScope receiver lets this be passed wherever row content is expected, such as a button's
 * content slot.
 */
val serviceNextLabel: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.next),
        color = MaterialTheme.colors.onError
    )
}
