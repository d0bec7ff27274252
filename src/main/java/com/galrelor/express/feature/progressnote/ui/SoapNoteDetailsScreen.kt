/*
 * Shows one SOAP progress note with a top bar holding back and save actions, a scrolling note
 * body, a pinned "mark as complete" checkbox and an unsaved-changes dialog. The observed UiState
 * only chooses between a loading overlay and the content. The completion flag lives in local state
 * and is handed to createOrUpdate on save. Its callback either leaves the screen or shows a
 * snackbar. System back and the toolbar arrow both go through backPressedScenarios, which opens
 * the dialog or calls onBack. The dialog's confirm saves before leaving, and its dismiss leaves
 * without saving.
 */
package com.galrelor.express.feature.progressnote.ui

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrelor.express.R
import com.galrelor.express.feature.progressnote.models.NoteType
import com.galrelor.express.feature.progressnote.models.ProgressNote
import com.galrelor.express.feature.progressnote.models.ProgressNoteState
import com.galrelor.express.feature.progressnote.models.SoapNote
import com.galrelor.express.feature.progressnote.models.UiState
import com.galrelor.express.ui.compose.PreviewThemes
import com.galrelor.express.ui.compose.components.ConfirmationDialog
import com.galrelor.express.ui.compose.components.LoadingOverlay
import com.galrelor.express.ui.compose.theme.ExpressTheme
import kotlinx.coroutines.launch

/**
 * createOrUpdate takes the completion flag and a result callback, and this screen only navigates
 * or reports an error when the caller invokes that callback. isChanged is a lambda so the check
 * reads the edits as they are at the moment back is pressed.
 */
@Composable
internal fun SoapNoteDetailsScreen(
    onEdit: (type: NoteType) -> Unit,
    onBack: () -> Unit,
    progressNote: ProgressNote?,
    isEditable: Boolean,
    isChanged: () -> Boolean,
    uiStateLiveData: LiveData<UiState<ProgressNote>>,
    modifier: Modifier = Modifier,
    createOrUpdate: (Boolean, (Boolean) -> Unit) -> Unit
) {
    // observeAsState yields null until the LiveData holds a value, and null is not Loading, so the
    // content is shown in that case.
    val uiState by uiStateLiveData.observeAsState()

    // Initialize a state boolean value to track whether the progress note is complete
    var isComplete by remember {
        // remember has no keys, so this is seeded once from the first progressNote and later note
        // changes do not reset it: Complete gives true, while InProgress or a null note gives
        // false.
        mutableStateOf(progressNote?.state == ProgressNoteState.Complete)
    }

    // Null when either the note or its soapNote is null, and it is passed on to ProgressNoteView
    // unchanged.
    val soapNote = progressNote?.soapNote

    val modelScaffoldState = rememberScaffoldState()

    // Snackbars go through this host state, which is wired into SnackbarHost below, rather than
    // through the scaffold state.
    val snackbarHostState = remember { SnackbarHostState() }

    // showSnackbar suspends, so the save callbacks launch here, and this scope is cancelled when
    // the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Indicates whether the UI is in a loading state based on the value of `uiState`
    val isLoading = uiState is UiState.Loading

    // Get the current context for accessing resources and performing actions
    val context = LocalContext.current

    // Retrieve an error message to display when the user lacks necessary permissions
    val editPermissionErrorMessage = stringResource(id = R.string.no_permission_generic_error)

    // Initialize a state boolean value to track unsaved changes confirmation state
    val confirmationDialogState = remember { mutableStateOf(false) }

    // Whether the back handler intercepts system back presses
    val isBackHandlerEnabled by remember { mutableStateOf(true) }

    // Handle scenarios when user tries to navigate back from the note
    val handleBackPressed: () -> Unit = remember(isEditable, isChanged, onBack) {
        { backPressedScenarios(isEditable, confirmationDialogState, isChanged, onBack) }
    }

    // Enables back navigation control.
    BackHandler(enabled = isBackHandlerEnabled) {
        // Handle scenarios when navigating
        handleBackPressed()
    }
    Scaffold(
        scaffoldState = modelScaffoldState,
        topBar = {
            TopAppBar(
                title = {
                    Text(text = stringResource(id = R.string.soap_note))
                },
                navigationIcon = {
                    IconButton(
                        onClick = { handleBackPressed() },
                        enabled = !isLoading
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_back),
                            contentDescription = null,
                            tint = Color.Black
                        )
                    }
                },
                actions = {
                    TextButton(
                        enabled = !isLoading,
                        onClick = {
                            if (isEditable) {
                                // The current checkbox value is sent, so marking complete takes
                                // effect only through this save.
                                createOrUpdate(isComplete) { isSuccess ->
                                    coroutineScope.launch {
                                        // A successful save leaves directly, with no dialog, even
                                        // when edits were made.
                                        if (isSuccess) {
                                            onBack()
                                        } else if (uiState is UiState.Error) {
                                            snackbarHostState.showSnackbar(
                                                message = context.getString(R.string.no_permission_generic_error)
                                            )
                                        }
                                    }
                                }
                            } else {
                                // A read-only note never reaches createOrUpdate, and a short toast
                                // with the permission message is shown instead.
                                Toast.makeText(
                                    context,
                                    editPermissionErrorMessage,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    ) {
                        Text(text = stringResource(id = R.string.save))
                    }
                },
                backgroundColor = MaterialTheme.colors.background
            )
        },
        snackbarHost = {
            // Displays a Material Design snackbar host, which is used to display
            // brief messages at the bottom of the screen.
            SnackbarHost(hostState = snackbarHostState)
        },
    ) { paddingValues ->
        if (isLoading) {
            // While loading, the overlay replaces the note body and checkbox, but the dialog below
            // is still composed.
            LoadingOverlay()
        } else {
            Column(
                modifier = modifier.padding(paddingValues)
            ) {
                // weight(1f) gives the list all the height that is left over, which keeps the
                // divider and the checkbox row pinned to the bottom.
                LazyColumn(modifier = Modifier.weight(1f)) {
                    item {
                        ProgressNoteView(
                            soapNote = soapNote,
                            onEdit = onEdit
                        )
                    }
                }
                Divider(
                    color = colorResource(R.color.grayLight),
                    thickness = 0.5.dp
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(R.color.refugio))
                        .padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Toggling changes only the local isComplete, and isEditable is passed through
                    // unchanged to CheckBoxBar.
                    CheckBoxBar(
                        isComplete,
                        isEditable,
                        stringResource(R.string.mark_as_complete)
                    ) { isComplete = it }
                }
            }
        }

        // Receives the same MutableState that backPressedScenarios sets to true, so a back press
        // on a changed editable note brings it up.
        ConfirmationDialog(
            dialogState = confirmationDialogState,
            dialogText = stringResource(R.string.unsaved_changes_message),
            confirmText = stringResource(R.string.yes),
            dismissText = stringResource(R.string.no),
            onConfirm = {
                createOrUpdate(isComplete) { isSuccess ->
                    coroutineScope.launch {
                        // The dialog closes before the outcome is handled, so a failed save leaves
                        // the user on the screen with the dialog dismissed.
                        confirmationDialogState.value = false
                        if (isSuccess) {
                            onBack()
                        } else if (uiState is UiState.Error) {
                            snackbarHostState.showSnackbar(
                                message = context.getString(R.string.no_permission_generic_error)
                            )
                        }
                    }
                }
            },
            onDismiss = {
                confirmationDialogState.value = false
                onBack.invoke()
            },
        )
    }
}

