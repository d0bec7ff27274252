/*
 * Shows an editor for one note section, loads its stored HTML into a rich text editor, and hands
 * the edited HTML back through the caller's callbacks. EditNoteScreen owns the editor state and
 * the completion flag and passes them down to EditNoteContent. EditNoteContent lays out the
 * optional section header, the editor with its formatting row, and, for progress notes, a
 * completion checkbox bar. The toolbar save action and the dialog's confirm button both call
 * onSaveContent before createOrUpdate, and they navigate back only when createOrUpdate reports
 * success. Back navigation goes through backPressedScenarios, which leaves directly, saves a SOAP
 * section locally, or opens the unsaved-changes dialog.
 */
package com.galrelor.express.feature.progressnote.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrelor.express.R
import com.galrelor.express.feature.progressnote.models.NoteType
import com.galrelor.express.feature.progressnote.models.ProgressNote
import com.galrelor.express.feature.progressnote.models.ProgressNoteState
import com.galrelor.express.feature.progressnote.models.UiState
import com.galrelor.express.ui.compose.PreviewThemes
import com.galrelor.express.ui.compose.components.ConfirmationDialog
import com.galrelor.express.ui.compose.components.LoadingOverlay
import com.galrelor.express.ui.compose.theme.ExpressTheme
import com.mohamedrejeb.richeditor.model.RichTextState
import com.mohamedrejeb.richeditor.model.rememberRichTextState
import com.mohamedrejeb.richeditor.ui.BasicRichTextEditor
import kotlinx.coroutines.launch

/**
 * The caller supplies the persistence contract: onSaveContent receives the section and its HTML,
 * and createOrUpdate receives the completion flag plus a callback that must be invoked with true
 * for the screen to close.
 */
@Composable
fun EditNoteScreen(
    initialDescription: String,
    noteType: NoteType,
    progressNoteState: ProgressNoteState,
    onBack: () -> Unit,
    isEditable: Boolean,
    uiStateLiveData: LiveData<UiState<ProgressNote>>,
    createOrUpdate: (complete: Boolean, onResult: (Boolean) -> Unit) -> Unit,
    modifier: Modifier = Modifier,
    onSaveContent: (noteType: NoteType, description: String) -> Unit,
) {
    // Before LiveData emits, uiState is null, and null is not treated as loading.
    val uiState by uiStateLiveData.observeAsState()
    // Saved across recreation, and read only once, when the editor is first filled.
    var description = rememberSaveable {
        mutableStateOf(initialDescription)
    }
    // True only when the note arrives as Complete. The checkbox bar edits it, and every
    // createOrUpdate call sends its current value.
    var isComplete = rememberSaveable { mutableStateOf(progressNoteState == ProgressNoteState.Complete) }

    val topbarTitle = if (noteType is NoteType.SoapNote) {
        stringResource(R.string.soap_notes)
    } else {
        stringResource(R.string.progress_notes)
    }

    // Resolved during composition because stringResource cannot be called inside the coroutine
    // launched from the click handler.
    val editPermissionErrorMessage = stringResource(R.string.no_permission_generic_error)
    val coroutineScope = rememberCoroutineScope()
    val scaffoldState = rememberScaffoldState()
    // This host is the one passed to SnackbarHost below, so snackbars go here and not to
    // scaffoldState's own host.
    val snackbarHostState = remember { SnackbarHostState() }
    val isLoading = uiState is UiState.Loading
    val context = LocalContext.current
    val richTextState = rememberRichTextState()
    // Setting this to true shows the unsaved-changes dialog; only backPressedScenarios sets it.
    val confirmationDialogState = remember { mutableStateOf(false) }
    val isEditableState = remember { mutableStateOf(true) }
    // The system back press and the toolbar navigation icon share this lambda, so both follow the
    // same rules.
    val handleBackPressed = {
        backPressedScenarios(
            isEditable, noteType, onSaveContent,
            richTextState, initialDescription, onBack, confirmationDialogState
        )
    }

    // While enabled, this intercepts the system back press, so leaving the screen always passes
    // through backPressedScenarios.
    BackHandler(enabled = isEditableState.value) {
        handleBackPressed()
    }

    // Keyed on Unit, this loads the saved description into the editor once, the first time the
    // screen enters composition; after recreation the restored editor text is kept.
    // trimIndent also drops blank first and last lines.
    val isDescriptionLoaded = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(key1 = Unit) {
        if (!isDescriptionLoaded.value) {
            richTextState.setHtml(
                description.value.trimIndent()
            )
            isDescriptionLoaded.value = true
        }
    }
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            TopAppBar(
                title = { Text(topbarTitle) },
                navigationIcon = {
                    IconButton(
                        onClick = {
                            handleBackPressed()
                        }
                    ) {
                        ComposableSingletonsEditNoteScreen.lambda1()
                    }
                },
                actions = {
                    if (!isLoading) {
                        // The save action is hidden while loading, which prevents a second
                        // createOrUpdate while one is in flight.
                        TextButton(onClick = {
                            if (isEditable) {
                                onSaveContent(noteType, richTextState.toSafeHtml())
                                // On failure the screen stays open with the edited text intact.
                                createOrUpdate(isComplete.value) { isSuccess ->
                                    if (isSuccess) onBack()
                                }
                            } else {
                                // showSnackbar suspends until the snackbar is dismissed, so it has
                                // to run in a coroutine.
                                coroutineScope.launch {
                                    snackbarHostState.showSnackbar(editPermissionErrorMessage)
                                }
                            }
                        }) {

                        }
                    }
                },
                backgroundColor = MaterialTheme.colors.background
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        }
    ) { paddingValues ->
        if (isLoading) LoadingOverlay()
        else EditNoteContent(modifier, paddingValues, noteType, isEditable, richTextState, isComplete)
    }

    // Confirm hides the dialog and then saves, leaving only on success. Dismiss discards the edits
    // and leaves at once.
    ConfirmationDialog(
        dialogState = confirmationDialogState,
        dialogText = stringResource(R.string.unsaved_changes_message),
        confirmText = stringResource(R.string.yes),
        onConfirm = {
            onSaveContent(noteType, richTextState.toSafeHtml())
            confirmationDialogState.value = false
            createOrUpdate(isComplete.value) { isSuccess ->
                if (isSuccess) onBack()
            }
        },
        dismissText = stringResource(R.string.no),
        onDismiss = {
            confirmationDialogState.value = false
            onBack()
        }
    )
}

