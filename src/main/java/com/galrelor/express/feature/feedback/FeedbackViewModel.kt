/*
 * Keeps a feedback form's rating and optional comment in a State flow, submits them, and reports
 * the outcome as one-shot UI events. The edit methods replace the data inside whichever State
 * variant is current, so Loading and Error keep their wrapping. submitRating needs a rating other
 * than NONE: it switches to Loading, calls SubmitFeedback in viewModelScope, sends Complete or
 * Error, then restores Loaded with the same data.
 */
package com.galrelor.express.feature.feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrelor.express.arch.State
import com.galrelor.express.arch.State.Error
import com.galrelor.express.arch.State.Loaded
import com.galrelor.express.arch.State.Loading
import com.galrelor.express.arch.components.Event
import com.galrelor.express.feature.feedback.domain.usecase.SubmitFeedback
import com.galrelor.express.feature.feedback.domain.usecase.createFeedbackBreadcrumb
import com.galrelor.express.feature.feedback.presentation.FeedbackRating
import com.galrelor.express.util.logIfNotCancelled
import com.galrelor.lumber.Lumber
import kotlin.ExperimentalStdlibApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.galrelor.lumber.breadcrumb.NewRelicLog.BreadcrumbType

@ExperimentalStdlibApi
class FeedbackViewModel(
    val submitFeedback: SubmitFeedback = SubmitFeedback()
) : ViewModel() {

    data class Data(
        val rating: FeedbackRating,
        val comment: String? = null
    )

    sealed class UiEvent {
        object Complete : UiEvent()
        object Error : UiEvent()
    }

    /**
     * trySend on this buffered channel never suspends; when the buffer is full the event is
     * dropped rather than waiting.
     */
    private val _events = Channel<UiEvent>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to only one collector, so an event is consumed once.
     */
    val events: Flow<Event<UiEvent>> = _events.receiveAsFlow().map(::Event)

    /**
     * Starting at rating NONE makes submitRating do nothing until selectRating is called.
     */
    private val _state = MutableStateFlow<State<Data>>(Loaded(Data(FeedbackRating.NONE)))
    val state: Flow<State<Data>> = _state

    init {
        // Recorded once per ViewModel instance, when it is created.
        Lumber.leaveBreadcrumb(createFeedbackBreadcrumb(BreadcrumbType.SCREEN_VIEW.raw))
    }

    fun editComment(comment: String) {
        // In Loading or Error the data may be null; copy is then skipped and the comment is lost,
        // leaving data null.
        _state.value = _state.value.let {
            when (it) {
                is Loading -> Loading(it.data?.copy(comment = comment))
                is Loaded -> Loaded(it.data.copy(comment = comment))
                is Error -> Error(it.error, it.data?.copy(comment = comment))
            }
        }
    }

    fun selectRating(rating: FeedbackRating) {
        _state.value = _state.value.let {
            when (it) {
                is Loading -> Loading(it.data?.copy(rating = rating))
                is Loaded -> Loaded(it.data.copy(rating = rating))
                is Error -> Error(it.error, it.data?.copy(rating = rating))
            }
        }
    }

    /**
     * Returns without effect when there is no data or the rating is still NONE.
     */
    fun submitRating() {
        (_state.value.data)
            ?.takeIf { it.rating != FeedbackRating.NONE }
            ?.also { _state.value = Loading(it) }
            ?.also { data ->
                viewModelScope.launch {
                    try {
                        submitFeedback(data.rating.value, data.comment)

                        _events.trySend(UiEvent.Complete)
                    } catch (e: Exception) {
                        // The catch covers every Exception, including coroutine cancellation, so
                        // Error is sent in that case too.
                        e.logIfNotCancelled()

                        _events.trySend(UiEvent.Error)
                    }

                    // Runs after success and failure alike, so the form keeps its values and can
                    // be submitted again.
                    _state.value = Loaded(data)
                }
            }
    }

    companion object {
        const val SUPPORT_URL: String = "https://support.company.example/s/contactsupport"
    }
}
