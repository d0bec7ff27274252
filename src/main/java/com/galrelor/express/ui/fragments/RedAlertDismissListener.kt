/*
 * When a fullscreen dialog closes, compares the fragment's open dialog text with the red alert
 * captured beforehand, writes and saves the alerts only when they changed, then clears the
 * fragment's dialog reference.
 */
package com.galrelor.express.ui.fragments

import com.galrelor.express.ui.dialogs.FullscreenDialog
import com.galrelor.express.ui.viewmodels.ClientVM

class RedAlertDismissListener(
    private val fragment: ClientProfileFragment,
    private val redAlert: String?,
    private val client: ClientVM
) : FullscreenDialog.DialogDismissListener {
    override fun onDismiss() {
        val currentText = fragment.openDialog?.text
        // Example: alert null with text "" is treated as unchanged, but alert "a" with text null
        // is saved as null.
        if (redAlert == null && currentText?.isNotEmpty() == true || (redAlert != null && redAlert != currentText)) {
            client.redAlert.set(fragment.openDialog?.text)
            fragment.saveClientAlerts()
        }
        fragment.openDialog = null
    }
}
