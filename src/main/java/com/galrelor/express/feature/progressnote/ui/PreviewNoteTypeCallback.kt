/*
 * A private callback that accepts a NoteType and discards it unused.
 */
package com.galrelor.express.feature.progressnote.ui

import com.galrelor.express.feature.progressnote.models.NoteType

private val PreviewNoteTypeCallback: (NoteType) -> Unit = { }
