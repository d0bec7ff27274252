/*
 * Stores three composable lambdas for the share hub screen. They render its content padded by a
 * PaddingValues argument, a heading that shows the share navigation string in title style, and a
 * secondary-tinted information icon. Each lambda is built once with the object, so every read
 * gives the same instance unless the var is reassigned.
 */
package com.galrelor.express.feature.share.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.galrelor.express.R
import com.galrelor.express.ui.compose.theme.title

internal object ComposableSingletonsShareHubKt {
    /**
     * Only the modifier is passed by name; the padding comes from the PaddingValues given at call
     * time.
     */
    internal var lambda_1: @Composable (PaddingValues) -> Unit = { it ->
        // first parameter left at its default
        ShareHubContent(modifier = Modifier.padding(it))
    }

    /**
     * Same heading pattern as the FAQ title, onSurface color with the title typography, differing
     * only in the string.
     */
    internal var lambda_2: @Composable () -> Unit = {
        val text = stringResource(R.string.nav_item_share)
        val title = MaterialTheme.typography.title
        Text(
            text = text,
            color = MaterialTheme.colors.onSurface,
            style = title
        )
    }

    /**
     * The icon has no click modifier of its own, so the tap its description mentions must be
     * handled by whatever wraps it.
     */
    internal var lambda_3: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_icon_information),
            contentDescription = stringResource(R.string.tap_for_more_info),
            tint = MaterialTheme.colors.secondary
        )
    }
}
