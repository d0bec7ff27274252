/*
 * Draws a centred error state: a close icon, a title, a message and a text-styled button that
 * calls action when tapped. The caller's modifier positions the column and is also applied, with
 * extra top padding, to each text and to the button. No error details are passed in, so every
 * failure shows the same fixed title and message, and what the button does is left entirely to the
 * action the caller supplies.
 */
package com.galrelor.ixreza.ui.compose

import androidx.compose.foundation.layout.Arrangement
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
import com.galrelor.ixreza.ui.IxreZaStrings
import com.galrelor.ixreza.ui.IconResources

@Composable
fun IxreZaError(modifier: Modifier, action: () -> Unit) {
    // Same padding and centring as IxreZaEmpty, so the two states line up when swapped.
    Column(
        modifier = modifier.padding(
            horizontal = 40.dp,
            vertical = 52.dp
        ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a null contentDescription, screen readers skip the icon and announce only the title
        // and message below it.
        Icon(
            painter = painterResource(id = IconResources.iconClose),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = MaterialTheme.colors.onSurface
        )
        Text(
            text = stringResource(id = IxreZaStrings.errorTitle),
            modifier = modifier
                .padding(top = 8.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
        Text(
            text = stringResource(id = IxreZaStrings.errorMessage),
            modifier = modifier
                .padding(top = 8.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2
        )
        // textButtonColors keeps the background transparent and tints the content with the primary
        // colour, so this renders as a flat text button rather than a filled one.
        Button(
            onClick = { action.invoke() },
            modifier = modifier
                .wrapContentWidth()
                .padding(top = 8.dp),
            colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.primary),
            content = ComposableSingletonsClientFormError.errorButtonComposable
        )
    }
}
