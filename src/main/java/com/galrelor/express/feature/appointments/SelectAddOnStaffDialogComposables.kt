/*
 * Holds two composable slots for the add-on staff dialog: a close icon in the theme's primary
 * colour whose content description is the localized done text, and a label showing the save text
 * in onError colour.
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

val staffCloseIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = stringResource(R.string.done),
        tint = MaterialTheme.colors.primary
    )
}

/**
 * The RowScope receiver lets this be used as row content, such as a button's content slot.
 */
val staffSaveLabel: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.save),
        color = MaterialTheme.colors.onError
    )
}
