/*
 * Renders a Save text button that either saves the note through createOrUpdate or reports why it
 * cannot. A failed save shows the Error message from uiState in a snackbar, and a successful one
 * calls onBack.
 */
package com.galrelor.express.feature.progressnote.ui

import android.content.Context
import androidx.compose.material.IconButton
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.galrelor.express.R
import com.galrelor.express.feature.progressnote.models.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Save action of the top bar. Saves the note when it is editable and not loading,
 * otherwise shows the edit permission error.
 */
@Composable
private fun SoapNoteTopBarActions(
    isEditable: Boolean,
    isLoading: Boolean,
    createOrUpdate: (isComplete: Boolean, navigateBack: (Boolean) -> Unit) -> Unit,
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    uiState: State<UiState<*>>,
    isComplete: MutableState<Boolean>,
    onBack: () -> Unit,
    context: Context,
    editPermissionErrorMessage: String
) {
    // An editable, idle note is saved and a non-editable one shows the permission message;
    // editable while loading does nothing.
    val onClick = {
        if (isEditable && !isLoading) {
            // The save outcome arrives in the trailing lambda as success.
            createOrUpdate(isComplete.value) { success ->
                if (!success) {
                    // The state is read when the result arrives, not when the button was composed
                    if (uiState.value is UiState.Error) {
                        val message = (uiState.value as UiState.Error).message
                        // showSnackbar is a suspend function, so it runs in a launched coroutine
                        // instead of the plain click handler.
                        coroutineScope.launch {
                            snackbarHostState.showSnackbar(message.asString(context))
                        }
                    }
                } else {
                    onBack()
                }
            }
        } else if (!isEditable) {
            coroutineScope.launch {
                snackbarHostState.showSnackbar(editPermissionErrorMessage)
            }
        }
    }

    IconButton(
        onClick = onClick,
        enabled = !isLoading
    ) {
        // The color only marks editability: a non-editable button stays enabled so a tap can show
        // the permission error.
        val color = colorResource(id = if (isEditable) R.color.blueLight else R.color.grayLight)
        Text(
            text = stringResource(R.string.save),
            color = color
        )
    }
}
