/*
 * When a fullscreen dialog closes, compares the fragment's open dialog text with the notes
 * captured beforehand, writes and saves the notes only when they changed, then clears the
 * fragment's dialog reference.
 */
package com.galrelor.express.ui.fragments

import com.galrelor.express.ui.dialogs.FullscreenDialog
import com.galrelor.express.ui.viewmodels.ClientVM

class ClientNotesDismissListener(
    private val fragment: ClientProfileFragment,
    private val clientNotes: String?,
    private val client: ClientVM
) : FullscreenDialog.DialogDismissListener {
    override fun onDismiss() {
        val currentText = fragment.openDialog?.text
        // Example: notes null with text "" is treated as unchanged, but notes "a" with text null
        // is saved as null.
        if (clientNotes == null && currentText?.isNotEmpty() == true || (clientNotes != null && clientNotes != currentText)) {
            client.notes.set(fragment.openDialog?.text)
            fragment.saveClient()
        }
        fragment.openDialog = null
    }
}
