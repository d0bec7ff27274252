/*
 * Asks the user to confirm disconnecting the reader. Confirming runs the callback given to
 * setOnDisconnect, and the negative button only dismisses.
 */
package com.galrelor.cardpresent.settings

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.galrelor.cardpresent.R.string as Strings

class ReaderDisconnectDialogFragment : DialogFragment() {

    /**
     * Not saved with the fragment, so after recreation it stays null until set again, and
     * confirming then does nothing.
     */
    private var onDisconnect: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(Strings.readerDisconnectPrompt)
            .setPositiveButton(Strings.readerDisconnectConfirm) { _, _ -> onDisconnect?.invoke() }
            .setNegativeButton(Strings.readerDisconnectDismiss, null)
            .create()

    fun setOnDisconnect(onDisconnect: (() -> Unit)?) {
        this.onDisconnect = onDisconnect
    }
}
