/*
 * Publishes a client's progress-note summaries to the UI in two ways: a one-shot fetch that writes
 * a UiState into a StateFlow, and a paged Flow backed by ProgressNotePagingSource. The one-shot
 * fetch starts only when both feature checks on AreProgressNotesEnabled pass. The repository call
 * runs on the supplied dispatcher, and every state write switches to the main dispatcher.
 */
package com.galrelor.express.feature.progressnote

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.galrelor.express.R
import com.galrelor.express.feature.progressnote.api.ProgressNotePagingSource
import com.galrelor.express.feature.progressnote.api.ProgressNoteRepository
import com.galrelor.express.feature.progressnote.api.models.PagedProgressNoteResponse
import com.galrelor.express.feature.progressnote.api.models.ProgressNoteSummary
import com.galrelor.express.feature.progressnote.models.ProfileProgressNoteUiModel
import com.galrelor.express.feature.progressnote.models.UiState
import com.galrelor.express.feature.progressnote.models.toUiModel
import com.galrelor.express.ui.text.UiText
import com.galrelor.state.ktx.State
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Used for both pageSize and initialLoadSize, so the first load fetches 10 items, the same as each
 * later page.
 */
private const val PAGE_SIZE = 10

@HiltViewModel
class ClientProgressNoteViewModel @Inject constructor(
    private val repository: ProgressNoteRepository,
    private val areProgressNotesEnabled: AreProgressNotesEnabled
) : ViewModel() {

    /**
     * Null means no fetch result has been published yet. It stays null if the feature checks block
     * the fetch.
     */
    private val _uiState = MutableStateFlow<UiState<List<ProfileProgressNoteUiModel>>?>(null)

    val uiState: StateFlow<UiState<List<ProfileProgressNoteUiModel>>?> =
        _uiState

    /**
     * Logs the exception, then wraps the message. The exception is null when the failure is a
     * missing or unexpected payload rather than a thrown error.
     */
    private fun handleError(message: UiText, exception: Exception? = null): UiState.Error {
        Timber.e(exception)
        return UiState.Error(message, exception)
    }

    fun getLimitedProgressNotesSummary(
        subscriberId: Int,
        clientId: Int,
        first: Int?,
        coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
    ) {
        // If either check is false, nothing is launched and uiState keeps whatever value it
        // already had.
        if (isProgressNoteEnabled() && areProgressNotesEnabled.isScopePresent()) {
            // The dispatcher parameter defaults to IO, and callers can pass another one.
            viewModelScope.launch(coroutineDispatcher) {
                val genericErrorMessage = UiText.StringResource(R.string.generic_error_message)
                try {
                    val result = repository.getLimitedProgressNotesSummary(
                        subscriberId,
                        clientId,
                        first
                    )
                    // Switching to Main means every write to _uiState from this coroutine happens
                    // on the main dispatcher.
                    withContext(Dispatchers.Main) {
                        when (result) {
                            is State.Loaded -> {
                                // The safe cast gives null if the payload is not a
                                // PagedProgressNoteResponse, and so does a null list. Both cases
                                // fall to the generic error below.
                                val data = (result.data as? PagedProgressNoteResponse)?.data
                                if (data != null) {
                                    _uiState.value = UiState.Success(
                                        data.map { it.toUiModel() }
                                    )
                                } else {
                                    _uiState.value = handleError(genericErrorMessage)
                                }
                            }

                            is State.Error -> _uiState.value = handleError(
                                result.error.message?.let { UiText.DynamicString(it) } ?: genericErrorMessage,
                                result.error
                            )

                            else -> _uiState.value = handleError(genericErrorMessage)
                        }
                    }
                } catch (e: Exception) {
                    // Covers exceptions thrown by the repository call or by toUiModel, turning
                    // them into the generic error state.
                    Timber.e(e)
                    withContext(Dispatchers.Main) {
                        _uiState.value = handleError(genericErrorMessage, e)
                    }
                }
            }
        }
    }

    fun getProgressNotesSummary(
        subscriberId: Int,
        clientId: Int,
        sort: String?
    ): Flow<PagingData<ProgressNoteSummary>> {
        // The factory builds a fresh ProgressNotePagingSource each time the pager needs one,
        // passing the same ids and sort each time.
        return Pager(
            config = PagingConfig(
                pageSize = PAGE_SIZE,
                initialLoadSize = PAGE_SIZE
            ),
            pagingSourceFactory = {
                ProgressNotePagingSource(repository, subscriberId, clientId, sort)
            }
        ).flow
    }

    /**
     * Delegates to the invoke operator of AreProgressNotesEnabled.
     */
    fun isProgressNoteEnabled(): Boolean {
        return areProgressNotesEnabled()
    }

    fun isSoapNote(): Boolean {
        return areProgressNotesEnabled.isSoapNotes()
    }
}
