/*
 * Loads and keeps up to date the list of a client's other appointments shown beside an original
 * appointment, and decides whether a tapped appointment may be edited. requestOtherAppointments
 * fills the state first. getOtherAppointmentsWithServices fetches the appointments and matches
 * services onto them. editAppointment reads the loaded data and turns a tap into a one-time
 * UiEvent. editedAppointment later re-fetches the changed appointment and patches or reloads the
 * data. State and events travel through coroutine channels exposed as LiveData, so editAppointment
 * and editedAppointment do nothing until a loaded value has reached the state LiveData.
 */
package com.galrelor.express.feature.schedule.appointments.other

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.galrelor.express.arch.State
import com.galrelor.express.arch.components.Event
import com.galrelor.express.feature.schedule.appointments.AppointmentDetailsCardUi
import com.galrelor.express.feature.schedule.appointments.domain.usecase.GetOtherAppointments
import com.galrelor.express.feature.schedule.appointments.other.domain.usecase.MatchServiceForOtherAppointmentsParam
import com.galrelor.express.feature.schedule.appointments.other.domain.usecase.MatchServicesForOtherAppointments
import com.galrelor.express.feature.schedule.appointments.other.domain.usecase.result.AppointmentResult
import com.galrelor.express.util.CalendarUtils
import com.galrelor.express.util.logIfNotCancelled
import com.galrelor.mbbizsdk.models.soap.Appointment
import com.galrelor.mbbizsdk.repositories.AppointmentRepository
import com.galrelor.mbbizsdk.repositories.getAppointment
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow

