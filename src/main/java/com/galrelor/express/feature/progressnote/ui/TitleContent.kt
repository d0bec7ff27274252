/*
 * Lays out the top bar title as a full-width row. The title is bold, aligned to the start and
 * vertically centred, and for progress notes only it is followed by a BetaChip.
 */
package com.galrelor.express.feature.progressnote.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.galrelor.express.feature.progressnote.models.NoteType

@Composable
internal fun TitleContent(topbarTitle: String, noteType: NoteType) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = topbarTitle,
            fontWeight = FontWeight.Bold,
        )
        // Other note types get only the title. The 8 dp spacer is added together with the chip, so
        // no trailing gap appears without it.
        if (noteType is NoteType.ProgressNote) {
            Spacer(modifier = Modifier.width(8.dp))
            BetaChip()
        }
    }
}
