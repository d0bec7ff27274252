/*
 * Fetches the site URL in viewModelScope and emits it as a one-shot event through a Channel
 * exposed as a Flow; a failure emits null instead of throwing.
 */
package com.galrelor.express.ui.mymindbody

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.arch.providers.RequestQueueProvider
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MyLorrenorSiteViewModel : ViewModel() {
    /**
     * This is a rendezvous Channel, so send suspends until a collector takes the value, and
     * receiveAsFlow hands each value to only one collector.
     */
    private var _myLorrenorSiteUrl: Channel<String?> = Channel()
    var myLorrenorSiteUrl: Flow<String?> = _myLorrenorSiteUrl.receiveAsFlow()

    private val getMyLorrenorSiteUrl =
        GetMyLorrenorSiteUrl(
            RequestURLs.clientsUrl,
            SDKMBOConfigProvider.getInstance(),
            GetSingleUseToken(
                SDKMBOConfigProvider.getInstance(),
                RequestQueueProvider.getAuthRequestQueue()
            )
        )

    fun fetchMyLorrenorSiteUrl() {
        viewModelScope.launch {
            try {
                val url = getMyLorrenorSiteUrl()
                _myLorrenorSiteUrl.send(url)
            } catch (e: Exception) {
                _myLorrenorSiteUrl.send(null)
            }
        }
    }
}
