/*
 * Fills a lazy list with five edit cards, one per section of a SoapNote, in a fixed order. Each
 * card shows its section's text and passes its own NoteType to onEdit when edited.
 */
package com.galrelor.express.feature.progressnote.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrelor.express.R
import com.galrelor.express.feature.progressnote.models.NoteType
import com.galrelor.express.feature.progressnote.models.SoapNote

/**
 * Implements the function type, so callers can invoke an instance on a LazyListScope; each call
 * appends the five items.
 */
private class SoapNoteItems(
    private val soapNote: SoapNote?,
    private val onEdit: (NoteType) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // The 8dp spacer shares the first item, so the gap scrolls with the Subjective card.
        scope.item {
            Spacer(modifier = Modifier.size(8.dp))
            // A null soapNote or null field shows an empty description rather than hiding the
            // card.
            SoapCard(
                title = stringResource(R.string.subjective),
                description = soapNote?.subjective ?: "",
                NoteType.SoapNote.Subjective,
                onEdit = { type -> onEdit(type) }
            )
        }

        scope.item {
            SoapCard(
                title = stringResource(R.string.objective),
                description = soapNote?.objective ?: "",
                NoteType.SoapNote.Objective,
                onEdit = { type -> onEdit(type) }
            )
        }

        scope.item {
            SoapCard(
                title = stringResource(R.string.assessment),
                description = soapNote?.assessment ?: "",
                NoteType.SoapNote.Assessment,
                onEdit = { type -> onEdit(type) }
            )
        }

        scope.item {
            SoapCard(
                title = stringResource(R.string.plan),
                description = soapNote?.plan ?: "",
                NoteType.SoapNote.Plan,
                onEdit = { type -> onEdit(type) }
            )
        }

        // The last card shows the note field under the additional-note title, tagged
        // NoteType.SoapNote.Note.
        scope.item {
            SoapCard(
                title = stringResource(R.string.additional_note),
                description = soapNote?.note ?: "",
                NoteType.SoapNote.Note,
                onEdit = { type -> onEdit(type) }
            )
        }
    }
}
