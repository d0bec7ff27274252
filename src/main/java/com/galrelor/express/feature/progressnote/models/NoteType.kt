/*
 * Models the kinds of note: the five SOAP sections and a whole progress note. Each kind has a
 * fixed name that valueOf turns back into the same object, and the SOAP sections also supply
 * localized labels for Compose.
 */
package com.galrelor.express.feature.progressnote.models

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.galrelor.express.R

sealed class NoteType {
    abstract val name: String

    sealed class SoapNote : NoteType() {
        object Subjective : SoapNote()

        object Objective : SoapNote()

        object Assessment : SoapNote()

        object Plan : SoapNote()

        object Note : SoapNote()

        /**
         * This when needs no else because SoapNote is sealed, so adding a section fails to compile
         * until it is named here.
         */
        override val name: String
            get() = when (this) {
                Subjective -> "Subjective"
                Objective -> "Objective"
                Assessment -> "Assessment"
                Plan -> "Plan"
                Note -> "Note"
            }

        /**
         * Reads LocalContext, so it can only be called during composition, and Note shows the
         * additional_note string.
         */
        @Composable
        fun toDisplayString() = when (this) {
            is Subjective -> LocalContext.current.getString(R.string.subjective)
            is Objective -> LocalContext.current.getString(R.string.objective)
            is Assessment -> LocalContext.current.getString(R.string.assessment)
            is Plan -> LocalContext.current.getString(R.string.plan)
            is Note -> LocalContext.current.getString(R.string.additional_note)
        }
    }

    object ProgressNote : NoteType() {
        override val name: String
            get() = "ProgressNote"
    }

    companion object {
        /**
         * Unlike the sealed whens, this one has an else, so a new kind compiles but throws
         * IllegalArgumentException until it is added here.
         */
        fun valueOf(noteType: String) = when (noteType) {
            SoapNote.Subjective.name -> SoapNote.Subjective
            SoapNote.Objective.name -> SoapNote.Objective
            SoapNote.Assessment.name -> SoapNote.Assessment
            SoapNote.Plan.name -> SoapNote.Plan
            ProgressNote.name -> ProgressNote
            SoapNote.Note.name -> SoapNote.Note
            else -> throw IllegalArgumentException("Unknown NoteType: $noteType")
        }
    }
}
