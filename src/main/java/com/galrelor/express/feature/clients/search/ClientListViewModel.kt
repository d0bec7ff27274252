/*
 * Checks whether staff may see a client's profile and, if so, imports the client, records it as
 * recent and announces the outcome. The permission check runs synchronously before any work; the
 * remaining steps run in a coroutine tied to the view model's lifetime. Results go out through
 * three streams: the original and imported client pair, the imported client with the caller's
 * message, and any error. Each stream wraps values in Event.
 */
package com.galrelor.express.feature.clients.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.galrelor.express.arch.components.Event
import com.galrelor.express.feature.clients.CanViewClientProfile
import com.galrelor.express.feature.clients.imports.ImportClient
import com.galrelor.mbbizsdk.MBSDK
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.interfaces.IMBOConfig
import com.galrelor.mbbizsdk.models.soap.Client
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ClientListViewModel : ViewModel() {

    private val config: IMBOConfig = SDKMBOConfigProvider.getInstance()
    private val importClient = ImportClient(MBSDK.repositories.clientDataRepository)
    private val canViewClientProfile = CanViewClientProfile(config)
    private val addRecentClient = AddRecentClient(MBSDK.repositories.clientDataRepository)

    /**
     * Conflated, so only the latest unread pair of original and imported client is kept;
     * receiveAsFlow hands each pair to a single collector.
     */
    private val _clientReplaced = Channel<Pair<Client, Client>>(Channel.CONFLATED)
    val clientReplaced: LiveData<Event<Pair<Client, Client>>> = _clientReplaced
        .receiveAsFlow()
        .map { Event(it) }
        .asLiveData()

    private val _verifiedClientError = MutableLiveData<Throwable>()
    val verifiedClientError: LiveData<Event<Throwable>> = _verifiedClientError.map { Event(it) }

    private val _verifiedClient = MutableLiveData<Pair<Client, Any?>>()
    val verifiedClient: LiveData<Event<Pair<Client, Any?>>> = _verifiedClient.map { Event(it) }

    fun verifyStaffCanSeeClientProfile(
        client: Client,
        message: Any?
    ) {
        // A denied permission is reported at once with value, so this call must happen on the main
        // thread, and nothing is imported.
        if (!canViewClientProfile()) {
            _verifiedClientError.value = InsufficientClientProfilePermissionsException()
            return
        }

        // Steps run in order, so a failed import records nothing as recent and announces no
        // replacement.
        viewModelScope.launch {
            try {
                val staffClient = importClient(client)
                addRecentClient(staffClient)
                // On a conflated channel, trySend overwrites any unread pair instead of
                // suspending.
                _clientReplaced.trySend(Pair(client, staffClient)).isSuccess
                _verifiedClient.postValue(Pair(staffClient, message))
            } catch (e: Exception) {
                // Failures from import, the recent-client update or posting all end up here as one
                // error event.
                _verifiedClientError.postValue(e)
            }
        }
    }
}
