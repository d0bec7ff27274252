/*
 * Provides two variants of the vertical-dots menu icon for the client form dropdown as shared,
 * stateless lambdas. The variants differ in accessibility and colour. The documented one has no
 * description and takes its tint from surrounding content. The second is labelled for screen
 * readers and tinted explicitly.
 */
package com.galrelor.ixreza.ui.compose

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrelor.ixreza.ui.IxreZaStrings
import androidx.compose.material.icons.filled.MoreVert

/**
 * Set of composable singletons for ClientFormDropdown.kt.
 */
internal object ComposableSingletonsClientFormDropdown {

    /**
     * The menu button's icon of a completed form.
     */
    @JvmField
    val firstComposable: @Composable () -> Unit = {
        Icon(Icons.Default.MoreVert, null)
    }

    /**
     * Unlike the completed-form icon, this one sets a content description, so accessibility
     * services announce it, and forces the onSurface colour rather than inheriting the local
     * content colour.
     */
    @JvmField
    val secondComposable: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.MoreVert,
            contentDescription = stringResource(
                id = IxreZaStrings.dropdownIconDescription,
            ),
            tint = MaterialTheme.colors.onSurface,
        )
    }
}
