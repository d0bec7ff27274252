/*
 * Holds the error dialog's fixed button label and message text as shared lambdas. Both read their
 * strings from IxreZaStrings and style them with the current MaterialTheme. Colours and typography
 * therefore follow whatever theme wraps the dialog at composition time.
 */
package com.galrelor.ixreza.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrelor.ixreza.ui.IxreZaStrings

/**
 * Set of composable singletons for ErrorDialog.kt.
 */
internal object ComposableSingletonsErrorDialog {

    /**
     * RowScope receiver lets this be passed as button content. The 4 dp padding on all sides adds
     * space around the label inside the button, and the primary colour with button typography
     * makes it look like a text action.
     */
    @JvmField
    val buttonComposable: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                id = IxreZaStrings.errorDialogButtonText,
            ),
            modifier = Modifier
                .padding(
                    all = 4.dp,
                ),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.typography.button,
        )
    }

    /**
     * Dialog body text uses the onSurface colour and body1 style, so it stays readable on the
     * dialog's surface background.
     */
    @JvmField
    val messageComposable: @Composable () -> Unit = {
        Text(
            text = stringResource(
                id = IxreZaStrings.errorDialogMessage,
            ),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body1,
        )
    }
}
