/*
 * Holds the paging views' button label as a single shared, stateless lambda. The label is read
 * from resources and coloured with the theme.
 */
package com.galrelor.ixreza.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrelor.ixreza.ui.IxreZaStrings

/**
 * Set of composable singletons for PagingViews.kt.
 */
internal object ComposableSingletonsPagingViews {

    /**
     * RowScope receiver makes this usable as button content. The label takes the theme's secondary
     * colour instead of the button's default content colour.
     */
    @JvmField
    val buttonComposable: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                id = IxreZaStrings.pagingButtonText,
            ),
            color = MaterialTheme.colors.secondary,
        )
    }
}
