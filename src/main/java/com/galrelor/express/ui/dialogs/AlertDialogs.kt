/*
 * Builds and shows non-cancelable AlertDialogs through a set of overloads that pass their work to
 * two builders. The first builder shows a single OK button whose label comes from R.string.ok. The
 * second shows positive and negative buttons with labels the caller supplies. Only the positive
 * button runs the callback, and it dismisses the dialog first. The negative button has no
 * listener, so it only closes the dialog.
 */
package com.galrelor.express.ui.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.galrelor.express.R

object AlertDialogs {
    @JvmStatic
    fun showMessage(context: Context, message: String) {
        // Passes a null title, so the dialog is shown with no title.
        return showMessage(context, null, message);
    }

    @JvmStatic
    fun showMessage(context: Context, title: String?, message: String) {
        // Passes an empty lambda, so OK only dismisses the dialog.
        return showMessage(context, title, message, {});
    }

    @JvmStatic
    fun showMessage(context: Context, message: String, positiveButtonTitle: String, negativeButtonTitle: String, onOkClick: () -> Unit) {
        showMessage(context, null, message, positiveButtonTitle, negativeButtonTitle, onOkClick)
    }

    @JvmStatic
    fun showMessage(context: Context,
                    title: String? = null,
                    message: String,
                    onOkClick: () -> Unit = {}) {
        AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.ok)) { dialog, _ ->
                    dialog.dismiss()
                    onOkClick()
                }.apply {
                    // Sets the title only when one is given, so a null title leaves the dialog
                    // untitled.
                    if (title != null) {
                        setTitle(title)
                    }
                }
                .setCancelable(false)
                .create()
                .show()
    }

    @JvmStatic
    fun showMessage(context: Context,
                    title: String? = null,
                    message: String,
                    positiveButtonTitle: String,
                    negativeButtonTitle: String,
                    onOkClick: () -> Unit) {
        // Non-cancelable, so back presses and outside touches do not close it; only the two
        // buttons do.
        AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(negativeButtonTitle, null)
                .setPositiveButton(positiveButtonTitle) { dialog, _ ->
                    dialog.dismiss()
                    onOkClick()
                }.apply {
                    if (title != null) {
                        setTitle(title)
                    }
                }
                .create()
                .show()
    }
}
