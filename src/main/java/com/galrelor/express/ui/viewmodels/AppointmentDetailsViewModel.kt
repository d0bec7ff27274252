/*
 * Loads one appointment and its client-form counts on the IO dispatcher and publishes each as a
 * stream of State values through conflated channels exposed as LiveData. requestAppointment
 * fetches the appointment with its add-ons and fills in staff, location, program and session type
 * on it and on each add-on. It then sends the resulting state. getClientFormCount sends Loading,
 * then Loaded or Error. The appointment getter reads back the latest value held by
 * appointmentLiveData, so it reflects only states that LiveData has delivered.
 */
package com.galrelor.express.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.galrelor.ixreza.api.ClientFormRepositoryFactory
import com.galrelor.ixreza.domain.ClientFormCount
import com.galrelor.ixreza.domain.usecase.FormsCountByAppointment
import com.galrelor.express.feature.appointments.api.AppointmentRestApi
import com.galrelor.express.feature.appointments.api.AppointmentRestRepository
import com.galrelor.express.feature.appointments.domain.usecase.GetAppointmentById
import com.galrelor.express.feature.appointments.domain.usecase.GetAppointmentWithAddOnsById
import com.galrelor.express.feature.progressnote.AreProgressNotesEnabled
import com.galrelor.express.util.LocationUtilities
import com.galrelor.mbbizsdk.arch.providers.OkHttpClientProvider
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.models.soap.Appointment
import com.galrelor.mbbizsdk.models.soap.ClientService
import com.galrelor.mbbizsdk.models.soap.FormulaNote
import com.galrelor.mbbizsdk.repositories.StaffRepository
import com.galrelor.state.ktx.State

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import ixreza.model.ClientFormRequiredStrings

class AppointmentDetailsViewModel : ViewModel() {
    val getFormsCountByAppointment =
        FormsCountByAppointment(ClientFormRepositoryFactory.createRepository(OkHttpClientProvider.tokenizedOkHttpClient))

    private val getAppointmentById = GetAppointmentById(
        AppointmentRestRepository(api = AppointmentRestApi(OkHttpClientProvider.tokenizedOkHttpClient))
    )

    private val getAppointmentWithAddOnsById = GetAppointmentWithAddOnsById()

    // The appointment of the last successfully loaded state, if any
    val appointment: Appointment?
        get() = (appointmentLiveData.value as? State.Loaded<*>)?.data as Appointment?

    private val _formCountList = Channel<State<List<ClientFormCount>>>(Channel.CONFLATED)

    /**
     * A conflated channel keeps only the newest unsent state, and receiveAsFlow hands each state
     * to a single collector, so this LiveData is the one consumer of the form-count states.
     */
    val formCountList: LiveData<State<List<ClientFormCount>>> = _formCountList.receiveAsFlow().asLiveData()

    var formulaNotes = arrayListOf<FormulaNote>()
    var clientService: ClientService? = null
    var appointmentChanged = false
    var areProgressNotesEnabled: AreProgressNotesEnabled = AreProgressNotesEnabled(SDKMBOConfigProvider.getInstance())
    /**
     * Conflated like the form-count channel: a slow observer sees only the latest appointment
     * state.
     */
    private var _appointmentState = Channel<State<Appointment?>>(Channel.CONFLATED)
    private var appointmentState: Flow<State<Appointment?>> = _appointmentState.receiveAsFlow()
    val appointmentLiveData: LiveData<State<Appointment?>> = appointmentState.asLiveData()

    fun isProgressNote(): Boolean = areProgressNotesEnabled.isProgressNotes()

    fun isProgressNoteEnabled(): Boolean = areProgressNotesEnabled()

    /**
     * A site id that requireText rejects ends up as Error, because the check runs inside the try
     * before the count request.
     */
    fun getClientFormCount(appointmentId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _formCountList.send(State.Loading())
            try {
                val siteId = ClientFormRequiredStrings.requireText(SDKMBOConfigProvider.getInstance().site.id)
                val count = getFormsCountByAppointment.countForms(siteId, appointmentId)
                _formCountList.send(State.Loaded(count))
            } catch (e: Exception) {
                _formCountList.send(State.Error(e, null))
            }
        }
    }

    /**
     * Mutates the receiver and returns it. Staff, program and sessionType are replaced by the
     * entries looked up by their ids, so a program or session type missing from the config maps
     * becomes null. locationName changes only when a location is found. A non-numeric locationID
     * makes toInt throw.
     */
    fun Appointment.populateFields(): Appointment {
        staff = StaffRepository.getInstance().getCachedStaff(staff.id)
        LocationUtilities.findLocation(locationID?.toInt())?.let {
            locationName = it.name
        }
        program =
            SDKMBOConfigProvider.getInstance().programs[program.id]
        sessionType = SDKMBOConfigProvider.getInstance().sessionTypes[sessionType.id]

        return this
    }

    /**
     * clientRssId defaults to null and is set on the client before the fields are filled. Any
     * exception, including one from populateFields, is sent as Error.
     */
    fun requestAppointment(appointmentId: String, clientRssId: String? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val siteId = SDKMBOConfigProvider.getInstance().site.id
                val appointmentState = getAppointmentWithAddOnsById(siteId, appointmentId)
                val appointment = appointmentState?.data as Appointment?
                appointment?.apply {
                    client.setRSSID(clientRssId)
                    populateFields()
                    addOnList?.forEach {
                        it.populateFields()
                    }
                }
                // A null result from the use case is sent as Error with an empty Exception rather
                // than as null.
                @Suppress("UNCHECKED_CAST")
                _appointmentState.send(appointmentState as State<Appointment?>? ?: State.Error(Exception(), null))
            } catch (e: Exception) {
                _appointmentState.send(State.Error(e, null))
            }
        }
    }
}
