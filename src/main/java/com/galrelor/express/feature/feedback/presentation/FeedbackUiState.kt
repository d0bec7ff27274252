/*
 * Holds the chosen rating and optional comment, along with the callbacks that user actions on the
 * feedback UI invoke.
 */
package com.galrelor.express.feature.feedback.presentation

data class FeedbackUiState(
    val rating: FeedbackRating,
    val comment: String?,
    val onRatingClicked: (FeedbackRating) -> Unit,
    val onCommentEdited: (String) -> Unit,
    val onSubmitClicked: () -> Unit,
)