// Shows the unsaved changes confirmation when an editable note was changed, otherwise navigates back
private fun backPressedScenarios(
    isEditable: Boolean,
    confirmationDialogState: MutableState<Boolean>,
    isChanged: () -> Boolean,
    onBack: () -> Unit
) {
    // For example, an editable note with isChanged() true opens the dialog. A read-only note goes
    // straight back even when isChanged() is true, because isChanged is not evaluated when
    // isEditable is false.
    if (isEditable && isChanged()) {
        // Trigger the unsaved changes confirmation dialog
        confirmationDialogState.value = true
    } else {
        // Navigate back even user haven't changed anything
        onBack.invoke()
    }
}

@PreviewThemes
@Composable
private fun PreviewSoapNoteLayout() {
    val progressNote = getMockProgressNote()
    // remember keeps the same LiveData across recompositions, and the Success value makes the
    // preview render content rather than the overlay.
    val mockUiState = remember { MutableLiveData<UiState<ProgressNote>>(UiState.Success(progressNote)) }
    ExpressTheme {
        // With isChanged returning false, back goes straight to onBack. The no-op createOrUpdate
        // never calls its callback, so save does nothing in the preview.
        SoapNoteDetailsScreen(
            onEdit = {}, onBack = {}, isEditable = true,
            progressNote = progressNote,
            isChanged = { false },
            uiStateLiveData = mockUiState,
            createOrUpdate = { _, _ -> }
        )
    }
}

/**
 * Builds a fixed sample note with two 0L values, a null, filled SOAP text and InProgress state, so
 * the preview checkbox starts unchecked.
 */
fun getMockProgressNote(): ProgressNote {
    return ProgressNote(
        0L,
        0L,
        null,
        SoapNote(
            subjective = "Subjective",
            objective = "Objective",
            assessment = "Assessment",
            plan = "Plan",
            note = "Note"
        ),
        ProgressNoteState.InProgress
    )
}
