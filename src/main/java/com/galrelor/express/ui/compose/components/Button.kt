/*
 * Provides two small Material composables: a back-arrow icon button and an outlined button with a
 * text label. Both pass the caller's click handler and Modifier straight to the Material button.
 * This leaves layout and behavior to the caller, while colors and typography come from
 * MaterialTheme.
 */
package com.galrelor.express.ui.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrelor.express.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack

@Composable
fun BackNavigationButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    IconButton(
        modifier = modifier,
        onClick = onClick
    ) {
        // Icon tints with LocalContentAlpha, so providing ContentAlpha.high draws the arrow at
        // full opacity.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = stringResource(R.string.go_back)
            )
        }
    }
}

@Composable
fun OutlinedTextButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = { },
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        border = BorderStroke(2.dp, MaterialTheme.colors.primary),
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = MaterialTheme.colors.primary,
        ),
    ) {
        // The border and content color use primary, but this Text sets onPrimary explicitly, so
        // the label ignores the button's content color.
        Text(
            text = text,
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.button,
        )
    }
}
