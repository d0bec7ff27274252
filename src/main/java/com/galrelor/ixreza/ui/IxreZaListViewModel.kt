/*
 * Backs a screen that pages through the client forms of one site and lets the user delete, resend
 * or reset a single form. Screen arguments are read once from the SavedStateHandle during
 * construction. The sort order is held in a StateFlow, and each new order rebuilds the Pager, so
 * the list reloads in that ordering. The three actions share one sequence: set Loading, log a
 * started breadcrumb, run the use case on the IO dispatcher, then publish a completion or ApiError
 * state with a matching breadcrumb. The screen later resets that state through clearUiError.
 */
package com.galrelor.ixreza.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import ixreza.model.ClientFormRequiredStrings
import com.galrelor.ixreza.api.ClientFormRepositoryFactory
import environment.AppEnvironment
import com.galrelor.ixreza.domain.FormSourceType
import com.galrelor.ixreza.domain.repository.ClientFormRepository
import com.galrelor.ixreza.domain.repository.FormSortOrder
import com.galrelor.ixreza.domain.usecase.DeleteClientForm
import com.galrelor.ixreza.domain.usecase.GetIxreZa
import com.galrelor.ixreza.domain.usecase.ResendClientForm
import com.galrelor.ixreza.domain.usecase.ResetClientForm
import com.galrelor.ixreza.ui.state.ClientFormUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import telemetry.breadcrumb.AddOnBookingStatuses
import telemetry.breadcrumb.FormAnalyticsAction

/**
 * All default use cases are built on the one clientFormRepository argument, so passing a different
 * repository changes every default use case at once. savedStateHandle has no default and must
 * always be passed.
 */
