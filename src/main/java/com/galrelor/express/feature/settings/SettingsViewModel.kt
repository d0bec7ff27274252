/*
 * Supports a settings screen by checking whether the configured location has a terminal location
 * id, reading and writing a boolean preference, and fetching a calendar subscription URL. The two
 * asynchronous tasks report their states through buffered channels that are exposed as flows. Each
 * emitted state is received once by a single collector. Site, staff and location ids are read from
 * the SDK config once, when the view model is built.
 */
package com.galrelor.express.feature.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrelor.express.feature.externalcalendar.data.CalendarSubscriptionRepository
import com.galrelor.express.feature.externalcalendar.data.ExternalCalendarService
import com.galrelor.express.feature.externalcalendar.domain.GetCalendarSubscriptionUrl
import com.galrelor.express.feature.sales.terminals.GetTerminalLocationId
import com.galrelor.express.util.SharedPrefsUtils
import com.galrelor.mbbizsdk.arch.providers.OkHttpClientProvider
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.state.ktx.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingsViewModel : ViewModel() {
    private val getTerminalLocationId = GetTerminalLocationId()
    private val okHttpClient = OkHttpClientProvider.tokenizedOkHttpClient
    private val getCalendarSubscriptionUrl = GetCalendarSubscriptionUrl(
        CalendarSubscriptionRepository(
            ExternalCalendarService(okHttpClient)
        )
    )
    /**
     * This is a snapshot taken at construction and used by getCalendarSubscription, while
     * checkLocationId rereads the config on every call.
     */
    val locationId: String? =
        SDKMBOConfigProvider.getInstance().location?.id
    val siteId: String =
        SDKMBOConfigProvider.getInstance().site.id
    val staffId: String =
        SDKMBOConfigProvider.getInstance().staff.id

    private val _stripeUiState = Channel<StripeSettingUiState>(Channel.BUFFERED)
    /**
     * With receiveAsFlow, each value goes to only one collector, and states sent before collection
     * starts wait in the buffer.
     */
    var stripeUiState = _stripeUiState.receiveAsFlow()

    private val _calendarSubscriptionState = Channel<State<*>>(Channel.BUFFERED)
    var calendarSubscriptionState = _calendarSubscriptionState.receiveAsFlow()

    fun checkLocationId() {
        viewModelScope.launch(Dispatchers.IO) {
            _stripeUiState.send(StripeSettingUiState.Loading)
            val currentLocationId = SDKMBOConfigProvider.getInstance()?.location?.id
            if (currentLocationId != null) {
                // Only a non-empty id from the listener leads to LaunchConnect. A null or empty
                // id, or the error callback, ends in LocationError.
                getTerminalLocationId.invoke(
                    currentLocationId,
                    listener = {
                        if (!it.isNullOrEmpty()) {
                            _stripeUiState.trySend(StripeSettingUiState.LaunchConnect)
                        } else {
                            _stripeUiState.trySend(StripeSettingUiState.LocationError)
                        }
                    },
                    errorListener = {
                        _stripeUiState.trySend(StripeSettingUiState.LocationError)
                    }
                )
            } else {
                _stripeUiState.trySend(StripeSettingUiState.LocationError)
            }
        }
    }

    /**
     * If the key is absent, false is stored first so the key exists afterwards. Returns false when
     * no user preferences instance is available.
     */
    fun getAdditionalChargeSetting(): Boolean {
        SharedPrefsUtils.getUserInstance()?.let {
            return it.run {
                if (!contains("additional_charge_key")) {
                    edit()?.putBoolean("additional_charge_key", false)?.commit()
                }
                getBoolean("additional_charge_key", false)
            }
        }
        return false
    }

    fun setAdditionalChargeSetting(additionalCharge: Boolean) {
        // Does nothing if no user preferences instance exists, and commit writes synchronously.
        SharedPrefsUtils.getUserInstance()?.edit()?.putBoolean("additional_charge_key", additionalCharge)?.commit()
    }

    fun getCalendarSubscription() {
        // Loading is sent before the coroutine launches, so it always comes ahead of any result.
        _calendarSubscriptionState.trySend(State.Loading<Nothing>())
        viewModelScope.launch {
            try {
                val url = withContext(Dispatchers.IO) {
                    // With no location id this block yields null, which is reported below as an
                    // Error wrapping a NullPointerException.
                    val locationId = this@SettingsViewModel.locationId ?: return@withContext null
                    getCalendarSubscriptionUrl(siteId, locationId, staffId)
                }
                if (url != null) {
                    _calendarSubscriptionState.trySend(State.Loaded(url))
                } else {
                    _calendarSubscriptionState.trySend(State.Error(NullPointerException(), null))
                }
            } catch (exception: Exception) {
                _calendarSubscriptionState.trySend(State.Error(exception, null))
            }
        }
    }
}
