/*
 * Draws the list tiles for client form previews, one composable for completed forms and one for
 * incomplete ones, each a Card holding a Row with an icon, a weighted text column and a trailing
 * action area. The tiles hold no state; every user tap becomes a ClientFormAction passed to the
 * caller's actionHandler. ClientFormFlags decide whether the card itself reacts to taps and which
 * trailing control appears. FormSourceType decides whether a client name line is shown, and the
 * date line comes from ClientFormUtils.formatLegacyDateTime applied to submissionDate.
 */
package com.galrelor.ixreza.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrelor.ixreza.domain.FormSourceType
import com.galrelor.ixreza.ui.ClientFormFlags
import com.galrelor.ixreza.ui.ClientFormUtils
import com.galrelor.ixreza.ui.IxreZaStrings
import com.galrelor.ixreza.ui.IconResources
import com.galrelor.ixreza.ui.theme.listDividerDark
import com.galrelor.ixreza.ui.theme.secondaryVariant
import com.galrelor.ixreza.domain.ClientFormPreview

/**
 * UI composable for a completed client form tile
 */
@Composable
fun CompletedFormTile(
    form: ClientFormPreview,
    permissions: ClientFormFlags,
    source: FormSourceType,
    actionHandler: (ClientFormAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // The whole completed card is tappable only when permissions.canOpen is true, and a tap sends
    // ViewForm with the form id. When canOpen is false, clickable is disabled and taps on the card
    // do nothing.
    Card(modifier = modifier
        .background(MaterialTheme.colors.surface)
        .fillMaxWidth()
        .clickable(
            enabled = permissions.canOpen,
            onClick = { actionHandler(ClientFormAction.ViewForm(form.id)) }
        ),
        elevation = 4.dp
    ) {
        Row(
            modifier = Modifier.padding(start = 8.dp, end = 8.dp, top = 16.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // align(Alignment.Top) overrides the Row's CenterVertically for this icon alone, so it
            // stays beside the title even when the text column grows to three lines; the 4dp top
            // padding nudges it down toward the title text.
            Icon(
                painter = painterResource(IconResources.iconEdit),
                tint = listDividerDark,
                contentDescription = stringResource(id = IxreZaStrings.completedFormIcon),
                modifier = Modifier
                    .align(Alignment.Top)
                    .padding(top = 4.dp)
                    .alignByBaseline()
            )
            // weight(1f) gives the column all width left after the icon and the trailing box,
            // which pushes the box to the end of the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp)
                    .align(Alignment.Top),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // with(this@Row) is needed because ColumnScope has no alignByBaseline, so the
                // modifier is taken from the enclosing RowScope.
                Text(
                    text = form.name,
                    modifier = with(this@Row) { Modifier.alignByBaseline() },
                    style = MaterialTheme.typography.subtitle1,
                    color = MaterialTheme.colors.onSurface
                )

                Spacer(modifier = Modifier.height(4.dp))

                // The client name line appears only for the CLASS source. trim() drops whitespace
                // at either end of the formatted string, which matters when a name part is empty.
                if (source == FormSourceType.CLASS) {
                    Text(
                        text = stringResource(id = IxreZaStrings.clientName, form.clientFirst, form.clientLast)
                            .trim(),
                        style = MaterialTheme.typography.body2,
                        color = MaterialTheme.colors.onSurface
                    )
                }

                // The formatted submission date fills the completedOn string resource.
                Text(
                    text = stringResource(
                        id = IxreZaStrings.completedOn,
                        ClientFormUtils.formatLegacyDateTime(form.submissionDate)
                    ),
                    style = MaterialTheme.typography.body2,
                    color = MaterialTheme.colors.onSurface
                )
            }
            Box(
                modifier = Modifier.wrapContentSize(Alignment.CenterEnd)
            ) {
                // The menu shows when either flag is true. With canOpen false and
                // hasCompletedFormOptions false, the box stays empty and the card is not tappable
                // either, so the tile is display only.
                if (permissions.canOpen || permissions.hasCompletedFormOptions) {
                    CompletedClientFormDropdown(form, permissions, actionHandler)
                }
            }
        }
    }
}

/**
 * UI composable for an incomplete client form tile
 */
@Composable
fun IncompleteFormTile(
    form: ClientFormPreview,
    permissions: ClientFormFlags,
    source: FormSourceType,
    actionHandler: (ClientFormAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // Unlike the completed tile, this card has no clickable, so an incomplete form can be opened
    // only through the trailing control.
    Card(modifier = modifier
        .background(MaterialTheme.colors.surface)
        .fillMaxWidth(),
        elevation = 4.dp
    ) {
        Row(
            modifier = Modifier.padding(start = 8.dp, end = 8.dp, top = 16.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Icon(
                painter = painterResource(IconResources.iconBack),
                tint = secondaryVariant,
                contentDescription = stringResource(id = IxreZaStrings.incompleteFormIcon),
                modifier = Modifier
                    .align(Alignment.Top)
                    .padding(top = 4.dp)
                    .alignByBaseline()
            )
            // This column has no align(Top), so the Row's CenterVertically centres it while the
            // icon stays pinned to the top.
            Column(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = form.name,
                    modifier = with(this@Row) { Modifier.alignByBaseline() },
                    style = MaterialTheme.typography.subtitle1,
                    color = MaterialTheme.colors.onSurface
                )

                Spacer(modifier = Modifier.height(4.dp))

                if (source == FormSourceType.CLASS) {
                    Text(
                        text = stringResource(id = IxreZaStrings.clientName, form.clientFirst, form.clientLast)
                            .trim(),
                        style = MaterialTheme.typography.body2,
                        color = MaterialTheme.colors.onSurface
                    )
                }

                // The same submissionDate is used here but shown with the incompleteOn string.
                Text(
                    text = stringResource(
                        id = IxreZaStrings.incompleteOn,
                        ClientFormUtils.formatLegacyDateTime(form.submissionDate)
                    ),
                    style = MaterialTheme.typography.body2,
                    color = MaterialTheme.colors.onSurface
                )
            }
            Box(
                modifier = Modifier.wrapContentSize(Alignment.CenterEnd)
            ) {
                // The options menu takes priority. The single Complete button appears only when
                // there are no options but canOpen is true, and neither flag leaves the box empty.
                // The button sends OpenForm with form.formUrl, while ViewForm on the completed
                // tile carries form.id.
                if (permissions.hasIncompleteFormOptions) {
                    IncompleteClientFormDropdown(form, permissions, actionHandler)
                } else if (permissions.canOpen) {
                    SingleOptionButton(
                        actionText = stringResource(id = IxreZaStrings.completeAction),
                        onClick = { actionHandler(ClientFormAction.OpenForm(form.formUrl)) }
                    )
                }
            }
        }
    }
}

/**
 * UI composable for a single option button
 */
@Composable
fun SingleOptionButton(actionText: String, onClick: () -> Unit) {
    // onClick is passed through unchanged to the TextButton.
    TextButton(onClick = onClick) {
        // The label uses the theme's primary colour rather than the onSurface colour of the tile
        // text.
        Text(text = actionText, color = MaterialTheme.colors.primary)
    }
}