class IxreZaListViewModel @JvmOverloads constructor(
    clientFormRepository: ClientFormRepository = ClientFormRepositoryFactory.createRepository(AppEnvironment.okHttpClient()),
    private val getIxreZa: GetIxreZa = GetIxreZa(clientFormRepository),
    private val resetClientForm: ResetClientForm = ResetClientForm(clientFormRepository),
    private val resendClientForm: ResendClientForm = ResendClientForm(clientFormRepository),
    private val deleteClientForm: DeleteClientForm = DeleteClientForm(clientFormRepository),
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Each getter throws IllegalStateException through error() when its key is absent, so
     * construction fails rather than leaving a property unset.
     */
    private val formId: String = getFormId(savedStateHandle)
    private val sourceType: FormSourceType = getSourceType(savedStateHandle)
    val siteId: String = getSiteId(savedStateHandle)
    private val regionTag: String = getRegionTag(savedStateHandle)
    val permissionsTag: ClientFormFlags = getPermissionsTag(savedStateHandle)
    /**
     * Null means there is no action status to show. Each action writes a state here, and
     * clearUiError sets it back to null.
     */
    private val _uiState = MutableStateFlow<ClientFormUiState?>(null)
    val uiState: StateFlow<ClientFormUiState?> = _uiState

    /**
     * Paging starts ordered by submission date until setSortOrder is called.
     */
    private val _sortOrderState = MutableStateFlow(FormSortOrder.SubmissionDate)
    val sortOrderState: StateFlow<FormSortOrder> = _sortOrderState

    /**
     * flatMapLatest cancels the previous Pager flow whenever the order changes, so only the newest
     * ordering emits pages. For example, switching away from SubmissionDate drops the old pager,
     * and a new one loads the first 20 items in the new order. The pagingSourceFactory builds a
     * fresh source on every invalidation, and each source is bound to the captured order.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val pagedForms = sortOrderState
        .flatMapLatest { order ->
            Pager(
                config = PagingConfig(
                    pageSize = 20,
                    initialLoadSize = 20,
                ),
                pagingSourceFactory = {
                    getIxreZa(
                        siteId = siteId,
                        id = formId,
                        sourceType = sourceType,
                        sortOrder = order
                    )
                }
            ).flow
        }

    /**
     * Call this after the screen has handled a Loading, completion or error state, so the same
     * state is not acted on twice.
     */
    fun clearUiError() {
        _uiState.value = null
    }

    /**
     * StateFlow ignores a value equal to the current one, so setting the same order again does not
     * rebuild the pager.
     */
    fun setSortOrder(sortOrder: FormSortOrder) {
        _sortOrderState.value = sortOrder
    }

    fun deleteForm(id: String) {
        viewModelScope.launch {
            // Loading is published and the started breadcrumb is logged before the switch to the
            // IO dispatcher.
            _uiState.value = ClientFormUiState.Loading
            ClientFormUtils.logBreadcrumb(
                regionTag,
                FormAnalyticsAction.delete(),
                AddOnBookingStatuses.started()
            )
            // The completion state and success breadcrumb sit inside the try, so an exception from
            // either of them also ends in ApiError and a failure breadcrumb.
            try {
                withContext(Dispatchers.IO) {
                    deleteClientForm(siteId, id)
                    _uiState.value = ClientFormUiState.DeleteComplete
                    ClientFormUtils.logBreadcrumb(
                        regionTag,
                        FormAnalyticsAction.delete(),
                        AddOnBookingStatuses.success()
                    )
                }
            } catch (e: Exception) {
                // A null exception message is replaced, so ApiError always receives a non-null
                // String.
                _uiState.value = ClientFormUiState.ApiError(e.message ?: "")
                ClientFormUtils.logBreadcrumb(
                    regionTag,
                    FormAnalyticsAction.delete(),
                    AddOnBookingStatuses.failure()
                )
            }
        }
    }

    /**
     * Follows the same sequence as deleteForm, but uses the resend use case and finishes with
     * ResendComplete.
     */
    fun resendForm(id: String) {
        viewModelScope.launch {
            _uiState.value = ClientFormUiState.Loading
            ClientFormUtils.logBreadcrumb(
                regionTag,
                FormAnalyticsAction.resend(),
                AddOnBookingStatuses.started()
            )
            try {
                withContext(Dispatchers.IO) {
                    resendClientForm(siteId, id)
                    _uiState.value = ClientFormUiState.ResendComplete
                    ClientFormUtils.logBreadcrumb(
                        regionTag,
                        FormAnalyticsAction.resend(),
                        AddOnBookingStatuses.success()
                    )
                }
            } catch (e: Exception) {
                _uiState.value = ClientFormUiState.ApiError(e.message ?: "")
                ClientFormUtils.logBreadcrumb(
                    regionTag,
                    FormAnalyticsAction.resend(),
                    AddOnBookingStatuses.failure()
                )
            }
        }
    }

    /**
     * Follows the same sequence as deleteForm, but uses the reset use case and finishes with
     * ResetComplete.
     */
    fun resetForm(id: String) {
        viewModelScope.launch {
            _uiState.value = ClientFormUiState.Loading
            ClientFormUtils.logBreadcrumb(
                regionTag,
                FormAnalyticsAction.reset(),
                AddOnBookingStatuses.started()
            )
            try {
                withContext(Dispatchers.IO) {
                    resetClientForm(siteId, id)
                    _uiState.value = ClientFormUiState.ResetComplete
                    ClientFormUtils.logBreadcrumb(
                        regionTag,
                        FormAnalyticsAction.reset(),
                        AddOnBookingStatuses.success()
                    )
                }
            } catch (e: Exception) {
                _uiState.value = ClientFormUiState.ApiError(e.message ?: "")
                ClientFormUtils.logBreadcrumb(
                    regionTag,
                    FormAnalyticsAction.reset(),
                    AddOnBookingStatuses.failure()
                )
            }
        }
    }

    // Reads the required screen arguments; a missing one is an error.
    companion object {
        private fun getFormId(savedStateHandle: SavedStateHandle): String {
            return savedStateHandle.get<String>("ARG_ID")
                ?: error("Missing argument: ARG_ID")
        }

        private fun getSourceType(savedStateHandle: SavedStateHandle): FormSourceType {
            return savedStateHandle.get<FormSourceType>("ARG_SOURCE")
                ?: error("Missing argument: ARG_SOURCE")
        }

        /**
         * Besides checking that the key is present, the value is passed through
         * ClientFormRequiredStrings.requireText before it is returned.
         */
        private fun getSiteId(savedStateHandle: SavedStateHandle): String {
            val siteId = savedStateHandle.get<String>("ARG_SITE_ID")
                ?: error("Missing argument: ARG_SITE_ID")
            return ClientFormRequiredStrings.requireText(siteId)
        }

        private fun getRegionTag(savedStateHandle: SavedStateHandle): String {
            return savedStateHandle.get<String>("ARG_REGION_TAG")
                ?: error("Missing argument: ARG_REGION_TAG")
        }

        private fun getPermissionsTag(savedStateHandle: SavedStateHandle): ClientFormFlags {
            return savedStateHandle.get<ClientFormFlags>("ARG_PERMISSIONS_TAG")
                ?: error("Missing argument: ARG_PERMISSIONS_TAG")
        }
    }
}
