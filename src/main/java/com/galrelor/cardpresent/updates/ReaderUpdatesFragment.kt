/*
 * Drives a reader-update screen: once the view exists it gets a fragment-scoped
 * ReaderUpdatesViewModel, observes the found update and the install state, and then asks the view
 * model to check for updates. A non-null update starts installation at once, while a null one is
 * reported to the contract as onUpdateAvailable. Install progress is shown in statusText. The end
 * of installation is reported to the contract as onUpdateFailed or onUpdateAvailable, depending on
 * whether an error came back.
 */
package com.galrelor.cardpresent.updates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.galrelor.cardpresent.common.ContractFragment
import com.galrelor.cardpresent.connect.ConnectState
import com.galrelor.cardpresent.databinding.ReaderUpdatesBinding
import com.galrelor.cardpresent.interfaces.Update as ReaderUpdate
import com.galrelor.cardpresent.R.string as Strings

/**
 * Fragment for managing card payment reader updates
 */
class ReaderUpdatesFragment : ContractFragment() {

    companion object {
        fun create() = ReaderUpdatesFragment()
    }

    private lateinit var viewModel: ReaderUpdatesViewModel
    private lateinit var binding: ReaderUpdatesBinding

    private fun observeTerminalUpdate() {
        viewModel.updateState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ConnectState.Idle -> {
                    binding.statusText.text = getString(Strings.updating)
                }
                is ConnectState.Progress -> {
                    // Progress is a fraction scaled to a whole percent, for example 0.426 becomes
                    // 42 after truncation.
                    binding.statusText.text = getString(Strings.updating_progress, (state.progress * 100).toInt())
                }
                is ConnectState.Failure -> {
                    // A Failure with a null error is how the view model marks an install that
                    // finished without an error.
                    if (state.error != null) {
                        (contract as UpdateListener?)?.onUpdateFailed()
                    } else {
                        (contract as UpdateListener?)?.onUpdateAvailable()
                    }
                }
            }
        }
    }


    private fun onUpdateResult(update: ReaderUpdate?) {
        if (update == null) {
            (contract as UpdateListener?)?.onUpdateAvailable()
        } else {
            viewModel.installUpdate()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ReaderUpdatesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(ReaderUpdatesViewModel::class.java)

        viewModel.availableUpdate.observe(viewLifecycleOwner) { onUpdateResult(it) }

        observeTerminalUpdate()

        viewModel.checkForUpdates()
    }
}
