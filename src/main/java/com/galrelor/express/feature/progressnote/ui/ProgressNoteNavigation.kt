/*
 * Builds a small navigation flow for viewing and editing a progress note, where every destination
 * shares one ProgressNoteViewModel. The start destination depends on isSoapNote: either the SOAP
 * note details screen or the plain progress-note editor. From the details screen, editing a
 * section pushes a route that carries the note type as a string argument, which is turned back
 * into a NoteType. Each screen passes requestParams and shouldFetchNote to createOrUpdateNote, and
 * the outer onBack callback leaves the flow.
 */
package com.galrelor.express.feature.progressnote.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.navigation.NavType
import com.galrelor.express.feature.progressnote.ProgressNoteViewModel
import com.galrelor.express.feature.progressnote.models.NoteType
import com.galrelor.express.feature.progressnote.models.ProgressNote
import com.galrelor.express.feature.progressnote.models.RequestParams

@Composable
fun ProgressNoteNavigation(
    isSoapNote: Boolean,
    requestParams: RequestParams,
    shouldFetchNote: Boolean,
    onBack: () -> Unit
) {
    // Obtained once here and passed down, so every destination works on the same instance and
    // edits saved on one screen are seen by the others.
    val viewModel: ProgressNoteViewModel = hiltViewModel()
    val navController = rememberNavController()
    // observeAsState gives null until the LiveData emits, so the details screen receives a
    // nullable note.
    val progressNote by viewModel.progressNote.observeAsState()
    val initialScreen = if (isSoapNote) {
        ProgressNoteScreen.SoapNoteDetails
    } else {
        ProgressNoteScreen.EditProgressNote
    }
    NavHost(navController = navController, startDestination = initialScreen.route) {
        composable(ProgressNoteScreen.SoapNoteDetails.route) {
            NavigateToSoapNoteDetailsScreen(progressNote, navController, onBack, viewModel, requestParams, shouldFetchNote)
        }
        composable(ProgressNoteScreen.EditProgressNote.route) {
            NavigateToEditNoteScreen(
                viewModel, NoteType.ProgressNote, shouldFetchNote, onBack, navController, requestParams
            )
        }
        composable(
            route = ProgressNoteScreen.EditSoapNote.route,
            arguments = listOf(navArgument("noteType") { type = NavType.StringType })
        ) {
            // When the argument is absent, the let block is skipped and this destination composes
            // nothing.
            val stringType = it.arguments?.getString("noteType")
            stringType?.let { noteType ->
                val localType = NoteType.valueOf(noteType)
                NavigateToEditNoteScreen(
                    viewModel, localType, shouldFetchNote, onBack, navController, requestParams
                )
            }
        }
    }
}

@Composable
private fun NavigateToSoapNoteDetailsScreen(
    progressNote: ProgressNote?,
    navController: NavHostController,
    onBack: () -> Unit,
    viewModel: ProgressNoteViewModel,
    requestParams: RequestParams,
    shouldFetchNote: Boolean
) {
    val progressNoteUiState = viewModel.uiState
    // onEdit builds its route with withNoteType, so that route must fill the "noteType" argument
    // declared for EditSoapNote above.
    SoapNoteDetailsScreen(
        onEdit = { noteType -> navController.navigate(ProgressNoteScreen.EditSoapNote.withNoteType(noteType)) },
        onBack = { onBack() },
        progressNote = progressNote,
        isEditable = viewModel.staffAllowedToEditProgressNotes,
        isChanged = { viewModel.hasProgressNoteChanged() },
        uiStateLiveData = progressNoteUiState,
        createOrUpdate = { shouldNavigateUp, onSaveResult ->
            viewModel.createOrUpdateNote(
                shouldNavigateUp,
                requestParams,
                shouldFetchNote,
                onSaveResult
            )
        }
    )
}

@Composable
private fun NavigateToEditNoteScreen(
    viewModel: ProgressNoteViewModel,
    noteType: NoteType,
    shouldFetchNote: Boolean,
    onBack: () -> Unit,
    navController: NavHostController,
    requestParams: RequestParams,
) {
    val progressNoteUiState = viewModel.uiState
    // Read during composition to seed the editor; changes are written back through saveNoteContent
    // in onSaveContent.
    val noteProps = viewModel.getNoteContent(noteType)
    EditNoteScreen(
        initialDescription = noteProps,
        noteType = noteType,
        progressNoteState = viewModel.getState(),
        isEditable = viewModel.staffAllowedToEditProgressNotes,
        uiStateLiveData = progressNoteUiState,
        createOrUpdate = { shouldNavigateUp, onSaveResult ->
            viewModel.createOrUpdateNote(shouldNavigateUp, requestParams, shouldFetchNote, onSaveResult)
        },
        onSaveContent = { noteTypeOnSaved, content ->
            viewModel.saveNoteContent(noteTypeOnSaved, content)
        },
        onBack = {
            if (noteType is NoteType.SoapNote) {
                // A SOAP-type editor sits above the details screen, so back pops to it; for other
                // types this branch is skipped and the outer onBack leaves the flow instead.
                navController.navigateUp()
            } else onBack()
        }
    )
}
