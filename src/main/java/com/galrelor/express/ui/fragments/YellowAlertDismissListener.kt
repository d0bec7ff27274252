/*
 * Dismiss callback for a client's yellow-alert dialog: it saves only when the dialog text differs
 * from the alert captured before editing, and always clears the fragment's dialog reference.
 */
package com.galrelor.express.ui.fragments

import com.galrelor.express.ui.dialogs.FullscreenDialog
import com.galrelor.express.ui.viewmodels.ClientVM

class YellowAlertDismissListener(private val fragment: ClientProfileFragment, private val originalAlert: String?, private val client: ClientVM) : FullscreenDialog.DialogDismissListener {
    override fun onDismiss() {
        if (originalAlert != fragment.openDialog?.text) {
            client.yellowAlert.set(fragment.openDialog?.text)
            fragment.saveClientAlerts()
        }
        fragment.openDialog = null
    }
}