class OtherAppointmentsViewModel(
    private val appointmentRepository: AppointmentRepository = AppointmentRepository(),
    private val getOtherAppointments: GetOtherAppointments = GetOtherAppointments(),
    private val matchClientServices: MatchServicesForOtherAppointments = MatchServicesForOtherAppointments(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    /**
     * One-shot signals for the screen; the Uneditable subtypes give the reason an edit was
     * refused.
     */
    sealed class UiEvent {
        object Error : UiEvent()
        object Complete : UiEvent()
        class EditAppointment(val appointment: Appointment) : UiEvent()

        object Uneditable {
            object CompletedAppointment : UiEvent()
            object InactiveAppointment : UiEvent()
        }
    }

    /**
     * The buffered channel holds events sent before anything collects them, and receiveAsFlow
     * hands each event to a single collector.
     */
    private val _events: Channel<UiEvent> = Channel(Channel.BUFFERED)
    val events: LiveData<Event<UiEvent>> =
        _events.receiveAsFlow().map { Event(it) }.asLiveData()

    data class Data(
        val originalAppointment: AppointmentResult,
        val otherAppointments: List<AppointmentResult>
    )

    /**
     * A conflated channel keeps only the newest unread state, so a Loading can be skipped if a
     * Loaded replaces it before collection.
     */
    private val stateFlow: Channel<State<Data>> = Channel(Channel.CONFLATED)

    init {
        // Seeds an initial Loading so the screen has a state before any request is made.
        stateFlow.trySend(State.Loading())
    }

    /**
     * asLiveData collects only while the LiveData is active, so state.value stays unset until an
     * observer is attached.
     */
    val state: LiveData<State<Data>> = stateFlow.receiveAsFlow().asLiveData()

    /**
     * The pair's first item is the result for the original appointment and the second is the list
     * of the others, as its callers unpack it.
     */
    private suspend fun getOtherAppointmentsWithServices(originalAppointment: Appointment): Pair<AppointmentResult, List<AppointmentResult>> {
        return getOtherAppointments(
            originalAppointment.client.rssid,
            CalendarUtils.toLocalDateTime(originalAppointment.startDateTime),
            originalAppointment.id
        ).let {
            // The original appointment and the fetched appointments are matched in one call.
            matchClientServices(
                MatchServiceForOtherAppointmentsParam(
                    originalAppointment,
                    it
                )
            )
        }
    }

    fun editAppointment(appointmentCard: AppointmentDetailsCardUi) {
        state.value?.data?.let { data ->
            val candidates = data.otherAppointments + data.originalAppointment
            // The original is placed last in the list, so an id found among the other appointments
            // wins the search; an unknown id sends no event.
            candidates.firstOrNull { result ->
                result.appointment.id == appointmentCard.id
            }?.let { result ->
                when {
                    // Completion is checked before activity, so an appointment that is both
                    // completed and inactive reports CompletedAppointment.
                    result.appointment.isCompleted -> {
                        _events.trySend(UiEvent.Uneditable.CompletedAppointment)
                    }
                    !result.isActive -> {
                        _events.trySend(UiEvent.Uneditable.InactiveAppointment)
                    }
                    else -> {
                        _events.trySend(UiEvent.EditAppointment(result.appointment))
                    }
                }
            }
        }
    }

    fun editedAppointment(editedAppointment: Appointment) {
        // Without loaded data the edit is ignored; with it, the current data stays visible under
        // Loading while the refresh runs.
        state.value?.data?.let { data ->
            stateFlow.trySend(State.Loading(state.value?.data))

            viewModelScope.launch(ioDispatcher) {
                try {
                // Re-reads the appointment so the checks below compare against stored values
                // rather than the edited copy.
                val appointment = appointmentRepository.getAppointment(editedAppointment)
                // Example: the original has id 5 and starts at 10:00. An edit returning id 5 at
                // 11:00 reloads everything, id 7 patches the list, and id 5 at 10:00 falls to the
                // final branch.
                when {
                    data.originalAppointment.appointment.id != appointment.id
                            || data.originalAppointment.appointment.startDateTime != appointment.startDateTime -> {
                        when (data.originalAppointment.appointment.id == appointment.id) {
                            true -> {
                                // Original appointment time changed, data refresh required
                                getOtherAppointmentsWithServices(appointment).also { result ->
                                    stateFlow.trySend(
                                        State.Loaded(
                                            Data(
                                                result.first,
                                                result.second
                                            )
                                        )
                                    )
                                }
                            }

                            else -> {
                                // Works on a copy so the Data already sent as state is not
                                // changed.
                                val updatedOtherAppointments = data.otherAppointments.toMutableList()
                                val index =
                                    updatedOtherAppointments.indexOfFirst { it.appointment.id == appointment.id }

                                // Matched on its own with an empty list; only the first item of
                                // the returned pair is used.
                                val appointmentResult = matchClientServices(
                                    MatchServiceForOtherAppointmentsParam(
                                        appointment, emptyList()
                                    )
                                ).first

                                // indexOfFirst gives -1 when the id is absent, so an appointment
                                // that was not listed is appended.
                                if (index >= 0) {
                                    updatedOtherAppointments[index] = appointmentResult
                                } else {
                                    updatedOtherAppointments.add(appointmentResult)
                                }
                                stateFlow.trySend(
                                    State.Loaded(
                                        Data(
                                            data.originalAppointment,
                                            updatedOtherAppointments
                                        )
                                    )
                                )
                            }
                        }
                    }
                    else -> {
                        // Only linked service change, must update original appointment
                        val originalAppointmentResult = matchClientServices(
                            MatchServiceForOtherAppointmentsParam(
                                appointment, emptyList()
                            )
                        ).first
                        // Only the original's result is replaced; the list of other appointments
                        // is reused unchanged.
                        stateFlow.trySend(
                            State.Loaded(
                                Data(
                                    originalAppointmentResult,
                                    data.otherAppointments
                                )
                            )
                        )
                    }
                }
                } catch (e: Exception) {
                    e.logIfNotCancelled()
                    // Restores the data held before the edit so the screen leaves Loading, then
                    // reports the failure.
                    stateFlow.trySend(State.Loaded(data))
                    _events.trySend(UiEvent.Error)
                }
            }
        }
    }

    fun requestOtherAppointments(originalAppointment: Appointment) {
        viewModelScope.launch(ioDispatcher) {
            // A placeholder result built from the passed appointment, with false, false and null
            // for its other fields, lets the screen draw the original before the fetch returns.
            stateFlow.trySend(
                State.Loading(
                    Data(
                        AppointmentResult(
                            originalAppointment,
                            false,
                            false,
                            null
                        ), emptyList()
                    )
                )
            )

            try {
                getOtherAppointmentsWithServices(originalAppointment)
                    .let {
                        stateFlow.trySend(State.Loaded(Data(it.first, it.second)))
                    }
            } catch (e: Exception) {
                // On failure the state stays at the placeholder Loading, and Error is sent before
                // Complete.
                e.logIfNotCancelled()
                _events.trySend(UiEvent.Error)
                _events.trySend(UiEvent.Complete)
            }
        }
    }
}
