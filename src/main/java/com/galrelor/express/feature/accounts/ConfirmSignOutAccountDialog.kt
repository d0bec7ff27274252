/*
 * Asks the user to confirm signing out of a listed account. It follows the removal dialog's flow,
 * but the confirm button calls the picker fragment's sign-out handler instead.
 */
package com.galrelor.express.feature.accounts

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import com.galrelor.express.R
import com.galrelor.express.arch.BehaviorLogger

class ConfirmSignOutAccountDialog: AccountConfirmationDialog() {
    companion object {
        fun newInstance(account: AccountViewModel): ConfirmSignOutAccountDialog = ConfirmSignOutAccountDialog().putArgs(account)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext()).apply {
            setMessage(getString(R.string.account_confirm_sign_out_dialog_message, currentAccount?.userName, currentAccount?.siteName))
            setNegativeButton(R.string.cancel, null)
            setPositiveButton(R.string.sign_out_account) { _, _ ->
                currentAccount?.let {
                    BehaviorLogger.logInteraction("MultiLogin", "Sign out of listed account selected")
                    accountPickerFragment?.onConfirmAccountSignedOut(it)
                }
            }
        }.create()
    }
}
