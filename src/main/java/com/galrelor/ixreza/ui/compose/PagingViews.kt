/*
 * Renders the loading and error states of paged content, either as rows inside a list or as a view
 * filling whatever area the caller sizes; the spinners use the theme's secondary color.
 */
package com.galrelor.ixreza.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrelor.ixreza.R

@Composable
fun ErrorItem(message: String, modifier: Modifier = Modifier, onClickRetry: () -> Unit) {
    // The 16dp padding is added after the caller's modifier, so it sits inside any size or
    // background the caller set.
    Row(
        modifier = modifier.padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives the message all the width the button leaves, and maxLines = 1 keeps a
        // long message on a single line.
        Text(
            text = message,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colors.onSurface,
            maxLines = 1,
            style = MaterialTheme.typography.body1
        )
        androidx.compose.material.TextButton(
            onClick = { onClickRetry.invoke() }
        ) {
            Text(text = stringResource(R.string.forms_reload))
        }
    }
}

@Composable
fun LoadingItem() {
    // fillMaxWidth followed by wrapContentWidth makes the indicator take the full row width but
    // draw at its own size, centered in that width.
    CircularProgressIndicator(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .wrapContentWidth(Alignment.CenterHorizontally),
        color = MaterialTheme.colors.secondary
    )
}

@Composable
fun LoadingView(modifier: Modifier = Modifier) {
    // The background comes after the caller's modifier, so it fills whatever size the caller
    // gives, and the Box centers the spinner in it.
    Box(
        modifier = modifier.background(MaterialTheme.colors.background),
        contentAlignment = Alignment.Center
    ) {
        Column(
            Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                color = MaterialTheme.colors.secondary
            )
        }
    }
}
