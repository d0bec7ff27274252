/*
 * Shows the stored sessions as a list and passes each user action on an entry to the host
 * contract. onViewCreated reads the shortcut flag from the arguments and gets an activity-scoped
 * view model with it, and each list that view model emits gets a new adapter. Sign-out and removal
 * first open a confirmation dialog, which calls back into the matching onConfirm method. That
 * method updates the adapter's list and row in place, then tells the contract. Pinning shows the
 * loading state until the home-screen pin finishes.
 */
package com.galrelor.express.feature.accounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.galrelor.express.databinding.FragmentAccountPickerBinding
import com.galrelor.express.feature.shortcuts.ShortcutController
import com.galrelor.express.ui.fragments.ContractFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AccountPickerFragment : ContractFragment<ManageAccountsContract>() {

    private lateinit var binding: FragmentAccountPickerBinding
    private lateinit var adapter: AccountAdapter

    companion object {

        const val ARG_SHORTCUT_IDENTIFIER = "arg_shortcut_identifier"

        @JvmStatic
        fun newInstance(isFromShortcut: Boolean): AccountPickerFragment {
            val fragment = AccountPickerFragment()
            val args = Bundle()
            args.putBoolean(ARG_SHORTCUT_IDENTIFIER, isFromShortcut)
            fragment.arguments = args
            return fragment
        }

        val TAG: String = AccountPickerFragment::class.java.name
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentAccountPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing key both fall back to false.
        val arg = arguments?.getBoolean(ARG_SHORTCUT_IDENTIFIER) ?: false
        val factory = AccountPickerViewModelFactory(arg)
        // The view model is scoped to the activity, so its loaded list outlives this view, and the
        // factory is only used the first time it is created.
        val vm = ViewModelProvider(requireActivity(), factory).get(AccountPickerViewModel::class.java)
        vm.accountsLiveData.observe(viewLifecycleOwner) { list ->
            adapter = AccountAdapter(this, list)
            binding.accountList.adapter = adapter

            // Notify the contract that the accounts have been loaded.
            contract?.onAccountsLoaded()
        }
    }

    fun onAccountSwitching(vm: AccountViewModel) {
        contract.onAccountSwitching(vm.session, vm.currentSession)
    }

    fun onPinAccount(vm: AccountViewModel) {
        // Main.immediate runs the block at once when already on the main thread, and loading is
        // cleared only after the pin call resumes.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            contract?.setLoading(true)
            ShortcutController.pinSessionToHomeAsync(requireContext(), vm.session).await()
            contract?.setLoading(false)
        }
    }

    fun onAddAccount() {
        contract.onAddAccount()
    }

    fun onAccountSignedOut(vm: AccountViewModel) {
        ConfirmSignOutAccountDialog.newInstance(vm).show(parentFragmentManager, null)
    }

    fun onConfirmAccountSignedOut(vm: AccountViewModel) {
        // Both the row model and its session are marked signed out, so the redrawn row and the
        // contract see the same state.
        vm.signedOut = true
        vm.session.isValidLogin = false
        // indexOf uses data-class equality, so it finds the first entry whose fields all match.
        val index = adapter.accountList.indexOf(vm)
        adapter.notifyItemChanged(index)
        contract.onAccountSignedOut(vm.session)
    }

    fun onAccountSignedOutOfAll() {
        contract.onAccountSignedOutOfAll()
    }

    fun onAccountRemoved(vm: AccountViewModel) {
        ConfirmRemoveAccountDialog.newInstance(vm).show(parentFragmentManager, null)
    }

    fun onConfirmAccountRemoved(vm: AccountViewModel) {
        val index = adapter.accountList.indexOf(vm)
        (adapter.accountList as MutableList).removeAt(index)
        // The same index is used for removal and notification so only that row animates out.
        adapter.notifyItemRemoved(index)
        contract.onAccountRemoved(vm.session)
    }
}
