/*
 * Creates LiabilityWaiverViewModel instances bound to one client for ViewModelProvider. Asking for
 * any other class throws IllegalArgumentException.
 */
package com.galrelor.express.feature.clients

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galrelor.mbbizsdk.models.soap.Client
import timber.log.Timber

class LiabilityWaiverViewModelFactory(private val client: Client) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when {
            modelClass.isAssignableFrom(LiabilityWaiverViewModel::class.java) -> {
                Timber.d("LiabilityWaiverViewModel added to factory")
                // The unchecked cast holds because this branch runs only when the requested class
                // can hold a LiabilityWaiverViewModel.
                LiabilityWaiverViewModel(client) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
}
