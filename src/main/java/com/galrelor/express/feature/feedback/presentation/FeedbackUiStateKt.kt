/*
 * Converts a State of view-model feedback data into a State of FeedbackUiState. It keeps the
 * Loading, Error or Loaded wrapper and attaches the three callbacks to the rating and comment.
 */
package com.galrelor.express.feature.feedback.presentation

import com.galrelor.express.arch.State
import com.galrelor.express.feature.feedback.FeedbackViewModel

import kotlin.ExperimentalStdlibApi

@ExperimentalStdlibApi
fun State<FeedbackViewModel.Data>.toPresentation(
    onRatingClicked: (FeedbackRating) -> Unit,
    onCommentEdited: (String) -> Unit,
    onSubmitClicked: () -> Unit,
): State<FeedbackUiState> {

    // Built from whatever data the state carries, and null when Loading or Error carries none, so
    // those states pass on no partial UI state.
    val partialUiState =
        data?.let {
            FeedbackUiState(
                it.rating,
                it.comment,
                onRatingClicked,
                onCommentEdited,
                onSubmitClicked
            )
        }

    // Loaded builds its UI state straight from its own data rather than reusing partialUiState.
    return when (this) {
        is State.Loading -> State.Loading(partialUiState)
        is State.Error -> State.Error(error, partialUiState)
        is State.Loaded -> State.Loaded(FeedbackUiState(
            data.rating,
            data.comment,
            onRatingClicked,
            onCommentEdited,
            onSubmitClicked
        ))
    }
}
