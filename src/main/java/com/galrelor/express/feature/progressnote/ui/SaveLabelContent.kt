/*
 * Draws the save button's label for progress notes, using the save string in blue when the note is
 * editable and in gray when it is not.
 */
package com.galrelor.express.feature.progressnote.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.galrelor.express.feature.progressnote.models.NoteType

import com.galrelor.express.R

@Composable
internal fun SaveLabelContent(noteType: NoteType, isEditable: Boolean) {
    // For any other note type nothing is drawn, which leaves the button without a label.
    if (noteType is NoteType.ProgressNote) {
        val actionTextColorRes = if (isEditable) R.color.blueLight else R.color.grayLight
        val actionText = stringResource(R.string.save)
        Text(
            actionText,
            color = colorResource(id = actionTextColorRes)
        )
    }
}
