/*
 * Converts progress-note data between API models and app models in both directions, and turns
 * summaries into profile list rows. A response becomes a ProgressNote through toProgressNote,
 * which converts the SOAP part and parses the state string. A ProgressNote goes back out through
 * toProgressNoteRequest.
 */
package com.galrelor.express.feature.progressnote.models

import com.galrelor.express.feature.progressnote.api.models.ProgressNoteRequest
import com.galrelor.express.feature.progressnote.api.models.ProgressNoteResponse
import com.galrelor.express.feature.progressnote.api.models.ProgressNoteSummary

fun ProgressNoteResponse.toProgressNote(): ProgressNote {
    // Missing ids become 0, the same value as ProgressNote's default id.
    val appointmentId = appointmentId ?: 0
    val id = id ?: 0
    val progressNote = progressNote
    val soapNote = soapNote?.toSoapNoteUi()
    // A null state falls back to InProgress, but an unrecognised state string throws inside
    // toProgressNoteState.
    val state = state?.toProgressNoteState() ?: ProgressNoteState.InProgress

    return ProgressNote(appointmentId, id, progressNote, soapNote, state)
}

/**
 * Unsaved is sent as InProgress, because toProgressNoteString only tells Complete apart from
 * everything else.
 */
fun ProgressNote.toProgressNoteRequest(): ProgressNoteRequest = ProgressNoteRequest(
    appointmentId = appointmentId.toInt(),
    progressNote = progressNote,
    soapNote = soapNote?.toSoapNoteRequest(),
    state = state.toProgressNoteString()
)

/**
 * Null SOAP fields are sent as empty strings.
 */
fun SoapNote.toSoapNoteRequest(): com.galrelor.express.feature.progressnote.api.models.SoapNote =
    com.galrelor.express.feature.progressnote.api.models.SoapNote(
        subjective = subjective ?: "",
        objective = objective ?: "",
        assessment = assessment ?: "",
        plan = plan ?: "",
        note = note ?: "",
    )


fun com.galrelor.express.feature.progressnote.api.models.SoapNote.toSoapNoteUi(): SoapNote = SoapNote(
    subjective = subjective,
    objective = objective,
    assessment = assessment,
    plan = plan,
    note = note,
)

fun ProgressNoteState.toProgressNoteString(): String = when (this) {
    ProgressNoteState.Complete -> "Complete"
    else -> "InProgress"
}

/**
 * Throws IllegalArgumentException for any string other than these three exact, case-sensitive
 * names.
 */
fun String.toProgressNoteState(): ProgressNoteState = when (this) {
    "Unsaved" -> ProgressNoteState.Unsaved
    "InProgress" -> ProgressNoteState.InProgress
    "Complete" -> ProgressNoteState.Complete
    else -> throw IllegalArgumentException("Unknown state: $this")
}

/**
 * Missing text fields become empty strings. Only the exact string "Complete" gives Complete, and
 * any other value shows as InProgress.
 */
fun ProgressNoteSummary.toUiModel() = ProfileProgressNoteUiModel(
    id = id.toString(),
    date = createdDateTime ?: "",
    appointmentName = appointmentTypeName ?: "",
    staffName = staffName ?: "",
    appointmentId = appointmentId.toString(),
    status = if (state == "Complete") ProgressNoteState.Complete else ProgressNoteState.InProgress
)
