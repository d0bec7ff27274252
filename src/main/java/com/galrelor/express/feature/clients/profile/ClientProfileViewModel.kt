/*
 * Loads a client's progress-tracking ranks for the current site, exposes them as a state flow, and
 * logs progress-tracking breadcrumbs for the client profile screen. getClientProgressTracking sets
 * Loading, then fetches ranks through GetClientRanks on the IO dispatcher. It maps each rank to an
 * item view state and publishes Loaded, or publishes Error if any step throws. The two log methods
 * do not touch the flow; they only send breadcrumbs through Lumber.
 */
package com.galrelor.express.feature.clients.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrelor.express.feature.progresstracking.GetClientRanks
import com.galrelor.express.feature.progresstracking.data.ProgressTrackingRepository
import com.galrelor.lumber.Lumber
import com.galrelor.lumber.breadcrumb.NewRelicLog.BreadcrumbType
import com.galrelor.mbbizsdk.arch.providers.OkHttpClientProvider
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.progresstracking.v2.state.ProgressTrackingViewState
import com.galrelor.state.ktx.State
import telemetry.breadcrumb.BreadcrumbFactory
import telemetry.breadcrumb.BreadcrumbKey
import telemetry.breadcrumb.FormAnalyticsAction
import breadcrumb.requireEventValue
import breadcrumb.requireScreenValue
import breadcrumb.requireStatusValue
import breadcrumb.requireTagValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ClientProfileViewModel : ViewModel() {

    /**
     * Built once per view model with the tokenized OkHttp client, and reused by every load.
     */
    private val getClientRanks = GetClientRanks(
        ProgressTrackingRepository(OkHttpClientProvider.tokenizedOkHttpClient)
    )
    /**
     * Shared label: the edit breadcrumb sends it as its status value, and the loaded breadcrumb
     * sends it as its tag.
     */
    private val progressTracking = "progress-tracking"

    /**
     * Null until the first load is requested; after that it holds Loading, then Loaded or Error.
     */
    private val _clientRanksState = MutableStateFlow<State<*>?>(null)
    var clientRanksState: StateFlow<State<*>?> = _clientRanksState

    fun getClientProgressTracking(clientId: String) {
        // Set before the coroutine launches, so collectors see Loading at once; a repeated call
        // resets the flow to Loading even when an earlier load already finished.
        _clientRanksState.update { State.Loading<Nothing>() }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Read inside the try, so a failure to get the site id also ends in an Error state
                // rather than escaping the coroutine.
                val siteID = SDKMBOConfigProvider.getInstance().site.id
                val clientRanks = getClientRanks.invoke(siteID, clientId)
                _clientRanksState.update {
                    // Each ClientRank goes through toViewState, so list order and size match what
                    // GetClientRanks returned.
                    State.Loaded(
                        ProgressTrackingViewState(
                            clientRanks.map { clientRank -> clientRank.toViewState() }
                        )
                    )
                }
            } catch (e: Exception) {
                // Any exception from the config, the request or the mapping is kept in the state,
                // with null as the second argument.
                _clientRanksState.update {
                    State.Error(e, null)
                }
            }
        }
    }

    /**
     * Only sends an interaction breadcrumb for an edit on the client profile screen; it does not
     * change the ranks state.
     */
    fun logEditProgress() {
        Lumber.instance.log(
            BreadcrumbFactory.create(
                requireEventValue(name = "Progress Tracking: Edit"),
                BreadcrumbType.INTERACTION,
                requireScreenValue(BreadcrumbKey.ClientProfileKey.instance.name),
                FormAnalyticsAction.instance.edit(),
                requireStatusValue(progressTracking)
            )
        )
    }

    /**
     * Sends a data-load breadcrumb with a status attribute of "loaded"; callers decide when to
     * send it, since it does not read the ranks state.
     */
    fun logProgressLoaded() {
        Lumber.instance.log(
            BreadcrumbFactory.createWithAttributes(
                requireEventValue("Progress Tracking: Loaded"),
                BreadcrumbType.DATA_LOAD,
                requireScreenValue(BreadcrumbKey.ClientProfileKey.instance.name),
                requireTagValue(progressTracking),
                mutableMapOf(BreadcrumbKey.StatusKey.instance to "loaded")
            )
        )
    }
}
