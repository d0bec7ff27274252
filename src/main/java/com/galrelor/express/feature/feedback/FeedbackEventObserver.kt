package com.galrelor.express.feature.feedback

/**
 * Repeatedly observes, collects, and handles events from the FeedbackFragment's ViewModel.
 */
@OptIn(ExperimentalStdlibApi::class)
class FeedbackEventObserver(
    private val fragment: FeedbackFragment
) {
    /**
     * Collects events from the [FeedbackViewModel.events] flow and hands them to the [fragment] via
     * [EventCollector].
     */
    suspend fun observe() {
        // Suspends while collecting; events reach the fragment one at a time, in emission order.
        fragment.viewModel.events.collect(EventCollector(fragment))
    }
}
