/*
 * Keeps two shared sample calls of SoapCard. Both pass the title "Sample Title" and the Subjective
 * note type, and both pass an empty trailing lambda, so the card's callback does nothing here.
 */
package com.galrelor.express.feature.progressnote.ui

import androidx.compose.runtime.Composable
import com.galrelor.express.feature.progressnote.models.NoteType

object ComposableSingletonsSoapCard {
    /**
     * The body is one long sentence repeated twice, which gives the card lengthy plain text to lay
     * out.
     */
    internal val lambda1: @Composable () -> Unit = {
        SoapCard(
            "Sample Title",
            "This component is in a detailed, narrative format and describes the patient's self-report of their current status in terms of their current condition/complaint, function, activity level, disability, symptoms, social history, history, This component is in a detailed, narrative format and describes the patient's self-report of their current status in terms of their current condition/complaint, function, activity level, disability, symptoms, social history, history,",
            NoteType.SoapNote.Subjective
        ) { }
    }
    /**
     * This body passes HTML markup instead of plain text. How the tags appear is decided inside
     * SoapCard.
     */
    internal val lambda2: @Composable () -> Unit = {
        SoapCard(
            "Sample Title",
            "<h1>Title</h1><p>This is a <b>bold</b>This component is in a detailed, narrative format and describes the patient's self-report of their current status in.</p>",
            NoteType.SoapNote.Subjective
        ) { }
    }
}
