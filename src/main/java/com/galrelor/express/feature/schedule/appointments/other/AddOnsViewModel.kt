/*
 * Loads the add-ons of one appointment on the IO dispatcher and publishes progress as Loading,
 * Loaded or Error states. requestAddOns sends each state into a conflated channel, which is
 * exposed as a flow and then as LiveData for the fragment to observe. addOnList reads the current
 * Loaded data back from that LiveData. Before publishing, each add-on's staff, program and session
 * type are replaced with the cached objects looked up by their ids.
 */
package com.galrelor.express.feature.schedule.appointments.other

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.galrelor.express.feature.appointments.api.AppointmentRestApi
import com.galrelor.express.feature.appointments.api.AppointmentRestRepository
import com.galrelor.express.feature.appointments.domain.usecase.GetAddOnsByAppointmentId
import com.galrelor.mbbizsdk.arch.providers.OkHttpClientProvider
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.models.soap.Appointment
import com.galrelor.mbbizsdk.repositories.StaffRepository
import com.galrelor.state.ktx.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class AddOnsViewModel() :
    ViewModel() {

    /**
     * CONFLATED keeps only the latest state, so sends never suspend and a slow collector skips
     * straight to the newest state.
     */
    private var _addOnListState = Channel<State<*>>(Channel.CONFLATED)
    private var addOnListState: Flow<State<*>> = _addOnListState.receiveAsFlow()

    /**
     * asLiveData collects only while the LiveData has active observers; a state sent before then
     * waits in the channel, and only the latest one is kept.
     */
    val addOnListLiveData: LiveData<State<*>> = addOnListState.asLiveData()
    /**
     * Returns null unless the latest state is Loaded; the cast is unchecked, so it relies on
     * requestAddOns having loaded a list of Appointment.
     */
    val addOnList: List<Appointment>?
        get() = (addOnListLiveData.value as? State.Loaded<*>)?.data as List<Appointment>?

    private val getAddOnsByAppointmentId: GetAddOnsByAppointmentId = GetAddOnsByAppointmentId(
        AppointmentRestRepository(AppointmentRestApi(OkHttpClientProvider.tokenizedOkHttpClient))
    )

    fun requestAddOns(appointmentId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _addOnListState.send(State.Loading<Nothing>())
            try {
                val addOnList = getAddOnsByAppointmentId(
                    SDKMBOConfigProvider.getInstance().site.id,
                    appointmentId
                )
                // Each appointment is changed in place; the lookups read local caches keyed by the
                // ids that came back in the response.
                addOnList?.let { list ->
                    list.forEach { appt ->
                        appt.staff = StaffRepository.getInstance().getCachedStaff(appt.staff.id)
                        appt.program =
                            SDKMBOConfigProvider.getInstance().programs[appt.program.id]
                        appt.sessionType =
                            SDKMBOConfigProvider.getInstance().sessionTypes[appt.sessionType.id]
                    }
                }
                // A null result is still sent as Loaded; the observer turns it into an error.
                _addOnListState.send(State.Loaded(addOnList))
            } catch (e: Exception) {
                // Any exception from the fetch or the cache lookups becomes an Error state with no
                // data.
                _addOnListState.send(State.Error(e, null))
            }
        }
    }
}
