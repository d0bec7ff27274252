/*
 * Shows the duplicate-catch matches for a client about to be added in a fullscreen dialog. The
 * host contract supplies both the matches and the new client. Picking a row closes the dialog and
 * hands the result back to that contract.
 */
package com.galrelor.express.feature.clients.duplicatesearch.duplicatecatch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galrelor.express.R
import com.galrelor.express.databinding.DialogDuplicateCatchBinding
import com.galrelor.express.feature.clients.duplicatesearch.DuplicateSearchAdapter
import com.galrelor.express.feature.clients.duplicatesearch.DuplicateSearchContract
import com.galrelor.express.feature.clients.duplicatesearch.DuplicateSearchRequest
import com.galrelor.express.ui.dialogs.FullscreenDialog

class DuplicateCatchDialog : FullscreenDialog() {
    override fun onCreateDialogView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: DialogDuplicateCatchBinding = DialogDuplicateCatchBinding.inflate(inflater, container, false)
        toolbar.title = getString(R.string.duplicate_catch_header)

        // The cast requires the host's contract to implement DuplicateSearchContract.
        val duplicateMatches = (contract as DuplicateSearchContract).matches(DuplicateSearchRequest.DuplicateCatch)
        val newClient = (contract as DuplicateSearchContract).clientToAdd()

        binding.duplicateMatches.adapter = DuplicateSearchAdapter(duplicateMatches, newClient) {
            // The dialog is dismissed before the selection is reported. The nullable cast with a
            // safe call skips the report if contract is null by then.
            dismiss()
            (contract as DuplicateSearchContract?)?.onClientSelected(it)
        }
        return binding.root
    }

    companion object {
        fun newInstance(): DuplicateCatchDialog {
            return DuplicateCatchDialog()
        }
    }

}
