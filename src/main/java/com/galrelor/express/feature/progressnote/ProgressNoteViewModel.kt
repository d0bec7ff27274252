/*
 * Loads one progress note for an appointment through the repository, holds the editable copy in
 * LiveData, and saves it back by creating or updating it. A successful load or setProgressNote
 * records a baseline in initialProgressNote. saveNoteContent edits fields of the live note, and
 * createOrUpdateNote sends a request only when the edited note differs from that baseline. Load
 * and save outcomes reach the UI through uiState. Save outcomes also go to the logger and to a
 * caller-supplied callback.
 */
package com.galrelor.express.feature.progressnote

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrelor.express.R
import com.galrelor.express.feature.progressnote.api.ApiException
import com.galrelor.express.feature.progressnote.api.ProgressNoteNotFoundException
import com.galrelor.express.feature.progressnote.api.ProgressNoteRepository
import com.galrelor.express.feature.progressnote.api.models.ProgressNoteResponse
import com.galrelor.express.feature.progressnote.models.NoteType
import com.galrelor.express.feature.progressnote.models.ProgressNote
import com.galrelor.express.feature.progressnote.models.ProgressNoteState
import com.galrelor.express.feature.progressnote.models.RequestParams
import com.galrelor.express.feature.progressnote.models.UiState
import com.galrelor.express.feature.progressnote.models.toProgressNote
import com.galrelor.express.feature.progressnote.models.toProgressNoteRequest
import com.galrelor.express.ui.text.UiText
import com.galrelor.state.ktx.State
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@HiltViewModel
class ProgressNoteViewModel @Inject constructor(
    private val repository: ProgressNoteRepository,
    private val areProgressNotesEnabled: AreProgressNotesEnabled,
    private val logger: ProgressNotesLogger
) : ViewModel() {
    /**
     * Baseline for change detection. Comparison uses equals on ProgressNote, which has copy, so a
     * data-class structural comparison is implied. requestProgressNote sets it on a successful
     * load, but does not fill _progressNote.
     */
    private var initialProgressNote: ProgressNote? = null

    private val _progressNote = MutableLiveData<ProgressNote>()

    val progressNote: LiveData<ProgressNote>
        get() = _progressNote

    private val _uiState = MutableLiveData<UiState<ProgressNote>>()

    /**
     * Compares the baseline with the current LiveData value. It returns false when both are null,
     * and true as soon as only one of them is set.
     */
    fun hasProgressNoteChanged(): Boolean {
        return initialProgressNote != progressNote.value
    }

    val staffAllowedToEditProgressNotes: Boolean
        get() = areProgressNotesEnabled.isStaffAllowedToEditProgressNotes()

    /**
     * Checks a candidate before it is published. This lets a change in state alone count as an
     * edit, for example an unchanged InProgress note being marked Complete.
     */
    private fun hasProgressNoteChanged(updatedProgressNote: ProgressNote): Boolean {
        return initialProgressNote != updatedProgressNote
    }

    /**
     * On Loaded, this logs success and calls the callback with true, but leaves uiState at the
     * Loading value set by createOrUpdateNote. Error results and thrown exceptions set an error
     * uiState and call the callback with false. The callback runs on ioDispatcher, not on the main
     * thread. The baseline is not reset after a successful save.
     */
    private fun createOrUpdateApiCall(
        progressNote: ProgressNote,
        requestParams: RequestParams,
        isClientRegion: Boolean,
        onResponseSuccess: (Boolean) -> Unit,
        ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    ) {
        // A note without an id has not been stored yet
        val isCreateNote = progressNote.id == 0L
        // The launch is tied to viewModelScope, so clearing the ViewModel cancels the request.
        viewModelScope.launch(ioDispatcher) {
            try {
                val apiCall =
                    if (isCreateNote) {
                        repository.createProgressNote(
                            subscriberId = requestParams.studioId.toInt(),
                            clientId = requestParams.clientId.toInt(),
                            progressNoteRequest = progressNote.toProgressNoteRequest(),
                        )
                    } else {
                        repository.updateProgressNote(
                            subscriberId = requestParams.studioId.toInt(),
                            clientId = requestParams.clientId.toInt(),
                            progressNoteRequest = progressNote.toProgressNoteRequest(),
                        )
                    }

                when (apiCall) {
                    is State.Loaded -> {
                        logger.logCreateUpdateProgressSoapNotes(
                            isSoapNote = isSoapNote(),
                            isActionCreate = isCreateNote,
                            isStatusSuccess = true,
                            isClientRegion = isClientRegion
                        )
                        onResponseSuccess(true)
                    }

                    is State.Error -> {
                        updateUiState(handleError(errorMessage))
                        // Errors that are not an ApiException are logged with an empty code and
                        // message.
                        val code =
                            (apiCall.error as? ApiException)?.code?.toString() ?: ""
                        val msg = (apiCall.error as? ApiException)?.message ?: ""
                        logger.logCreateUpdateProgressSoapNotes(
                            isSoapNote = isSoapNote(),
                            isActionCreate = isCreateNote,
                            isStatusSuccess = false,
                            isClientRegion = isClientRegion,
                            errorCode = code, errorMessage = msg
                        )
                        onResponseSuccess(false)
                    }
                    // The repository answers only Loaded or Error.
                    else -> Unit
                }
            } catch (e: Exception) {
                // This catches any exception thrown while building or running the request. A
                // request that fails this way reports false to the caller, the same as a
                // State.Error result.
                Timber.e(e)
                updateUiState(handleError(errorMessage, e))
                onResponseSuccess(false)
                logger.logCreateUpdateProgressSoapNotes(
                    isSoapNote = isSoapNote(),
                    isActionCreate = isCreateNote,
                    isStatusSuccess = false,
                    isClientRegion = isClientRegion,
                    errorMessage = e.message
                )
            }
        }
    }

    /**
     * Logs the exception, which may be null, through Timber and wraps the message and exception
     * into the error state that is posted to the UI.
     */
    private fun handleError(
        message: UiText,
        exception: Exception? = null
    ): UiState.Error {
        Timber.e(exception)
        return UiState.Error(message, exception)
    }

    /**
     * Returns before touching uiState when the feature is disabled or the scope is missing, so
     * observers see no Loading or error state. The dispatcher is a parameter and can be replaced.
     */
    fun requestProgressNote(
        requestParams: RequestParams,
        coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
    ) {
        if (!isProgressNoteEnabled() || !isScopePresent()) {
            return
        }
        viewModelScope.launch(coroutineDispatcher) {
            try {
                updateUiState(UiState.Loading)
                val result = repository.getProgressNoteById(
                    subscriberId = requestParams.studioId.toInt(),
                    clientId = requestParams.clientId.toInt(),
                    appointmentId = requestParams.appointmentId.toInt()
                )
                // On Loaded, the response is mapped, and only an id other than 0 is accepted as an
                // existing note. For example, an id of 42 becomes the baseline and a Success,
                // while id 0 or a response of another type yields the generic error. A
                // ProgressNoteNotFoundException shows its own message, or the generic one if it
                // has none. Other errors carry an empty DynamicString as text.
                val progressNote =
                    if (result is State.Loaded) {
                        (result.data as? ProgressNoteResponse)?.toProgressNote()?.takeIf { it.id != 0L }?.also {
                            initialProgressNote = it
                        }
                            ?.let { UiState.Success(it) }
                            ?: handleError(message = errorMessage)
                    } else if (result is State.Error) {
                        if (result.error !is ProgressNoteNotFoundException) {
                            handleError(
                                message = UiText.DynamicString(""),
                                exception = result.error
                            )
                        } else {
                            handleError(
                                message = result.error.message?.let { UiText.DynamicString(it) } ?: errorMessage,
                                exception = result.error
                            )
                        }
                    } else {
                        handleError(message = errorMessage)
                    }
                // All branches produce a single state, which is posted once after Loading.
                updateUiState(progressNote)
            } catch (e: Exception) {
                // Uses the exception's message when present and otherwise the generic error text.
                updateUiState(
                    handleError(
                        message = e.message?.let { UiText.DynamicString(it) } ?: errorMessage,
                        exception = e
                    )
                )
            }
        }
    }

    /**
     * MutableLiveData.value must be set on the main thread. The coroutines in this class run on
     * background dispatchers, so the assignment is moved to Dispatchers.Main.
     */
    private suspend fun updateUiState(uiState: UiState<ProgressNote>) {
        withContext(Dispatchers.Main) {
            _uiState.value = uiState
        }
    }

    /**
     * This must be called on the main thread because it assigns LiveData directly. When no note is
     * loaded, nothing happens and onResult is never called. An unchanged note reports true without
     * any request.
     */
    fun createOrUpdateNote(
        isComplete: Boolean,
        requestParams: RequestParams,
        isClientRegion: Boolean,
        onResult: (Boolean) -> Unit
    ) {
        progressNote.value?.let {
            val updatedValue =
                it.copy(state = if (isComplete) ProgressNoteState.Complete else ProgressNoteState.InProgress)
            if (hasProgressNoteChanged(updatedValue)) {
                _progressNote.value = updatedValue
                // The state goes straight to Loading here. The outcome arrives later from
                // createOrUpdateApiCall.
                _uiState.value = UiState.Loading
                createOrUpdateApiCall(
                    progressNote = updatedValue,
                    requestParams = requestParams,
                    isClientRegion = isClientRegion,
                    onResponseSuccess = onResult
                )
            } else {
                onResult(true)
            }
        }
    }

    fun isSoapNote(): Boolean {
        return areProgressNotesEnabled.isSoapNotes()
    }

    fun isScopePresent(): Boolean {
        return areProgressNotesEnabled.isScopePresent()
    }

    fun isProgressNoteEnabled(): Boolean {
        return areProgressNotesEnabled()
    }

    /**
     * Falls back to InProgress while no note is loaded.
     */
    fun getState(): ProgressNoteState {
        return progressNote.value?.state ?: ProgressNoteState.InProgress
    }

    /**
     * The baseline and the live value start equal, so hasProgressNoteChanged stays false until an
     * edit is made.
     */
    fun setProgressNote(progressNote: ProgressNote) {
        initialProgressNote = progressNote
        _progressNote.value = progressNote
    }

    val uiState: LiveData<UiState<ProgressNote>>
        get() = _uiState

    /**
     * Replaces only the field that matches noteType and keeps every other field. For example, Plan
     * changes only soapNote.plan. With no note loaded, nothing changes. When soapNote is null,
     * SOAP types leave the note unchanged, while NoteType.ProgressNote still updates the
     * progressNote text.
     */
    fun saveNoteContent(
        noteType: NoteType,
        content: String
    ) {
        val progressNote = progressNote.value
        val soapNote = progressNote?.soapNote
        val updatedSoapNote = soapNote?.copy(
            subjective = if (noteType is NoteType.SoapNote.Subjective) content else soapNote.subjective,
            objective = if (noteType is NoteType.SoapNote.Objective) content else soapNote.objective,
            assessment = if (noteType is NoteType.SoapNote.Assessment) content else soapNote.assessment,
            plan = if (noteType is NoteType.SoapNote.Plan) content else soapNote.plan,
            note = if (noteType is NoteType.SoapNote.Note) content else soapNote.note,
        )
        val updatedProgressNote = progressNote?.copy(
            progressNote = if (noteType is NoteType.ProgressNote) content else progressNote.progressNote,
            soapNote = updatedSoapNote
        )
        updatedProgressNote?.let { _progressNote.value = it }
    }

    /**
     * The when has no else, so it must cover every NoteType subtype. A missing note, SOAP section
     * or field yields an empty result through orEmpty.
     */
    fun getNoteContent(noteType: NoteType): String {
        val progressNote = progressNote.value
        return when (noteType) {
            is NoteType.SoapNote.Subjective -> progressNote?.soapNote?.subjective
            is NoteType.SoapNote.Objective -> progressNote?.soapNote?.objective
            is NoteType.SoapNote.Assessment -> progressNote?.soapNote?.assessment
            is NoteType.SoapNote.Plan -> progressNote?.soapNote?.plan
            is NoteType.SoapNote.Note -> progressNote?.soapNote?.note
            is NoteType.ProgressNote -> progressNote?.progressNote
        }.orEmpty()
    }

    /**
     * Generic fallback text shared by the load and save error paths. It is read only inside
     * methods, so declaring it last does not affect initialization.
     */
    val errorMessage = UiText.StringResource(R.string.generic_error_message)

}
