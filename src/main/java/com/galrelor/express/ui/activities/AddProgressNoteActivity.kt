/*
 * Opens a progress-note editor built with Compose, driven by a parcelable input passed in the
 * intent extras. onCreate decides whether the note is a SOAP note, checks the required ids and
 * builds RequestParams. It then shows one of three things: the note it was given, a blank default
 * note, or a note fetched through the view model. For a fetched note, each Loading or Success
 * state from uiState rebuilds the screen, and an Error state closes the activity. Each display
 * seeds the view model with a note and replaces the whole content view.
 */
package com.galrelor.express.ui.activities

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import com.galrelor.express.R
import com.galrelor.express.feature.progressnote.AddProgressNoteContract
import com.galrelor.express.feature.progressnote.ProgressNoteViewModel
import com.galrelor.express.feature.progressnote.models.ProgressNote
import com.galrelor.express.feature.progressnote.models.ProgressNoteState
import com.galrelor.express.feature.progressnote.models.RequestParams
import com.galrelor.express.feature.progressnote.models.SoapNote
import com.galrelor.express.feature.progressnote.models.UiState
import com.galrelor.express.feature.progressnote.ui.ProgressNoteNavigation
import com.galrelor.express.ui.compose.components.LoadingOverlay
import com.galrelor.express.ui.compose.theme.ExpressTheme
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class AddProgressNoteActivity : Hilt_AddProgressNoteActivity() {

    companion object {
        /**
         * Key under which the caller stores the AddProgressNoteContract.IntentInput parcelable in
         * the intent extras.
         */
        const val INTENT_INPUT = "intent_input"
        /**
         * Result code set only when the editor's back callback closes the activity; the error and
         * missing-input paths finish without setting it.
         */
        const val RESULT_NOTE_ADDED = 1
    }

    /**
     * Set once in onCreate before any display call, because createDefaultNote and
     * ProgressNoteNavigation both read it.
     */
    private var isSoapNote = false
    private val progressNoteViewModel: ProgressNoteViewModel by viewModels()

    private fun displayProgressNotes(
        shouldFetchNote: Boolean,
        progressNote: ProgressNote? = null,
        requestParams: RequestParams,
        isLoading: Boolean = false
    ) {
        // A supplied note is pushed unchanged; otherwise a blank note for the appointment is
        // pushed, so the view model holds a note before the editor is composed.
        if (progressNote != null) {
            progressNoteViewModel.setProgressNote(progressNote)
        } else {
            progressNoteViewModel.setProgressNote(createDefaultNote(requestParams.appointmentId))
        }
        // A new ComposeView is made on every call and setContentView swaps it in, so each Loading
        // or Success emission rebuilds the whole screen.
        val composeView = ComposeView(this)
        composeView.setContent {
            ExpressTheme {
                // isLoading is true only from the Loading branch of the uiState observer, which
                // shows the overlay instead of the editor.
                if (isLoading) {
                    LoadingOverlay()
                } else {
                    ProgressNoteNavigation(
                        isSoapNote = isSoapNote,
                        requestParams = requestParams,
                        shouldFetchNote = shouldFetchNote,
                        onBack = { finishActivity() },
                    )
                }
            }
        }
        setContentView(composeView)
    }

    /**
     * appointmentId must parse as a Long, e.g. "123" becomes 123L. A SOAP note fills the SoapNote
     * slot with five empty strings and leaves the text slot null; a plain note does the opposite.
     */
    private fun createDefaultNote(appointmentId: String): ProgressNote {
        return if (isSoapNote) {
            ProgressNote(
                appointmentId.toLong(),
                0,
                null,
                SoapNote("", "", "", "", ""),
                ProgressNoteState.InProgress,
            )
        } else {
            ProgressNote(
                appointmentId.toLong(),
                0,
                "",
                null,
                ProgressNoteState.InProgress,
            )
        }
    }

    private fun fetchAndDisplayProgressNote(shouldFetchNote: Boolean, requestParams: RequestParams) {
        // The request is started before observing, and observe is tied to this activity's
        // lifecycle, so states arrive only while it is active.
        progressNoteViewModel.requestProgressNote(requestParams)
        progressNoteViewModel.uiState.observe(this) { state ->
            if (state is UiState.Success) {
                displayProgressNotes(shouldFetchNote, state.data, requestParams)
            }

            if (state is UiState.Loading) {
                // No note is passed here, so displayProgressNotes seeds the blank default behind
                // the loading overlay.
                displayProgressNotes(shouldFetchNote, requestParams = requestParams,isLoading = true)
            }
            if (state is UiState.Error) {
                Timber.e("Error fetching progress note")
                Toast.makeText(this, R.string.generic_error_message, Toast.LENGTH_LONG).show()
                finish()
            }
        }
    }
    private fun finishActivity() {
        setResult(RESULT_NOTE_ADDED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A SOAP note is used only when both view model flags are true.
        isSoapNote = progressNoteViewModel.isProgressNoteEnabled() && progressNoteViewModel.isSoapNote()
        val intentInput = intent.extras?.let {
            // From API 33 the typed getParcelable is used; earlier versions read an untyped
            // Parcelable, and the safe cast turns a value of another type into null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(INTENT_INPUT, AddProgressNoteContract.IntentInput::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(INTENT_INPUT) as? AddProgressNoteContract.IntentInput
            }
        }
        // Missing extras or a value of the wrong type end the activity with no message.
        if (intentInput == null) {
            finish()
            return
        }

        val progressNote = intentInput.progressNote
        val appointmentId = intentInput.appointmentId
        val clientId = intentInput.clientId
        val locationId = intentInput.studioId
        if (locationId == null || appointmentId == null || clientId == null) {
            Timber.e("Missing required parameters")
            finish()
            return
        }
        // studioId is passed as the location id.
        val requestParams = RequestParams(clientId, appointmentId, locationId)
        val shouldFetchNote = intentInput.shouldFetchNote
        // A supplied note is shown directly; without one, shouldFetchNote chooses between a fetch
        // and a blank note.
        when (progressNote) {
            null -> {
                if(shouldFetchNote){
                    fetchAndDisplayProgressNote(shouldFetchNote, requestParams)
                } else {
                    displayProgressNotes(shouldFetchNote, requestParams = requestParams)
                }
            }
            else -> {
                displayProgressNotes(shouldFetchNote, progressNote, requestParams)
            }
        }
    }
}
