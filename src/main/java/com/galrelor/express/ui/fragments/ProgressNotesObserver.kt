/*
 * Passes each progress-note UI state emitted by the fragment's view model to a collector built
 * from the binding and fragment.
 */
package com.galrelor.express.ui.fragments

import com.galrelor.express.databinding.ClientProfileFragmentGenericBinding

class ProgressNotesObserver(
    private val fragment: ClientProfileFragment,
    private val binding: ClientProfileFragmentGenericBinding
) {
    /**
     * Observe ViewState from ViewModel and update UI accordingly.
     */
    suspend fun observe() {
        // Returns only when the flow completes or the calling coroutine is cancelled.
        fragment.clientProgressNoteViewModel.uiState.collect(ProgressNotesCollector(binding, fragment))
    }
}
