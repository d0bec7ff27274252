/*
 * Loads one client form by the id passed in the SavedStateHandle and publishes it as a Loading,
 * Loaded or Error state. The init block starts the first load, and loadClientForm can be called
 * again to retry. Each attempt logs a LoadForm Started breadcrumb under the region tag, and a
 * Failed one if the fetch throws.
 */
package com.galrelor.ixreza.ui

import telemetry.breadcrumb.AddOnBookingStatuses
import telemetry.breadcrumb.FormAnalyticsAction
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrelor.ixreza.api.ClientFormRepositoryFactory
import com.galrelor.state.ktx.State
import environment.AppEnvironment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import com.galrelor.ixreza.domain.ClientForm
import com.galrelor.ixreza.domain.repository.ClientFormRepository
import com.galrelor.ixreza.domain.usecase.GetClientForm

class ClientFormViewModel @JvmOverloads constructor(
    clientFormRepository: ClientFormRepository = ClientFormRepositoryFactory.createRepository(AppEnvironment.requireCurrent()),
    private val getClientForm: GetClientForm = GetClientForm(clientFormRepository),
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Both must stay above init because initializers and init run in textual order, and
     * loadClientForm reads them. A missing key throws IllegalStateException on construction.
     */
    private val formId: String = readFormId(savedStateHandle)
    private val regionTag: String = readRegionTag(savedStateHandle)

    private var mutableState = MutableStateFlow<State<ClientForm>>(State.Loading())
    var state: StateFlow<State<ClientForm>> = mutableState
        private set

    init {
        loadClientForm()
    }

    /**
     * getClientForm receives only the form id, and no site id is read here. A retry keeps the
     * previous state until the new result arrives.
     */
    fun loadClientForm() {
        ClientFormUtils.logBreadcrumb(regionTag, FormAnalyticsAction.LoadForm, AddOnBookingStatuses.Started)
        viewModelScope.launch {
            try {
                mutableState.value = State.Loaded(getClientForm(formId))
            } catch (e: Exception) {
                mutableState.value = State.Error(e, null)
                ClientFormUtils.logBreadcrumb(regionTag, FormAnalyticsAction.LoadForm, AddOnBookingStatuses.Failed)
            }
        }
    }

    companion object {
        private fun readFormId(handle: SavedStateHandle): String =
            handle.get<String>("ARG_FORM_ID") ?: error("Missing argument: ARG_FORM_ID")
        private fun readRegionTag(handle: SavedStateHandle): String =
            handle.get<String>("ARG_REGION_TAG") ?: error("Missing argument: ARG_REGION_TAG")
    }
}
