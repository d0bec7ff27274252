/*
 * Loads a client's cart through the SDK cart manager and exposes the result and any error as
 * separate LiveData, and relays event-queue messages to observers.
 */
package com.galrelor.express.feature.retail.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galrelor.express.arch.eventqueue.Message
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider
import com.galrelor.mbbizsdk.data.CartManager
import com.galrelor.mbbizsdk.models.soap.Client
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart

import kotlinx.coroutines.launch

class CheckoutViewModel: ViewModel() {
    private val cart = MutableLiveData<ExpressCart>()
    /**
     * Returns the mutable instance, so callers can also push values.
     */
    fun getCart(): MutableLiveData<ExpressCart> {
        return cart
    }

    private val cartError = MutableLiveData<String>()
    fun getCartError(): MutableLiveData<String> {
        return cartError
    }

    private val cartManager: CartManager = SDKCartManagerProvider.getCartManager()

    fun getCart(client: Client) {
        viewModelScope.launch {
            // Listener callbacks use postValue so they may arrive on any thread; a null cart or
            // null message is posted as-is.
            cartManager.getCart(client, object : CartManager.CartAvailableListener {
                override fun onData(data: ExpressCart?) {
                    cart.postValue(data)
                }

                override fun onError(errorMessage: String?) {
                    cartError.postValue(errorMessage)
                }

            })
        }
    }

    private val messageLiveData: MutableLiveData<Message> = MutableLiveData()
    fun getMessageLiveData(): LiveData<Message> {
        return messageLiveData
    }

    fun handleMessage(message: Message) {
        // setValue delivers synchronously and must be called on the main thread, unlike the cart
        // callbacks.
        messageLiveData.setValue(message)
    }
}
