/*
 * Suspends while showing a snackbar whose text is the given UiText resolved against the context.
 */
package com.galrelor.express.feature.progressnote.ui

import android.content.Context

import androidx.compose.material.SnackbarHostState

import com.galrelor.express.ui.text.UiText

internal suspend fun showErrorSnackbar(
    snackbarHostState: SnackbarHostState,
    errorMessage: UiText,
    context: Context
) {
    snackbarHostState.showSnackbar(errorMessage.asString(context))
}
