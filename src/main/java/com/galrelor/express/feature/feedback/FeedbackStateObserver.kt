package com.galrelor.express.feature.feedback

import com.galrelor.express.databinding.FragmentFeedbackBinding

/**
 * Repeatedly observes and updates the state of the FeedbackFragment's view.
 */
@OptIn(ExperimentalStdlibApi::class)
class FeedbackStateObserver(
    private val fragment: FeedbackFragment,
    private val binding: FragmentFeedbackBinding
) {
    /**
     * Collects data from the [FeedbackViewModel.state] flow and applies it to the [binding] via
     * [FeedbackStateCollector].
     */
    suspend fun observe() {
        // Suspends for as long as the state flow is collected, until the calling coroutine is
        // cancelled or the flow completes.
        fragment.viewModel.state.collect(FeedbackStateCollector(fragment, binding))
    }
}
