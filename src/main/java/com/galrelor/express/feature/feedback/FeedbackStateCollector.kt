/*
 * Renders each feedback State onto the fragment's binding by mapping it to presentation form,
 * wired to the ViewModel's rating, comment and submit actions, then pushing its data and loading
 * flag.
 */
package com.galrelor.express.feature.feedback

import com.galrelor.express.arch.State
import com.galrelor.express.databinding.FragmentFeedbackBinding
import com.galrelor.express.feature.feedback.presentation.toPresentation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies an emitted [State] to a [FragmentFeedbackBinding].
 */
@OptIn(ExperimentalStdlibApi::class)
class FeedbackStateCollector(
    private val fragment: FeedbackFragment,
    private val binding: FragmentFeedbackBinding
) : FlowCollector<State<FeedbackViewModel.Data>> {
    /**
     * Applies the emitted [State] to the view.
     */
    override suspend fun emit(value: State<FeedbackViewModel.Data>) {
        val presentationState = value.toPresentation(
            fragment.viewModel::selectRating,
            fragment.viewModel::editComment,
            fragment.viewModel::submitRating
        )

        // A state without data keeps the last bound uiState, so only the button's loading look
        // changes.
        presentationState.data?.let {
            binding.uiState = it
        }
        binding.buttonSubmit.setButtonLoading(presentationState.isLoading)
        // Applies the binding immediately, so the view matches this state before the next one
        // arrives.
        binding.executePendingBindings()
    }
}
