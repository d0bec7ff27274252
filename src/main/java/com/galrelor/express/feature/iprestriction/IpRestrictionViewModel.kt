/*
 * Switches the active location and checks whether the current staff member's IP address is
 * allowed, publishing each outcome as LiveData holding State wrappers. Both changeLocation and
 * validate pass the staff from the shared SDKMBOConfigProvider singleton to validateIpRestriction,
 * then write the returned status back onto that staff object so later calls see it. changeLocation
 * publishes to locationChangeState and leaves a breadcrumb, while validate publishes to
 * ipRestrictionState.
 */
package com.galrelor.express.feature.iprestriction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrelor.lumber.Lumber
import com.galrelor.lumber.breadcrumb.NewRelicLog
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.models.soap.Location
import com.galrelor.mbbizsdk.util.RequestQueueUtils
import com.galrelor.state.ktx.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import telemetry.breadcrumb.AddOnBookingStatuses
import telemetry.breadcrumb.BreadcrumbFactory
import telemetry.breadcrumb.FormAnalyticsAction
import telemetry.requireEventValue
import telemetry.requireScreenValue
import telemetry.requireTagValue

class IpRestrictionViewModel : ViewModel() {
    private val validateIpRestriction = ValidateIpRestriction()
    private val _ipRestrictionState = MutableLiveData<State<IpRestrictionStatus>>()
    val ipRestrictionState: LiveData<State<IpRestrictionStatus>>
        get() = _ipRestrictionState

    private val _locationChangeState = MutableLiveData<State<LocationChangeStatus>>()
    val locationChangeState: LiveData<State<LocationChangeStatus>>
        get() = _locationChangeState

    /**
     * True only when the permission flag is exactly true and the stored status is
     * VERIFICATION_REQUIRED; a null staff or a null permission set gives false.
     */
    private fun isIpValidationRequired(): Boolean {
        return SDKMBOConfigProvider.getInstance().staffPermissions?.isIpRestricted == true &&
                SDKMBOConfigProvider.getInstance().staff?.ipRestrictionStatus == IpRestrictionStatus.VERIFICATION_REQUIRED
    }

    fun changeLocation(chosenLocation: Location, region: String) {
        val config = SDKMBOConfigProvider.getInstance()
        val originalLocation = config.location
        // The chosen location is stored and saved before any check, so every failure path below
        // must restore originalLocation and save again.
        config.location = chosenLocation
        config.saveSession()
        RequestQueueUtils.cancelAllRequests()

        // A null permission set counts as unrestricted, so the change succeeds at once and no
        // Loading state is posted.
        if (config.staffPermissions?.isIpRestricted != true) {
            _locationChangeState.postValue(State.Loaded(LocationChangeStatus.SUCCESS))
            logLocationChange(AddOnBookingStatuses.SUCCEEDED, region)
            return
        }

        // Runs on the view model scope's main dispatcher, whereas validate runs on the IO
        // dispatcher.
        viewModelScope.launch {
            _locationChangeState.postValue(State.Loading())
            when (val state = validateIpRestriction(config.staff)) {
                is State.Loaded<IpRestrictionStatus> -> {
                    // The result is cached on the staff so isIpValidationRequired sees it. Only
                    // ALLOWED keeps the new location; RESTRICTED or VERIFICATION_REQUIRED roll it
                    // back.
                    config?.staff?.ipRestrictionStatus = state.data
                    if (state.data == IpRestrictionStatus.ALLOWED) {
                        _locationChangeState.postValue(State.Loaded(LocationChangeStatus.SUCCESS))
                        logLocationChange(AddOnBookingStatuses.SUCCEEDED, region)
                    } else {
                        // Restore the previous location when the new one is IP restricted
                        config.location = originalLocation
                        config.saveSession()
                        _locationChangeState.postValue(
                            State.Loaded(LocationChangeStatus.IP_RESTRICTED))
                        logLocationChange(AddOnBookingStatuses.FAILED, region)
                    }
                }
                is State.Error -> {
                    // An error from the check also restores the old location, and it is reported
                    // with IP_RESTRICTED as the error state's data.
                    config.location = originalLocation
                    config.saveSession()
                    _locationChangeState.postValue(State.Error(
                        state.error,
                        LocationChangeStatus.IP_RESTRICTED
                    ))
                    logLocationChange(AddOnBookingStatuses.FAILED, region)
                }
                is State.Loading -> {
                }
            }
        }
    }

    enum class LocationChangeStatus {
        SUCCESS,
        IP_RESTRICTED
    }

    /**
     * The region becomes the breadcrumb's screen value and the booking status becomes its label.
     */
    fun logLocationChange(status: AddOnBookingStatuses, region: String) {
        Lumber.instance.leaveBreadcrumb(
                BreadcrumbFactory.create(
                        event = "Change Location".requireEventValue(),
                        type = NewRelicLog.BreadcrumbType.FEATURE,
                        screen = region.requireScreenValue(),
                        tag = "change-location".requireTagValue(),
                        action = FormAnalyticsAction.CHANGE_LOCATION,
                        label = status
                )
        )
    }

    fun validate() {
        if (!isIpValidationRequired()) {
            return
        }

        val config = SDKMBOConfigProvider.getInstance()
        viewModelScope.launch(Dispatchers.IO) {
            _ipRestrictionState.postValue(State.Loading())
            val state = validateIpRestriction(config.staff)

            // A Loaded result is cached, so ALLOWED or RESTRICTED make later validate calls return
            // early. An Error resets the status to VERIFICATION_REQUIRED, so the next call checks
            // again.
            if (state is State.Loaded) {
                config?.staff?.ipRestrictionStatus = state.data
            } else if (state is State.Error) {
                config?.staff?.ipRestrictionStatus =
                    IpRestrictionStatus.VERIFICATION_REQUIRED
            }

            _ipRestrictionState.postValue(state)
        }
    }
}
