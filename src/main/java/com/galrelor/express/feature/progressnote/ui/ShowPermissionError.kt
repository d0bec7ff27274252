/*
 * Suspends while showing the given edit-permission message as a snackbar.
 */
package com.galrelor.express.feature.progressnote.ui

import androidx.compose.material.SnackbarHostState

internal suspend fun showPermissionError(
    snackbarHostState: SnackbarHostState,
    editPermissionErrorMessage: String
) {
    snackbarHostState.showSnackbar(editPermissionErrorMessage)
}
