/*
 * Draws a centred empty state: a delete icon, a shared title, and a message picked by the
 * FormSourceType passed in. The caller's modifier positions the column and is reused, with top
 * padding, on both texts.
 */
package com.galrelor.ixreza.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import com.galrelor.ixreza.domain.FormSourceType
import com.galrelor.ixreza.ui.IxreZaStrings
import com.galrelor.ixreza.ui.IconResources

@Composable
fun IxreZaEmpty(source: FormSourceType, modifier: Modifier) {
    Column(
        modifier = modifier.padding(
            horizontal = 40.dp,
            vertical = 52.dp,
        ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Decorative only; the null contentDescription leaves the texts to carry the meaning for
        // accessibility.
        Icon(
            painter = painterResource(id = IconResources.iconDelete),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = MaterialTheme.colors.onSurface
        )
        Text(
            text = stringResource(id = IxreZaStrings.emptyTitle),
            modifier = modifier
                .padding(top = 8.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
        // The when is used as a value and has no else branch, so it must cover every
        // FormSourceType; adding a new source will not compile until it gets a message here.
        Text(
            text = stringResource(
                id = when (source) {
                    FormSourceType.APPOINTMENT -> IxreZaStrings.emptyAppointmentMessage
                    FormSourceType.CLASS -> IxreZaStrings.emptyClassMessage
                    FormSourceType.CLIENT -> IxreZaStrings.emptyClientMessage
                }
            ),
            modifier = modifier
                .padding(top = 8.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2
        )
    }
}
