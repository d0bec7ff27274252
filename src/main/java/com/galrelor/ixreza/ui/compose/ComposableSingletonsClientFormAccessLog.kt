/*
 * Keeps the access log screen's two fixed pieces of top-bar content as single shared lambdas: a
 * title text and a back-arrow icon. Neither takes parameters or captures state. Because @JvmField
 * exposes each one as a plain static field, callers read the same instance on every composition.
 */
package com.galrelor.ixreza.ui.compose

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrelor.ixreza.ui.IxreZaStrings
import androidx.compose.material.icons.filled.ArrowBack

/**
 * Set of composable singletons for ClientFormAccessLog.kt.
 */
internal object ComposableSingletonsClientFormAccessLog {

    /**
     * Renders the access log title string with default Text styling.
     */
    @JvmField
    val textComposable: @Composable () -> Unit = {
        Text(
            text = stringResource(
                id = IxreZaStrings.accessLogTitle,
            ),
        )
    }

    /**
     * Back-arrow icon with the same navigation description string used by the other form screens.
     */
    @JvmField
    val iconComposable: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = stringResource(
                id = IxreZaStrings.navigationIconDescription,
            ),
        )
    }
}
