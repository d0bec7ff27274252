/*
 * Wraps a save callback as a zero-argument function that passes the current completion flag to
 * createOrUpdate and reacts only inside its result callback. An error is shown only when the save
 * reports failure and uiState already holds an error at that moment. On success and on failure
 * alike, the dialog flag is cleared and onBack runs.
 */
package com.galrelor.express.feature.progressnote.ui

import android.content.Context
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.galrelor.express.feature.progressnote.models.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Saves the note; on failure shows the error in a snackbar, then closes the dialog and goes back.
class CreateOrUpdateAction(
    private val createOrUpdate: (Boolean, (Boolean) -> Unit) -> Unit,
    private val isComplete: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val confirmationDialogState: MutableState<Boolean>,
    private val onBack: () -> Unit,
    private val uiState: State<UiState<*>>,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        createOrUpdate(isComplete.value) { success ->
            if (!success) {
                if (uiState.value is UiState.Error) {
                    // The explicit cast is needed because the value of a State is an interface
                    // property, which Kotlin cannot smart cast after the check.
                    val error = uiState.value as UiState.Error
                    // showSnackbar suspends, so it runs in a launched coroutine; launch returns at
                    // once, so the dialog closes and onBack runs without waiting for the snackbar.
                    coroutineScope.launch {
                        snackbarHostState.showSnackbar(error.message.asString(context))
                    }
                }
            }
            confirmationDialogState.value = false
            onBack()
        }
    }

}
