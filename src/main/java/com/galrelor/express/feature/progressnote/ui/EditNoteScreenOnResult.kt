/*
 * Reacts to a Boolean result: true calls onBack, while false shows the message of the current
 * UiState.Error as a snackbar, launched in the given scope because showSnackbar suspends.
 */
package com.galrelor.express.feature.progressnote.ui

import android.content.Context
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.State
import com.galrelor.express.feature.progressnote.models.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class EditNoteScreenOnResult(
    private val coroutineScope: CoroutineScope,
    private val onBack: () -> Unit,
    private val uiState: State<UiState<*>>,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            onBack()
        } else if (uiState.value is UiState.Error) {
            val message = (uiState.value as UiState.Error).message
            coroutineScope.launch {
                snackbarHostState.showSnackbar(message.asString(context))
            }
        }
    }
}
