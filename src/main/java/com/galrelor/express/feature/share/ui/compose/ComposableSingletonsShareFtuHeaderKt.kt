/*
 * Keeps three composable lambdas for a first-time share header: a close icon, an underlined
 * read-more label and a ShareFtuHeader preview. Each field is created once, when the object is
 * first used. Every read then returns that same instance until the var is reassigned.
 */
package com.galrelor.express.feature.share.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import com.galrelor.express.R

internal object ComposableSingletonsShareFtuHeaderKt {
    /**
     * The tint comes from the theme's secondary color. The close string becomes the content
     * description, which accessibility services read out.
     */
    internal var lambda_1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = stringResource(R.string.close),
            tint = MaterialTheme.colors.secondary
        )
    }

    /**
     * Declared with a RowScope receiver, so it can only be invoked where a RowScope is available,
     * such as a row-based content slot. The text uses body1 and onSurface.
     */
    internal var lambda_2: @Composable RowScope.() -> Unit = {
        val text = stringResource(R.string.read_more_button)
        val style = MaterialTheme.typography.body1
        Text(
            text = text,
            color = MaterialTheme.colors.onSurface,
            textDecoration = TextDecoration.Underline,
            style = style
        )
    }

    /**
     * ShareFtuHeader gets an empty lambda, so whatever that argument would trigger does nothing
     * here.
     */
    internal var lambda_3: @Composable () -> Unit = {
        ShareFtuHeader({})
    }
}
