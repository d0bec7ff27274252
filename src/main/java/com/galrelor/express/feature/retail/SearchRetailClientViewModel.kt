/*
 * Checks whether a selected client can be used for a retail sale and reports the outcome to
 * observers. Walk-in clients pass straight through, while other clients are imported through the
 * SDK's client data repository, saved as recent, and then published. Results, errors and
 * original-to-imported replacements each reach observers wrapped in an Event.
 */
package com.galrelor.express.feature.retail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.galrelor.express.arch.BehaviorLogger
import com.galrelor.express.arch.components.Event
import com.galrelor.express.feature.clients.imports.ImportClient
import com.galrelor.express.feature.clients.search.AddRecentClient
import com.galrelor.mbbizsdk.MBSDK
import com.galrelor.mbbizsdk.models.soap.Client
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SearchRetailClientViewModel : ViewModel() {
    private val repository = MBSDK.repositories.clientDataRepository
    private val importClient = ImportClient(repository)
    private val addRecentClient = AddRecentClient(repository)

    /**
     * Conflated, so an undelivered replacement pair is overwritten by a newer one, and trySend
     * never suspends.
     */
    private val _clientReplaced = Channel<Pair<Client, Client>>(Channel.CONFLATED)
    private val _clientAvailableForRetail = MutableLiveData<Client?>()
    private val _clientAvailableForRetailError = MutableLiveData<Throwable>()

    val clientReplaced = _clientReplaced.receiveAsFlow().map { Event(it) }.asLiveData()

    /**
     * The logging runs inside the mapping, so it happens only while this LiveData is observed; a
     * null value falls to the walk-in branch.
     */
    val clientAvailableForRetail = _clientAvailableForRetail.map {
        if (it != null && !it.isWalkInClient) {
            BehaviorLogger.logInteraction("Retail", "Clients: Existing Selected")
        } else {
            BehaviorLogger.logInteraction("Retail", "Clients: Walk in Selected")
        }
        Event(it)
    }

    val clientAvailableForRetailError = _clientAvailableForRetailError.map {
        Event(it)
    }

    fun verifyClientCanBeUsedForRetail(client: Client?) {
        when {
            client == null ->
                _clientAvailableForRetailError.value = IllegalArgumentException("Null client")
            // Set with value, so this path must be called on the main thread.
            client.isWalkInClient ->
                _clientAvailableForRetail.value = client
            else -> {
                // Import work runs in the ViewModel's scope and is cancelled with it, so results
                // are delivered with postValue.
                viewModelScope.launch {
                    try {
                        val recentClient = importClient(client)
                        addRecentClient(recentClient)

                        _clientReplaced.trySend(Pair(client, recentClient))
                        _clientAvailableForRetail.postValue(recentClient)
                    } catch (e: Exception) {
                        _clientAvailableForRetailError.postValue(e)
                    }
                }
            }
        }
    }
}