// An editor holding only an empty line exports "<br>"; treat that as no content.
fun RichTextState.toSafeHtml(): String {
    // toHtml is computed again for each check. Example: an editor holding only an empty line
    // exports "<br>" of length 4 and yields "", while "<p>a</p>" is returned unchanged.
    return if (toHtml().length == 4 && toHtml().contains("<br>")) {
        ""
    } else {
        toHtml()
    }
}

/**
 * Progress notes get a completion bar pinned to the bottom; SOAP sections get a header line
 * instead.
 */
@Composable
private fun EditNoteContent(
    modifier: Modifier,
    paddingValues: PaddingValues,
    noteType: NoteType,
    isEditable: Boolean,
    richTextState: RichTextState,
    isComplete: MutableState<Boolean>,
) {
    val isProgressNote = noteType is NoteType.ProgressNote
    Box(
        modifier = modifier
            .background(MaterialTheme.colors.background)
            .fillMaxSize()
            .padding(paddingValues)
    ) {
        // The 56 dp bottom padding keeps the editor column from running under the pinned
        // completion bar. Sections without the bar use 0 dp.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = if (isProgressNote) 56.dp else 0.dp)
        ) {
            NoteTypeHeader(noteType)
            EditableState(richTextState, isEditable)
        }

        if (isProgressNote) {
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(colorResource(R.color.refugio))
                    .padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Disabled when the note is not editable. Toggles write straight into the shared
                // isComplete state held by EditNoteScreen.
                CheckBoxBar(
                    isComplete = isComplete.value,
                    isEnabled = isEditable,
                    actionText = stringResource(R.string.mark_as_complete)
                ) { newState ->
                    isComplete.value = newState
                }
            }
        }
    }
}

/**
 * Hosts the editor and, when editable, a formatting row that floats just above the on-screen
 * keyboard.
 */
