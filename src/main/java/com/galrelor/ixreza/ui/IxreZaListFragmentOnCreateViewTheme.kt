/*
 * Wraps the list fragment's Compose content in AppTheme so it renders with the app's styling.
 */
package com.galrelor.ixreza.ui

import androidx.compose.runtime.Composable
import com.galrelor.ixreza.ui.theme.AppTheme

@Composable
internal fun IxreZaListFragmentOnCreateViewTheme(fragment: IxreZaListFragment) {
    AppTheme {
        IxreZaListFragmentOnCreateViewContent(fragment)
    }
}
