/*
 * Provides the sort menu's trigger icon as one shared, stateless lambda. The icon is built from
 * the standard list glyph, labelled for accessibility and tinted from the current theme.
 */
package com.galrelor.ixreza.ui.compose

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrelor.ixreza.ui.IxreZaStrings
import androidx.compose.material.icons.filled.List

/**
 * Set of composable singletons for SortMenuDropdown.kt.
 */
internal object ComposableSingletonsSortMenuDropdown {

    /**
     * Tinted with onSurface so the icon matches the other menu icons on surface backgrounds. It
     * carries its own description because it appears without a visible text label.
     */
    @JvmField
    val sortMenuIconComposable: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.List,
            contentDescription = stringResource(
                id = IxreZaStrings.sortMenuIconDescription,
            ),
            tint = MaterialTheme.colors.onSurface,
        )
    }
}
