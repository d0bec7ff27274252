/*
 * Shows a two-button alert asking the user to confirm skipping, and reports only a positive answer
 * through the confirmSkipListener lambda. The listener is a plain property and is not saved with
 * the fragment, so after the dialog is recreated it holds the empty default until the host assigns
 * it again.
 */
package com.galrelor.cardpresent.tutorial

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class ConfirmSkipDialogFragment : DialogFragment() {

    // default listener, no action
    var confirmSkipListener: () -> Unit = {}

    /**
     * Builds the dialog from string resources each time it is created. The negative button has a
     * null listener, so it only dismisses the dialog and never calls back.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(getString(com.galrelor.cardpresent.R.string.cp_dialog_confirm_skip_title))
            .setMessage(com.galrelor.cardpresent.R.string.cp_dialog_confirm_skip_description)
            .setPositiveButton(
                com.galrelor.cardpresent.R.string.cp_dialog_confirm_skip_positive_btn,
                ::onConfirmClicked
            )
            .setNegativeButton(com.galrelor.cardpresent.R.string.cp_dialog_confirm_skip_negative_btn, null)
            .create()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Matches the DialogInterface.OnClickListener shape so it can be passed as a method reference.
     * Both arguments are ignored, and the listener is read at click time, so one assigned after
     * creation still applies.
     */
    private fun onConfirmClicked(di: DialogInterface, i: Int) {
        confirmSkipListener()
    }

}
