/*
 * Renders successful progress-note states into the fragment's binding. A Compose view shows the
 * notes inline, and the card hides when the list is empty. A "view all" button that opens a
 * ProgressNoteListDialog appears only when there are more than two notes. States other than
 * Success leave the views unchanged. Tapping an inline note opens the add-progress-note screen for
 * the fragment's client.
 */
package com.galrelor.express.ui.fragments

import android.view.View
import com.galrelor.express.databinding.ClientProfileFragmentGenericBinding
import com.galrelor.express.feature.progressnote.models.ProfileProgressNoteUiModel
import com.galrelor.express.feature.progressnote.models.UiState
import com.galrelor.express.feature.progressnote.ui.ProfileProgressNotesFixed
import com.galrelor.express.feature.progressnote.ui.ProgressNoteListDialog
import com.galrelor.express.ui.compose.theme.ExpressTheme

import androidx.compose.ui.platform.ViewCompositionStrategy

import kotlinx.coroutines.flow.FlowCollector

internal class ProgressNotesCollector(
    private val binding: ClientProfileFragmentGenericBinding,
    private val fragment: ClientProfileFragment
) : FlowCollector<UiState<*>?> {

    override suspend fun emit(uiState: UiState<*>?) {
        handleUiState(uiState)
    }

    suspend fun handleUiState(uiState: UiState<*>?) {
        when (uiState) {
            is UiState.Success<*> -> {
                @Suppress("UNCHECKED_CAST")
                val progressNoteList = uiState.data as List<ProfileProgressNoteUiModel>
                binding.composeViewProgressNotes.apply {
                    // The composition is disposed when the view tree's lifecycle is destroyed,
                    // which ties it to the fragment's view rather than to the window.
                    setViewCompositionStrategy(
                        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                    )
                    // Each Success state replaces the composed content with the new list.
                    setContent {
                        ExpressTheme {
                            // The limit of 2 matches the size check below. For example, with three
                            // notes, two show inline and the view-all button appears.
                            ProfileProgressNotesFixed(
                                progressNotes = progressNoteList,
                                limit = 2,
                                onNoteClick = {
                                    fragment.startAddProgressNoteActivity(
                                        it,
                                        fragment.clientId
                                    )
                                }
                            )
                        }
                    }
                }
                if (progressNoteList.isEmpty()) {
                    binding.progressNotesCard.visibility = View.GONE
                } else {
                    binding.progressNotesCard.visibility = View.VISIBLE
                    // Only notes beyond the two shown inline need the "view all" entry point
                    if (progressNoteList.size > 2) {
                        with(binding.progressNotesViewAll) {
                            visibility = View.VISIBLE
                            setOnClickListener {
                                showProgressNoteListDialog(
                                    fragment = fragment,
                                    sourceView = it
                                )
                            }
                        }
                    } else {
                        // The button is hidden explicitly because a longer list from an earlier
                        // emission may have shown it.
                        binding.progressNotesViewAll.visibility = View.GONE
                    }
                }
            }

            else -> {
                // Ignore other states
            }
        }
    }

    private fun showProgressNoteListDialog(fragment: ClientProfileFragment, sourceView: View) {
        // With no client id, no dialog is created, and the safe call skips show entirely.
        fragment.clientId?.let {
            ProgressNoteListDialog.newInstance(it)
        }?.show(
            fragment.requireActivity().supportFragmentManager,
            "ProgressNoteListDialog"
        )
    }
}
