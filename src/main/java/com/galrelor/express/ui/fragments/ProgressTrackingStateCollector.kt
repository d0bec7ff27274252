package com.galrelor.express.ui.fragments

import com.galrelor.progresstracking.v2.state.ProgressTrackingViewState
import com.galrelor.state.ktx.State

import kotlinx.coroutines.flow.FlowCollector

internal class ProgressTrackingStateCollector(
    private val fragment: ClientProfileFragment
) : FlowCollector<State<ProgressTrackingViewState>> {

    override suspend fun emit(value: State<ProgressTrackingViewState>) {
        handleState(value)
    }

    suspend fun handleState(state: State<ProgressTrackingViewState>) {
        // Only Loaded updates the view; other states leave whatever was shown before.
        when (state) {
            is State.Loaded -> {
                // Binding is null once the view is gone, so late emissions update nothing.
                fragment.binding?.progressTracking?.progressTrackingViewState = (
                    state.data
                )
                fragment.binding?.progressTracking?.setOnItemClickListener {
                    fragment.showRedirectionDialog()
                }
                // Logged on every Loaded emission, not just the first.
                fragment.clientProfileViewModel.logProgressLoaded()
            }

            else -> Unit
        }
    }

}
