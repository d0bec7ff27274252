/*
 * Reacts to the result of a create-or-update request. On success it navigates back. On failure it
 * reads the current UI state and, if that state is an error, shows its message in a snackbar.
 */
package com.galrelor.express.feature.progressnote.ui

import android.content.Context

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.State

import com.galrelor.express.feature.progressnote.models.UiState

import kotlin.Unit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SaveResultCallback(
    private val coroutineScope: CoroutineScope,
    private val onBack: () -> Unit,
    private val uiStateDelegate: State<*>,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            onBack()
        } else {
            // The state is read when the callback fires. A value that is not a UiState becomes
            // null, and it shows nothing, just like any state that is not an error.
            val uiStateValue = uiStateDelegate.value as? UiState<*>
            if (uiStateValue is UiState.Error) {
                val errorMessage = uiStateValue.message
                coroutineScope.launch {
                    showErrorSnackbar(snackbarHostState, errorMessage, context)
                }
            }
        }
    }
}
