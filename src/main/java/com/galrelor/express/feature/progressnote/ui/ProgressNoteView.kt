package com.galrelor.express.feature.progressnote.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrelor.express.R
import com.galrelor.express.feature.progressnote.models.NoteType
import com.galrelor.express.feature.progressnote.models.SoapNote

/**
 * The five SOAP sections of a note as cards, in the order SoapNoteItems gives them (subjective,
 * objective, assessment, plan, additional note); a missing note shows every card empty.
 */
@Composable
fun ProgressNoteView(soapNote: SoapNote?, onEdit: (NoteType) -> Unit) {
    Column {
        Spacer(modifier = Modifier.size(8.dp))
        SoapCard(stringResource(R.string.subjective), soapNote?.subjective ?: "", NoteType.SoapNote.Subjective, onEdit = onEdit)
        SoapCard(stringResource(R.string.objective), soapNote?.objective ?: "", NoteType.SoapNote.Objective, onEdit = onEdit)
        SoapCard(stringResource(R.string.assessment), soapNote?.assessment ?: "", NoteType.SoapNote.Assessment, onEdit = onEdit)
        SoapCard(stringResource(R.string.plan), soapNote?.plan ?: "", NoteType.SoapNote.Plan, onEdit = onEdit)
        SoapCard(stringResource(R.string.additional_note), soapNote?.note ?: "", NoteType.SoapNote.Note, onEdit = onEdit)
    }
}
