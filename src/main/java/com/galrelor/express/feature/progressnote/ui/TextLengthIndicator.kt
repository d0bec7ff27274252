/*
 * Shows a small right-aligned label with the number of characters left before maxCounter. It fades
 * in while the text is non-empty and fades out when the text is empty. The remaining count is kept
 * in local remembered state. An effect recomputes it whenever currentLength changes, and the label
 * formats it through a string resource.
 */
package com.galrelor.express.feature.progressnote.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galrelor.express.R

@Composable
fun TextLengthIndicator(
    modifier: Modifier = Modifier,
    currentLength: MutableState<Int>,
    maxCounter: Int
) {
    // Starts at 0 and only the effect below sets it, so the first composition shows 0 until the
    // effect has run.
    val textLengthRemaining = remember { mutableIntStateOf(0) }

    // Keyed on the length value, so it reruns on each change; for example, maxCounter 200 and
    // length 15 give 185. Nothing clamps the result, so it goes negative once the length passes
    // maxCounter.
    LaunchedEffect(currentLength.value) {
        textLengthRemaining.intValue = maxCounter - currentLength.value
    }

    // Visibility depends only on the length being non-zero, so the label stays shown even when no
    // characters remain.
    AnimatedVisibility(
        visible = currentLength.value != 0,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(40.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The test tag lets UI tests find this label.
            Text(
                text = stringResource(R.string.remaining_characters, textLengthRemaining.intValue),
                modifier = Modifier
                    .padding(8.dp)
                    .align(Alignment.CenterVertically)
                    .testTag("TextLengthIndicator"),
                style = TextStyle(
                    color = MaterialTheme.colors.onSurface,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                )
            )
        }
    }
}
