/*
 * Supplies waiver text through a LiveData of Resource, using the repository's cached copy when
 * there is one and otherwise fetching it. Values are posted, so observers receive them later on
 * the main thread.
 */
package com.galrelor.express.feature.clients

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.volley.VolleyError
import com.galrelor.express.arch.components.Resource
import com.galrelor.mbbizsdk.MBSDK
import com.galrelor.mbbizsdk.models.soap.Client

class LiabilityWaiverViewModel(val client: Client) : ViewModel() {
    val observableLiabilityWaiver: LiveData<Resource<String>> = MutableLiveData<Resource<String>>()

    fun loadLiabilityWaiverText() {
        val cachedLiabilityWaiver = MBSDK.repositories.siteDataRepository.cachedLiabilityWaiver
        // A cache hit skips the network. Swipe-to-refresh calls requestLiabilityWaiver directly,
        // which bypasses the cache.
        if (cachedLiabilityWaiver != null){
            (observableLiabilityWaiver as? MutableLiveData<Resource<String>>)?.postValue(
                Resource.Success(cachedLiabilityWaiver))
        } else {
            requestLiabilityWaiver()
        }
    }

    fun requestLiabilityWaiver() {
        MBSDK.repositories.siteDataRepository.getLiabilityWaiverText({ liabilityWaiverText ->
            (observableLiabilityWaiver as? MutableLiveData<Resource<String>>)?.postValue(
                Resource.Success(liabilityWaiverText ?: ""))
        }, { error: VolleyError ->
            (observableLiabilityWaiver as? MutableLiveData<Resource<String>>)
                ?.postValue(Resource.Error(error, null))
        })
    }

    val liabilityWaiverText: String?
        get() {
            // Reads only the value already set, so a posted value that has not yet been applied is
            // not seen here.
            observableLiabilityWaiver.value.let {
                return if (it is Resource.Success) it.data else null
            }
        }
}
