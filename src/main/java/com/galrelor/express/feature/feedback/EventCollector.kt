package com.galrelor.express.feature.feedback

import com.galrelor.express.arch.components.Event
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles an emitted [Event].
 */
class EventCollector(
    private val fragment: FeedbackFragment
) : FlowCollector<Event> {
    /**
     * Handles the emitted [Event].
     */
    override suspend fun emit(value: Event) {
        // The next event is not received until handleEvent returns.
        fragment.handleEvent(value)
    }
}
