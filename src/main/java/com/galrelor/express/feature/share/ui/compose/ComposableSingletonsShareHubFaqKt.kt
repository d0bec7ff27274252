/*
 * Stores four composable lambdas for the link sharing FAQ. They render the FAQ content padded by a
 * PaddingValues argument, a title-styled heading, an underlined centered read-more label, and
 * ShareHubFaq with an empty lambda. Each is created once with the object, and the same instance is
 * returned on every read unless a field is reassigned.
 */
package com.galrelor.express.feature.share.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import com.galrelor.express.R
import com.galrelor.express.ui.compose.theme.title

internal object ComposableSingletonsShareHubFaqKt {
    /**
     * The PaddingValues argument is turned into a padding modifier, so ShareHubFaqContent is inset
     * by exactly the values the caller passes in.
     */
    internal var lambda_1: @Composable (PaddingValues) -> Unit = { it ->
        ShareHubFaqContent(Modifier.padding(it))
    }

    /**
     * Uses the custom title typography extension rather than a built-in Material style, colored
     * onSurface.
     */
    internal var lambda_2: @Composable () -> Unit = {
        val text = stringResource(R.string.link_sharing_faqs)
        val title = MaterialTheme.typography.title
        Text(
            text = text,
            color = MaterialTheme.colors.onSurface,
            style = title
        )
    }

    /**
     * The RowScope receiver limits use to row content. The text is centered and underlined, with
     * no explicit style passed.
     */
    internal var lambda_3: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.read_more_about_sharing_button),
            color = MaterialTheme.colors.onSurface,
            textDecoration = TextDecoration.Underline,
            textAlign = TextAlign.Center
        )
    }

    /**
     * Calls ShareHubFaq with an empty lambda as its only argument.
     */
    internal var lambda_4: @Composable () -> Unit = {
        ShareHubFaq({})
    }
}
