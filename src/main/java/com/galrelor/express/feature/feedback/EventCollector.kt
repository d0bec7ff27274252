/*
 * Forwards each emitted Event wrapping a feedback UiEvent straight to the fragment's handleEvent,
 * with no state or filtering of its own.
 */
package com.galrelor.express.feature.feedback

import com.galrelor.express.arch.components.Event
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles an emitted [Event].
 */
@OptIn(ExperimentalStdlibApi::class)
class EventCollector(
    private val fragment: FeedbackFragment
) : FlowCollector<Event<FeedbackViewModel.UiEvent>> {
    /**
     * Handles the emitted [Event].
     */
    override suspend fun emit(value: Event<FeedbackViewModel.UiEvent>) {
        fragment.handleEvent(value)
    }
}
