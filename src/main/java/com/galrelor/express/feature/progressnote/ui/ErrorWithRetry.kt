/*
 * Draws an error block with a caution icon, a title and a body line from string resources, and a
 * text-styled button whose click runs the given action. The caller's modifier sets size and
 * placement. The column then adds its own 40 dp horizontal and 52 dp vertical padding after it,
 * and centers every child horizontally.
 */
package com.galrelor.express.feature.progressnote.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galrelor.express.R

@Composable
fun ErrorWithRetry(modifier: Modifier, action: () -> Unit) {
    Column(
        modifier = modifier
            .padding(horizontal = 40.dp, vertical = 52.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The null contentDescription marks the icon as decorative, so accessibility services rely
        // on the title text below instead.
        Icon(
            painter = painterResource(id = R.drawable.ic_caution_outline),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = MaterialTheme.colors.onSurface
        )
        Text(
            text = stringResource(id = R.string.list_error_title),
            modifier = Modifier.padding(top = 8.dp),
            textAlign = TextAlign.Center,
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.h6
        )
        Text(
            text = stringResource(id = R.string.list_error_body),
            modifier = Modifier.padding(top = 8.dp),
            textAlign = TextAlign.Center,
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body2
        )
        // textButtonColors leaves the button without a filled background and tints the label with
        // the secondary color. wrapContentWidth keeps the button only as wide as its label, so it
        // stays centered rather than stretching across the column.
        Button(
            onClick = { action() },
            colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.secondary),
            modifier = Modifier
                .wrapContentWidth()
                .padding(top = 8.dp)
        ) {
            Text(text = stringResource(id = R.string.list_retry_button))
        }
    }
}
