/*
 * Shows a full-screen dialog with a paged list of one client's progress notes. The client id
 * reaches the dialog through the arguments that newInstance sets, and onCreate reads it. The
 * Compose content then uses that id to ask the view model for the paged summaries. Tapping an item
 * launches the add-note contract, and a successful result refreshes the list. onCreate must run
 * before the view is built because both clientId and the launcher are lateinit, and the Activity
 * Result API needs registration before the fragment starts.
 */
package com.galrelor.express.feature.progressnote.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.galrelor.express.R
import com.galrelor.express.databinding.DialogProgressNotesBinding
import com.galrelor.express.feature.progressnote.AddProgressNoteContract
import com.galrelor.express.feature.progressnote.ClientProgressNoteViewModel
import com.galrelor.express.feature.progressnote.api.models.ProgressNoteSummary
import com.galrelor.express.ui.compose.theme.ExpressTheme
import com.galrelor.express.ui.dialogs.FullscreenDialog
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProgressNoteListDialog :
    FullscreenDialog() {

    private val viewModel : ClientProgressNoteViewModel by viewModels()

    private lateinit var clientId: String

    private lateinit var addProgressNoteLauncher: ActivityResultLauncher<AddProgressNoteContract.IntentInput>

    /**
     * This is assigned during composition in onCreateDialogView, and the result callback reads it
     * to refresh the list.
     */
    private lateinit var progressNotesPaged: LazyPagingItems<ProgressNoteSummary>

    companion object {
        private const val CLIENT_ID = "client_id"
        fun newInstance(clientId: String): ProgressNoteListDialog {
            val dialog = ProgressNoteListDialog()
            dialog.arguments = Bundle().apply {
                putString(CLIENT_ID, clientId)
            }
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing client id in the arguments dismisses the dialog, but if the arguments are null
        // then neither branch runs.
        arguments?.let { args ->
            args.getString(CLIENT_ID)?.let {
                clientId = it
            } ?: run {
                dismiss()
            }
        }

        // The isAdded check means the list is refreshed only while the dialog is still attached
        // when the result arrives.
        addProgressNoteLauncher = registerForActivityResult(AddProgressNoteContract()) { isProgressNoteAdded  ->
            if (isProgressNoteAdded && isAdded) {
                progressNotesPaged.refresh()
            }
        }
    }

    override fun onCreateDialogView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view model decides whether the toolbar reads as SOAP notes or progress notes.
        val toolbarTitle = if (viewModel.isSoapNote()) getString(R.string.soap_notes) else getString(R.string.progress_notes)

        val binding = DialogProgressNotesBinding.inflate(inflater, container, false)
        getToolbar().apply {
            title = toolbarTitle
            setNavigationIcon(R.drawable.ic_close)
            setNavigationOnClickListener { dismiss() }
        }
        binding.content.setContent {
            ExpressTheme {
                // The site id and client id are held as strings and converted to Int for the
                // paging query.
                progressNotesPaged = viewModel.getProgressNotesSummary(
                    SDKMBOConfigProvider.getInstance().site.id.toInt(),
                    clientId.toInt(), null).collectAsLazyPagingItems()
                ProfileProgressNotesPaged(progressNotesPaged = progressNotesPaged) { appointmentId ->
                    addProgressNoteLauncher.launch(
                        AddProgressNoteContract.IntentInput(
                            appointmentId,
                            clientId,
                            SDKMBOConfigProvider.getInstance().site.id,
                            null,
                            true
                        )
                    )
                }
            }
        }
        return binding.root
    }
}
