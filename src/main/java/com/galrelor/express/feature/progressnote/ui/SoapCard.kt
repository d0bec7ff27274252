/*
 * Draws one tappable card for a note section, with a title, a trailing arrow icon and a short
 * plain-text preview of the section's content. Tapping the card or the icon calls onEdit with the
 * card's noteType, so the caller can tell which section to open. An empty description is swapped
 * for a "none" string resource, and any other description is stripped of HTML before display. Two
 * previews render the card under ExpressTheme, one with plain text and one with HTML markup.
 */
package com.galrelor.express.feature.progressnote.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import com.galrelor.express.R
import com.galrelor.express.feature.progressnote.models.NoteType
import com.galrelor.express.ui.compose.PreviewThemes
import com.galrelor.express.ui.compose.theme.ExpressTheme
import androidx.compose.material.icons.Icons
import ui.icons.ArrowIcons

@Composable
fun SoapCard(
    title: String,
    description: String,
    noteType: NoteType,
    modifier: Modifier = Modifier,
    onEdit: (NoteType) -> Unit
) {
    // Descriptions may contain HTML markup; show them as plain text
    val text = if (description.isEmpty()) {
        // Only an exactly empty string takes this branch; whitespace-only text still goes through
        // the HTML conversion below.
        stringResource(id = R.string.none)
    } else {
        // toString keeps only the characters, so bold and heading styling is dropped, while br and
        // block tags turn into newline characters that count toward the four-line limit below.
        HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
    }

    // The whole card is clickable, so a tap anywhere on it reports this card's noteType through
    // onEdit.
    Card(
        modifier = modifier
            .padding(vertical = 8.dp)
            .clickable { onEdit(noteType) },
        shape = RectangleShape,
        elevation = 2.dp,
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = title,
                    color = MaterialTheme.colors.onSurface,
                    style = TextStyle(
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 16.sp,
                        color = colorResource(id = R.color.grayDark),
                    )
                )
                // The weighted spacer takes up the free width, pushing the icon to the row's end
                // whatever the title's length.
                Spacer(modifier = Modifier.weight(1f))
                // The icon has its own clickable with the same callback, and it reuses the title
                // as its accessibility description.
                Icon(
                    imageVector = ArrowIcons.getKeyboardArrowRight(Icons.AutoMirrored.Filled),
                    contentDescription = title,
                    modifier = Modifier
                        .size(width = 32.dp, height = 40.dp)
                        .clickable { onEdit(noteType) },
                    tint = MaterialTheme.colors.primary
                )
            }
            // Long notes are cut at four lines and end in an ellipsis, so the card shows only the
            // start of the text.
            Text(
                text = text,
                style = TextStyle(
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    color = colorResource(id = R.color.grayLight),
                    lineHeight = 19.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 4
            )

        }
    }
}

@PreviewThemes
@Composable
private fun PreviewSoapCard() {
    ExpressTheme {
        SoapCard(
            title = "Subjective",
            description = "Alex came in and was telling us about their goals.",
            noteType = NoteType.SoapNote.Subjective
        ) { }
    }
}

/**
 * The br and h3 tags in this description produce extra line breaks, which shows the four-line
 * cut-off sooner than plain text would.
 */
@PreviewThemes
@Composable
private fun PreviewSoapCardWithHtml() {
    ExpressTheme {
        SoapCard(
            title = "Subjective",
            description = "Alex came in and was telling us about their goals.<br/><b>Assoult</b> of wme?" +
                    "<br/><br/><h3>You need to get that</h3> checked out",
            noteType = NoteType.SoapNote.Subjective
        ) { }
    }
}
