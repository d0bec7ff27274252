/*
 * Supplies the content of the client form's error retry button as one shared lambda. It is typed
 * with a RowScope receiver so it can be passed where button content is expected. It places a
 * refresh icon followed by the button text in that row.
 */
package com.galrelor.ixreza.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrelor.ixreza.ui.IxreZaStrings
import androidx.compose.material.icons.filled.Refresh

/**
 * Set of composable singletons for ClientFormError.kt.
 */
internal object ComposableSingletonsClientFormError {

    /**
     * The icon's description is null because the text beside it already labels the button. Giving
     * the icon one too would make screen readers announce the action twice.
     */
    @JvmField
    val errorButtonComposable: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Filled.Refresh,
            contentDescription = (null),
        )
        Text(
            text = stringResource(
                id = IxreZaStrings.errorButtonText,
            ),
        )
    }
}
