/*
 * Renders the top bar's save action as an icon button whose label comes from SaveLabelContent and
 * whose click is handled by a SaveClickAction built from every parameter passed in. The composable
 * only forwards state and callbacks. The permission, saving and navigation decisions all happen
 * inside SaveClickAction when the button is pressed, and the button is disabled while isLoading is
 * true.
 */
package com.galrelor.express.feature.progressnote.ui

import android.content.Context

import androidx.compose.material.IconButton
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.galrelor.express.feature.progressnote.models.NoteType
import com.mohamedrejeb.richeditor.model.RichTextState

import kotlinx.coroutines.CoroutineScope

@Composable
internal fun ActionsContent(
    isLoading: Boolean,
    isEditable: Boolean,
    richTextState: RichTextState,
    noteType: NoteType,
    onSaveContent: (NoteType, String) -> Unit,
    createOrUpdate: (Boolean, (Boolean) -> Unit) -> Unit,
    isComplete: MutableState<Boolean>,
    onBack: () -> Unit,
    coroutineScope: CoroutineScope,
    uiStateDelegate: State<*>,
    snackbarHostState: SnackbarHostState,
    context: Context,
    editPermissionErrorMessage: String
) {
    // A new SaveClickAction is built on each recomposition, so a click always acts on the
    // isEditable and isLoading values from the latest composition.
    IconButton(
        onClick = SaveClickAction(
            isEditable,
            isLoading,
            richTextState,
            noteType,
            onSaveContent,
            createOrUpdate,
            isComplete,
            onBack,
            coroutineScope,
            uiStateDelegate,
            snackbarHostState,
            context,
            editPermissionErrorMessage
        ),
        enabled = !isLoading
    ) {
        SaveLabelContent(noteType, isEditable)
    }
}
