/*
 * Loads the access log of one client form and publishes it as a Loading, Loaded or Error state.
 * The form id, site id and region tag are read once from the SavedStateHandle at construction, and
 * init starts the first load. loadAccessLog can be called again to retry. Each attempt logs a
 * ViewForm breadcrumb under the region tag, plus a second one when the fetch throws.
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
import com.galrelor.ixreza.domain.ClientFormAccessLog
import com.galrelor.ixreza.domain.repository.ClientFormRepository
import com.galrelor.ixreza.domain.usecase.GetAccessLog
import ixreza.model.ClientFormRequiredStrings

class ClientFormLogViewModel @JvmOverloads constructor(
    clientFormRepository: ClientFormRepository = ClientFormRepositoryFactory.createRepository(AppEnvironment.requireCurrent()),
    private val getAccessLog: GetAccessLog = GetAccessLog(clientFormRepository),
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * These three must stay above the init block because Kotlin runs initializers and init in
     * textual order, and loadAccessLog reads them. A missing argument throws IllegalStateException
     * while the ViewModel is being built.
     */
    private val formId: String = readFormId(savedStateHandle)
    private val siteId: String = readSiteId(savedStateHandle)
    private val regionTag: String = readRegionTag(savedStateHandle)

    /**
     * Starts as Loading, which is what collectors see until the first fetch ends.
     */
    private var mutableState = MutableStateFlow<State<List<ClientFormAccessLog>>>(State.Loading())
    var state: StateFlow<State<List<ClientFormAccessLog>>> = mutableState
        private set

    init {
        loadAccessLog()
    }

    /**
     * This does not set Loading again, so a retry leaves the previous Loaded or Error value
     * visible until the new result arrives.
     */
    fun loadAccessLog() {
        ClientFormUtils.logBreadcrumb(regionTag, FormAnalyticsAction.ViewForm, AddOnBookingStatuses.Started)
        viewModelScope.launch {
            try {
                mutableState.value = State.Loaded(getAccessLog(siteId, formId))
            } catch (e: Exception) {
                mutableState.value = State.Error(e, null)
                ClientFormUtils.logBreadcrumb(regionTag, FormAnalyticsAction.ViewForm, AddOnBookingStatuses.Failed)
            }
        }
    }

    companion object {
        /**
         * Only the site id passes through ClientFormRequiredStrings.requireText; the form id and region tag are used as
         * stored.
         */
        private fun readSiteId(handle: SavedStateHandle): String =
            ClientFormRequiredStrings.requireText(handle.get<String>("ARG_SITE_ID") ?: error("Missing argument: ARG_SITE_ID"))
        private fun readFormId(handle: SavedStateHandle): String =
            handle.get<String>("ARG_FORM_ID") ?: error("Missing argument: ARG_FORM_ID")
        private fun readRegionTag(handle: SavedStateHandle): String =
            handle.get<String>("ARG_REGION_TAG") ?: error("Missing argument: ARG_REGION_TAG")
    }
}
