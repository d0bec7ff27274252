/*
 * Shows a connection error alert whose retry button calls the caller-set onRetry callback and
 * whose cancel button only dismisses the dialog.
 */
package com.galrelor.cardpresent.connect

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.newrelic.agent.android.instrumentation.Instrumented
import com.galrelor.cardpresent.R.string as Strings

@Instrumented
internal class ReaderConnectionErrorDialogFragment : DialogFragment() {

    /**
     * Set by the host before the dialog is shown; when it is null, retry just closes the dialog.
     */
    var onRetry: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(Strings.connectionErrorTitle)
            .setMessage(Strings.connectionErrorMessage)
            .setPositiveButton(Strings.retry, ::notifyRetry)
            .setNegativeButton(Strings.cancel, null)
            .create()

    private fun notifyRetry(dialog: DialogInterface, which: Int) {
        onRetry?.invoke()
    }
}
