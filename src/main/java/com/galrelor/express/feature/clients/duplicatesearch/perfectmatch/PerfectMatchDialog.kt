/*
 * Fullscreen dialog that lists perfect matches for the client being added. It is built like the
 * duplicate-catch dialog, but uses PerfectMatchAdapter and adds a go-back button. Selecting a row
 * dismisses the dialog and then reports the choice to the host contract.
 */
package com.galrelor.express.feature.clients.duplicatesearch.perfectmatch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galrelor.express.R
import com.galrelor.express.databinding.DialogPerfectMatchBinding
import com.galrelor.express.feature.clients.duplicatesearch.DuplicateSearchContract
import com.galrelor.express.feature.clients.duplicatesearch.DuplicateSearchRequest
import com.galrelor.express.ui.dialogs.FullscreenDialog

class PerfectMatchDialog : FullscreenDialog() {
    override fun onCreateDialogView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: DialogPerfectMatchBinding = DialogPerfectMatchBinding.inflate(inflater, container, false)
        toolbar.title = getString(R.string.perfect_match_header)

        val perfectMatches = (contract as DuplicateSearchContract).matches(DuplicateSearchRequest.PerfectMatch)
        val newClient = (contract as DuplicateSearchContract).clientToAdd()

        binding.perfectMatches.adapter = PerfectMatchAdapter(perfectMatches, newClient) {
            // Dismiss runs first, and the safe call means nothing is reported if contract has
            // become null.
            dismiss()
            (contract as DuplicateSearchContract?)?.onClientSelected(it)
        }

        binding.goBackButton.setOnClickListener {
            // Going back only dismisses, so the contract receives no selection callback.
            dismiss()
        }

        return binding.root
    }

    companion object {
        fun newInstance(): PerfectMatchDialog {
            return PerfectMatchDialog()
        }
    }

}
