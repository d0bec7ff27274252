/*
 * Applies client rank states to the fragment's progress-tracking view. Loaded data is cast to
 * ProgressTrackingViewState and displayed, and item clicks open the redirection dialog. Other
 * states, including null, change nothing.
 */
package com.galrelor.express.ui.fragments

import com.galrelor.progresstracking.v2.state.ProgressTrackingViewState
import com.galrelor.state.ktx.State

import kotlinx.coroutines.flow.FlowCollector

internal class ProgressTrackingStateCollector(
    private val fragment: ClientProfileFragment
) : FlowCollector<State<*>?> {

    override suspend fun emit(value: State<*>?) {
        handleState(value)
    }

    suspend fun handleState(state: State<*>?) {
        when (state) {
            is State.Loaded -> {
                fragment.binding?.progressTracking?.progressTrackingViewState = (
                    state.data as ProgressTrackingViewState
                )
                fragment.binding?.progressTracking?.setOnItemClickListener {
                    fragment.showRedirectionDialog()
                }
                // This runs even when the binding is null and the view updates above were skipped.
                fragment.clientProfileViewModel.logProgressLoaded()
            }

            else -> Unit
        }
    }

}
