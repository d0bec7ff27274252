/*
 * Verifies a client for booking by passing it through ImportClient and then AddRecentClient, and
 * publishes either the returned client or the caught exception as Event-wrapped LiveData.
 * verifyBookableClient runs both calls on the IO dispatcher inside viewModelScope, so clearing the
 * ViewModel cancels unfinished work.
 */
package com.galrelor.express.feature.schedule.appointments.book

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.galrelor.express.arch.components.Event
import com.galrelor.express.feature.clients.imports.ImportClient
import com.galrelor.express.feature.clients.search.AddRecentClient
import com.galrelor.mbbizsdk.MBSDK
import com.galrelor.mbbizsdk.data.ClientDataRepository
import com.galrelor.mbbizsdk.models.soap.Client

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookAppointmentViewModel : ViewModel() {

    private val repository: ClientDataRepository = MBSDK.repositories.clientDataRepository

    private val importClient = ImportClient(repository)
    private val addRecentClient = AddRecentClient(repository)

    private val _bookableClient = MutableLiveData<Client>()
    private val _bookableClientError = MutableLiveData<Throwable>()

    val bookableClient: LiveData<Event<Client>> = _bookableClient.map { Event(it) }
    val bookableClientError: LiveData<Event<Throwable>> = _bookableClientError.map { Event(it) }


    fun verifyBookableClient(client: Client) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val verifiedClient = importClient(client)
                addRecentClient(verifiedClient)

                // postValue is needed because this runs off the main thread; the client is posted
                // only after both calls succeed, so an exception from AddRecentClient goes to the
                // error stream instead.
                _bookableClient.postValue(verifiedClient)
            } catch (exception: Exception) {
                _bookableClientError.postValue(exception)
            }
        }
    }
}
