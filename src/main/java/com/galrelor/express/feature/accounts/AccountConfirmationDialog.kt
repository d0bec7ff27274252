/*
 * Base for account confirmation dialogs. Arguments built by putArgs carry an account key and a
 * shortcut flag. onCreate uses them to find the matching account in the activity-scoped
 * AccountPickerViewModel, then finds the picker fragment by its tag.
 */
package com.galrelor.express.feature.accounts

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.galrelor.express.ui.fragments.ContractDialogFragment

abstract class AccountConfirmationDialog: ContractDialogFragment() {

    var currentAccount: AccountViewModel? = null

    var accountPickerFragment: AccountPickerFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an account id, nothing is looked up and both fields stay null.
        val accountId = arguments?.getString(ARG_ACCOUNT_ID)
                ?: return

        val viewModel = ViewModelProvider(requireActivity(), AccountPickerViewModelFactory(arguments?.getBoolean("arg_shortcut_identifier")
                ?: false))
                .get(AccountPickerViewModel::class.java)
        currentAccount = viewModel.accounts.firstOrNull {
            accountId == getId(it)
        }

        // If no account matches the key, the dialog closes itself and skips the fragment lookup.
        currentAccount ?: run {
            dismiss()
            return
        }

        accountPickerFragment = parentFragmentManager.findFragmentByTag(AccountPickerFragment.TAG) as? AccountPickerFragment
    }

    companion object {
        const val ARG_ACCOUNT_ID = "arg_account_id"
        @JvmStatic
        protected fun <T: AccountConfirmationDialog> T.putArgs(account: AccountViewModel): T {
            val bundle = Bundle()
            bundle.putString(ARG_ACCOUNT_ID, getId(account))
            bundle.putBoolean("arg_shortcut_identifier", account.isFromShortcut)
            arguments = bundle
            return this
        }

        /**
         * The key is built from the site and staff ids, so site 5 and staff 12 give "5 - 12".
         */
        fun getId(account: AccountViewModel) = "${account.session.siteID} - ${account.session.staffID}"
    }
}
