/*
 * Lays out a raised toolbar of bold, italic and underline toggle buttons bound to a RichTextState,
 * then a text length indicator. On each composition the row reads the state's current span style
 * and compares it with one attribute per button to decide which buttons to highlight. A click
 * toggles a SpanStyle that sets only that one attribute, so toggling one style leaves the others
 * alone. currentLength is handed to TextLengthIndicator as it is, and nothing in this row writes
 * to it.
 */
package com.galrelor.express.feature.progressnote.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.galrelor.express.R
import com.mohamedrejeb.richeditor.model.RichTextState

@Composable
fun RichTextStyleRow(
    modifier: Modifier = Modifier,
    state: RichTextState,
    currentLength: MutableIntState,
) {
    // Padding is 0dp horizontally and 2dp vertically, which leaves room above and below for the
    // 4dp elevation shadow.
    Surface(
        modifier.padding(0.dp, vertical = 2.dp),
        shape = RectangleShape,
        elevation = 4.dp,
    ) {
        Row(
            modifier = Modifier
                .padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // These are exact equality checks. A weight of FontWeight.SemiBold, or a decoration
            // that combines Underline with LineThrough, does not equal the value being tested, so
            // the matching button shows as not selected.
            val isBold = state.currentSpanStyle.fontWeight == FontWeight.Bold
            val isItalic = state.currentSpanStyle.fontStyle == FontStyle.Italic
            val isUnderline = state.currentSpanStyle.textDecoration == TextDecoration.Underline

            // The SpanStyle sets only fontWeight and leaves every other field unset, so the toggle
            // changes only the weight.
            RichTextStyleButton(
                onClick = {
                    state.toggleSpanStyle(
                        SpanStyle(
                            fontWeight = FontWeight.Bold,
                        ),
                    )
                },
                icon = ImageVector.vectorResource(id = R.drawable.ic_rich_text_bold),
                modifier = Modifier.testTag("BoldButton"),
                isSelected = isBold,
            )

            // A 4dp spacer sits between buttons but none before the indicator. With
            // Arrangement.Start, the indicator comes straight after the underline button.
            Spacer(Modifier.size(4.dp))

            RichTextStyleButton(
                onClick = {
                    state.toggleSpanStyle(
                        SpanStyle(
                            fontStyle = FontStyle.Italic,
                        ),
                    )
                },
                icon = ImageVector.vectorResource(id = R.drawable.ic_rich_text_italic),
                modifier = Modifier.testTag("ItalicButton"),
                isSelected = isItalic,
            )

            Spacer(Modifier.size(4.dp))

            RichTextStyleButton(
                onClick = {
                    state.toggleSpanStyle(
                        SpanStyle(
                            textDecoration = TextDecoration.Underline,
                        ),
                    )
                },
                icon = ImageVector.vectorResource(id = R.drawable.ic_rich_text_underline),
                modifier = Modifier.testTag("UnderlineButton"),
                isSelected = isUnderline,
            )

            // The literal 1000 is passed positionally after currentLength.
            TextLengthIndicator(
                modifier = Modifier
                    .align(Alignment.CenterVertically),
                currentLength,
                1000,
            )
        }
    }
}
