/*
 * Holds the navigation route strings for the progress-note and SOAP-note screens.
 */
package com.galrelor.express.feature.progressnote.ui

import com.galrelor.express.feature.progressnote.models.NoteType

sealed class ProgressNoteScreen(val route: String) {
    object EditProgressNote: ProgressNoteScreen("EditProgressNote")
    object EditSoapNote: ProgressNoteScreen("EditNote/{noteType}") {
        /**
         * Fills the {noteType} placeholder with the enum constant's name to give a concrete route.
         */
        fun withNoteType(noteType: NoteType) = "EditNote/${noteType.name}"
    }
    object SoapNoteDetails: ProgressNoteScreen("SoapNoteDetails")
}
