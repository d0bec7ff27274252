/*
 * Discards every note type and text value it receives and changes no state at all.
 */
package com.galrelor.express.feature.progressnote.ui

import com.galrelor.express.feature.progressnote.models.NoteType

private object PreviewEditProgressNoteScreenOnNote : (NoteType, String) -> Unit {
    override fun invoke(type: NoteType, newValue: String) = Unit
}
