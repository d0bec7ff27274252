/*
 * Drives a screen where an instructor views, creates or cancels a substitute request for one
 * class. Construction reads the staff id, class id and class start time from the SavedStateHandle,
 * using the keys that the companion's arguments bundle writes, and then fetches the active request
 * at once. Each action first sets a loading state, then runs a use case on the IO dispatcher
 * inside viewModelScope and publishes the outcome as a ClassSubstituteUiState. A failure sets a
 * fallback state and also emits the error on a separate stream. Both StateFlows reach the UI as
 * LiveData.
 */
package com.galrelor.express.feature.classes.substitute

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.galrelor.mbbizsdk.arch.providers.OkHttpClientProvider
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.substitutionmanagement.api.SubstituteRequestRepositoryFactory
import com.galrelor.substitutionmanagement.domain.ClassId
import com.galrelor.substitutionmanagement.domain.InstructorId
import com.galrelor.substitutionmanagement.domain.SiteId
import com.galrelor.substitutionmanagement.domain.exception.ClassCompletedException
import com.galrelor.substitutionmanagement.domain.repository.SubstituteRequestRepository
import com.galrelor.substitutionmanagement.domain.usecase.CancelSubstituteRequest
import com.galrelor.substitutionmanagement.domain.usecase.CreateSubstituteRequest
import com.galrelor.substitutionmanagement.domain.usecase.GetActiveSubstituteRequest
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The defaults build all three use cases on one repository that uses the tokenized OkHttp client.
 * savedStateHandle has no default, so every generated overload still requires it.
 */
internal class ClassSubstituteViewModel @JvmOverloads constructor(
    siteId: String = SDKMBOConfigProvider.getInstance().site.id,
    repo: SubstituteRequestRepository = SubstituteRequestRepositoryFactory.createRepository(
        OkHttpClientProvider.tokenizedOkHttpClient
    ),
    private val areSubstitutionsAvailable: AreSubstitutionsAvailable = AreSubstitutionsAvailable(),
    internal val getActiveSubstituteRequest: GetActiveSubstituteRequest = GetActiveSubstituteRequest(repo),
    internal val createSubstituteRequest: CreateSubstituteRequest = CreateSubstituteRequest(repo),
    internal val cancelSubstituteRequest: CancelSubstituteRequest = CancelSubstituteRequest(repo),
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    internal val siteId: String = SiteId(siteId).value
    /**
     * Initializers run in declaration order before init, so these values are ready when
     * fetchActiveRequest runs. A missing argument throws IllegalArgumentException from
     * requireNotNull during construction.
     */
    internal val staffId = extractStaffId(savedStateHandle)
    internal val classId = extractClassId(savedStateHandle)
    private val classStartDateTime = extractClassStartTime(savedStateHandle)

    /**
     * Null until the init fetch sets the first state.
     */
    internal val _uiState = MutableStateFlow<ClassSubstituteUiState?>(null)
    val uiState = _uiState.asLiveData()

    private val _substituteRequestError = MutableStateFlow<Throwable?>(null)
    val substituteRequestError = _substituteRequestError.asLiveData()

    init {
        fetchActiveRequest()
    }

    fun cancelSubstituteRequest() {
        // Acts only from the ActiveRequest state; in loading or any other state the call is
        // ignored. The request is kept before the state becomes LoadingRequest so it can be
        // restored on failure.
        val activeRequest = _uiState.value as? ClassSubstituteUiState.ActiveRequest ?: return
        _uiState.value = ClassSubstituteUiState.LoadingRequest
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    // If substituteRequestId is null, the !! throws, and the catch below restores
                    // the ActiveRequest state.
                    cancelSubstituteRequest.cancel(siteId, activeRequest.request.substituteRequestId!!)
                    _uiState.value = ClassSubstituteUiState.NoActiveRequest
                }
            }
            catch (error: Exception) {
                _uiState.value = activeRequest // Go back to the Active Request state
                _substituteRequestError.value = error
            }
        }
    }

    fun fetchActiveRequest() {
        // When this check returns false, the state becomes RequestsUnavailable without calling the
        // repository.
        when (areSubstitutionsAvailable(classStartDateTime, staffId)) {
            false -> _uiState.value = ClassSubstituteUiState.RequestsUnavailable
            true -> {
                _uiState.value = ClassSubstituteUiState.LoadingRequest
                viewModelScope.launch {
                    try {
                        withContext(Dispatchers.IO) {
                            // A null result means the class has no active request for this
                            // instructor, so the state becomes NoActiveRequest.
                            _uiState.value = getActiveSubstituteRequest.getActive(siteId, classId, staffId)
                                ?.let { ClassSubstituteUiState.ActiveRequest(it) }
                                ?: ClassSubstituteUiState.NoActiveRequest
                        }
                    }
                    catch (error: ClassCompletedException) {
                        // This catch comes before the generic one, so a completed class shows
                        // RequestsUnavailable rather than NoActiveRequest.
                        _uiState.value = ClassSubstituteUiState.RequestsUnavailable
                        _substituteRequestError.value = error
                    }
                    catch (error: Exception) {
                        // Any other failure leaves the state as NoActiveRequest.
                        _uiState.value = ClassSubstituteUiState.NoActiveRequest
                        _substituteRequestError.value = error
                    }
                }
            }
        }
    }

    fun requestSubstitute() {
        // Unlike cancel, there is no check of the current state before a create starts.
        _uiState.value = ClassSubstituteUiState.LoadingRequest
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val request = createSubstituteRequest.create(siteId, classId, staffId)
                    _uiState.value = ClassSubstituteUiState.ActiveRequest(request)
                }
            }
            catch (error: Exception) {
                _uiState.value = ClassSubstituteUiState.NoActiveRequest
                _substituteRequestError.value = error
            }
        }
    }

    companion object {
        private const val ARG_STAFF_ID = "ARG_STAFF_ID"
        private const val ARG_CLASS_ID = "ARG_CLASS_ID"
        private const val ARG_CLASS_START_TIME = "ARG_CLASS_START_TIME"

        /**
         * The explicit String type argument fixes the type that the generic SavedStateHandle
         * getter returns.
         */
        private fun extractStaffId(savedStateHandle: SavedStateHandle): String =
            InstructorId(
                requireNotNull<String>(savedStateHandle[ARG_STAFF_ID]) { "Missing argument $ARG_STAFF_ID" }
            ).value

        private fun extractClassId(savedStateHandle: SavedStateHandle): String =
            ClassId(
                requireNotNull(savedStateHandle[ARG_CLASS_ID]) { "Missing argument $ARG_CLASS_ID" }).value

        private fun extractClassStartTime(savedStateHandle: SavedStateHandle) =
            Calendar.getInstance().apply {
                // The start time is stored as epoch milliseconds, so only the instant carries over
                // into this Calendar.
                timeInMillis =
                    requireNotNull<Long>(savedStateHandle[ARG_CLASS_START_TIME]) { "Missing argument $ARG_CLASS_START_TIME" }
            }

        @JvmStatic
        fun arguments(staffId: String, classId: String, classStartTime: Calendar): Bundle =
            Bundle().apply {
                putString(ARG_STAFF_ID, staffId)
                putString(ARG_CLASS_ID, classId)
                putLong(ARG_CLASS_START_TIME, classStartTime.timeInMillis)
            }
    }
}