@Composable
private fun EditableState(
    richTextState: RichTextState,
    isEditable: Boolean,
) {
    // Refreshed on every text layout and passed as a state object, so RichTextStyleRow can read
    // the current length without this composable recomposing.
    var textLengthState = remember { mutableIntStateOf(0) }
    val view = LocalView.current
    val density = LocalDensity.current
    var keyboardHeight = remember { mutableStateOf(0.dp) }
    // Keyed on the view. On dispose it clears the listener, so the view stops writing into state
    // that has left composition.
    DisposableEffect(view) {
        val listener = OnApplyWindowInsetsListener { _, insets ->
            keyboardHeight.value = with(density) {
                // Converts the keyboard's bottom inset from pixels to dp. For example, 840 px at
                // density 2.625 gives 320 dp, and a hidden keyboard gives 0 dp.
                insets.getInsets(WindowInsetsCompat.Type.ime()).bottom.toDp()
            }
            // The insets are returned unconsumed, so the view's normal inset handling still runs.
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(view, listener)
        onDispose {
            ViewCompat.setOnApplyWindowInsetsListener(view, null)
        }
    }
    Box(Modifier.fillMaxHeight()) {
        // The 60 dp bottom padding keeps the last lines of text clear of the formatting row laid
        // over the editor. Input is capped at 1000 characters.
        BasicRichTextEditor(
            state = richTextState,
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 16.dp, end = 16.dp, bottom = 60.dp),
            enabled = isEditable,
            textStyle = TextStyle(
                color = MaterialTheme.colors.onSurface,
                fontSize = 14.sp,
                lineHeight = 20.sp
            ),
            maxLength = 1000,
            onTextLayout = {
                textLengthState.intValue = it.layoutInput.text.text.length
            },
            cursorBrush = SolidColor(MaterialTheme.colors.onSurface)
        )
        if (isEditable) {
            // The weighted Spacer pushes the row to the bottom of the Box, and the keyboard-height
            // padding lifts it just above the keyboard.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = keyboardHeight.value)
            ) {
                Spacer(modifier = Modifier.weight(1f))
                RichTextStyleRow(
                    modifier = Modifier.fillMaxWidth(),
                    state = richTextState, currentLength = textLengthState
                )
            }
        }
    }
}

/**
 * Only SOAP sections show a title. The 16 dp spacer is added for every note type.
 */
@Composable
private fun NoteTypeHeader(
    noteType: NoteType,
) {
    if (noteType is NoteType.SoapNote) {
        val text = noteType.toDisplayString()
        // The explicit primary color takes precedence over the color set in the style.
        Text(
            text = text,
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 16.dp),
            color = MaterialTheme.colors.primary,
            style = TextStyle(
                color = MaterialTheme.colors.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
        )
    }
    Spacer(Modifier.height(16.dp))
}

/**
 * Preview of a completed SOAP Subjective section, with a title header and no completion bar.
 */
@PreviewThemes
@Composable
private fun PreviewEditNoteScreen() {
    val data = remember {
        MutableLiveData<UiState<ProgressNote>>(UiState.Success(getMockProgressNote()))
    }
    ExpressTheme {
        EditNoteScreen(
            initialDescription = "Sample Subjective",
            noteType = NoteType.SoapNote.Subjective,
            progressNoteState = ProgressNoteState.Complete,
            onBack = {},
            isEditable = true,
            uiStateLiveData = data,
            createOrUpdate = { _, _ -> },
            onSaveContent = { _, _ -> },
        )
    }
}

/**
 * Preview of an in-progress progress note, which shows the completion bar unchecked.
 */
@PreviewThemes
@Composable
private fun PreviewEditProgressNoteScreen() {
    val data = remember {
        MutableLiveData<UiState<ProgressNote>>(UiState.Success(getMockProgressNote()))
    }
    ExpressTheme {
        EditNoteScreen(
            initialDescription = "Sample Subjective",
            noteType = NoteType.ProgressNote,
            progressNoteState = ProgressNoteState.InProgress,
            onBack = {},
            isEditable = true,
            uiStateLiveData = data,
            createOrUpdate = { _, _ -> },
            onSaveContent = { _, _ -> },
        )
    }
}

/**
 * Decides what back navigation does. A read-only note leaves at once. Editable content whose safe
 * HTML equals initialDescription leaves unchanged, so clearing an empty note ("" == "") also
 * leaves. A changed SOAP section is handed to onSaveContent and left without createOrUpdate. A
 * changed progress note opens the confirmation dialog.
 */
private fun backPressedScenarios(
    isEditable: Boolean,
    noteType: NoteType,
    onSaveContent: (noteType: NoteType, description: String) -> Unit,
    richTextState: RichTextState,
    initialDescription: String,
    onBack: () -> Unit,
    confirmationDialogState: MutableState<Boolean>
) {
    if (isEditable) {
        when {
            // The comparison is on exported HTML, so any markup difference from initialDescription
            // counts as a change.
            richTextState.toSafeHtml() == initialDescription -> {
                onBack()
            }

            noteType is NoteType.SoapNote -> {
                // Only the caller's copy is updated here; nothing is persisted through
                // createOrUpdate on this path.
                onSaveContent(noteType, richTextState.toSafeHtml())
                onBack()
            }

            else -> {
                // Leaving is deferred to the dialog's confirm or dismiss handler.
                confirmationDialogState.value = true
            }
        }
    } else {
        onBack()
    }
}
