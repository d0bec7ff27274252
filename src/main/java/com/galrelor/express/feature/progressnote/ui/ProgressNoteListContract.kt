/*
 * Single-method interface whose implementers react to a click identified by its string id.
 */
package com.galrelor.express.feature.progressnote.ui

interface ProgressNoteListContract {
    fun onClicked(id: String)
}
