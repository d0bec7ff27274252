/*
 * Handles a press of the save button by choosing one of three outcomes from edit permission and
 * loading state. Without permission it launches a coroutine that shows a snackbar. Otherwise, when
 * not loading, it converts the editor content to HTML with toSafeHtml and hands it to
 * onSaveContent. Progress notes then go through createOrUpdate, whose result goes to a
 * SaveResultCallback that either navigates back or shows an error. Other note types navigate back
 * right away.
 */
package com.galrelor.express.feature.progressnote.ui

import android.content.Context

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.galrelor.express.feature.progressnote.models.NoteType
import com.mohamedrejeb.richeditor.model.RichTextState

import kotlin.Unit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SaveClickAction(
    private val isEditable: Boolean,
    private val isLoading: Boolean,
    private val richTextState: RichTextState,
    private val noteType: NoteType,
    private val onSaveContent: (NoteType, String) -> Unit,
    private val createOrUpdate: (Boolean, (Boolean) -> Unit) -> Unit,
    private val isComplete: MutableState<Boolean>,
    private val onBack: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val uiStateDelegate: State<*>,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
    private val editPermissionErrorMessage: String
) : () -> Unit {
    override fun invoke() {
        // The permission check comes first, so a non-editable note reports the error even while
        // loading, and an editable note that is loading does nothing.
        when {
            !isEditable -> {
                coroutineScope.launch {
                    showPermissionError(
                        snackbarHostState,
                        editPermissionErrorMessage
                    )
                }
            }

            !isLoading -> {
                val safeHtml = richTextState.toSafeHtml()
                when (noteType) {
                    is NoteType.ProgressNote -> {
                        onSaveContent(noteType, safeHtml)
                        // isComplete is read at click time, so the flag passed is whatever that
                        // state holds when the button is pressed.
                        createOrUpdate(
                            isComplete.value,
                            SaveResultCallback(
                                coroutineScope,
                                onBack,
                                uiStateDelegate,
                                snackbarHostState,
                                context
                            )
                        )
                    }

                    else -> {
                        // Other note types: just save and navigate back
                        onSaveContent(noteType, safeHtml)
                        onBack()
                    }
                }
            }
        }
    }
}
