/*
 * Loads an appointment request for display and lets the user pick a booking resource, then
 * approve, deny or refresh the client after returning to the screen. Screen state lives in a
 * MutableStateFlow of State<Data> exposed as LiveData, while one-shot signals go through a
 * buffered Channel exposed as a flow of Event-wrapped UiEvent values. requestAppointmentRequest
 * must run first: approve, deny and resume return at once while the state holds no Data.
 * isResourceRequired is set by that load and read by approve to decide whether a selected resource
 * is mandatory.
 */
package com.galrelor.express.feature.schedule.appointments.requests

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.galrelor.express.arch.State
import com.galrelor.express.arch.components.Event
import com.galrelor.express.feature.clients.profile.domain.usecase.GetClient
import com.galrelor.express.feature.formulanotes.domain.usecase.GetFormulaNotes
import com.galrelor.express.feature.schedule.appointments.domain.usecase.GetOtherAppointments
import com.galrelor.express.feature.schedule.appointments.requests.domain.exception.MissingBookingResourceException
import com.galrelor.express.feature.schedule.appointments.requests.domain.result.AppointmentRequestDetails
import com.galrelor.express.feature.schedule.appointments.requests.domain.usecase.ApproveAppointmentRequest
import com.galrelor.express.feature.schedule.appointments.requests.domain.usecase.DenyAppointmentRequest
import com.galrelor.express.feature.schedule.appointments.requests.domain.usecase.GetAppointmentRequestDetails
import com.galrelor.express.feature.schedule.appointments.requests.domain.usecase.GetResourceRequiredRequest
import com.galrelor.express.util.awaitOrLog
import com.galrelor.express.util.logIfNotCancelled
import com.galrelor.lumber.Lumber
import com.galrelor.mbbizsdk.models.soap.FormulaNote
import com.galrelor.lumber.breadcrumb.BreadcrumbError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Every dependency has a default instance that a caller may replace, and all launched work runs on
 * ioDispatcher.
 */
class AppointmentRequestsViewModel(
    private val getAppointmentRequestDetails: GetAppointmentRequestDetails = GetAppointmentRequestDetails(),
    private val getClient: GetClient = GetClient(),
    private val getOtherAppointments: GetOtherAppointments = GetOtherAppointments(),
    private val getResourceRequired: GetResourceRequiredRequest = GetResourceRequiredRequest(),
    private val getFormulaNotes: GetFormulaNotes = GetFormulaNotes(),
    private val approveAppointmentRequest: ApproveAppointmentRequest = ApproveAppointmentRequest(),
    private val denyAppointmentRequest: DenyAppointmentRequest = DenyAppointmentRequest(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    /**
     * BUFFERED lets trySend queue events without suspending while nothing collects; receiveAsFlow
     * hands each event to a single collector, so an event is not replayed to a later observer.
     */
    private val _events = Channel<UiEvent>(Channel.BUFFERED)
    val events = _events.receiveAsFlow().map { Event(it) }.asLiveData()

    /**
     * Starts as Loading with no data, so the guards in approve, deny and resume return until a
     * load succeeds.
     */
    private val _stateFlow = MutableStateFlow<State<Data>>(State.Loading(null))

    val state = _stateFlow.asLiveData()

    /**
     * Written only by requestAppointmentRequest; stays false until then, and also when the
     * resource check yields null.
     */
    var isResourceRequired = false

    fun requestAppointmentRequest(id: String, clientRssId: String) {
        viewModelScope.launch(ioDispatcher + SupervisorJob()) {
            // Keeps any earlier Data visible while reloading.
            _stateFlow.value = State.Loading(_stateFlow.value.data)

            try {
                // Runs before the async calls, because two of them need the request's start time
                // and class type from this result.
                val appointmentRequestDetails = getAppointmentRequestDetails(id, clientRssId)

                // The three lookups run concurrently; only the number of other appointments is
                // kept, not the list.
                val otherAppointmentCountDeferred =
                    async {
                        getOtherAppointments(
                            clientRssId,
                            appointmentRequestDetails.request.startDateTime,
                            id
                        ).size
                    }
                val formulaNotesDeferred = async { getFormulaNotes(clientRssId, true) }
                val isResourceRequiredDeferred =
                    async {
                        getResourceRequired(
                            appointmentRequestDetails.classType.program.id,
                            appointmentRequestDetails.classType.id,
                            appointmentRequestDetails.request.startDateTime
                        )
                    }

                // awaitOrLog results are nullable, so the note list and count in Data may be null,
                // and a null resource check is treated as not required.
                val otherAppointmentCount = otherAppointmentCountDeferred.awaitOrLog()
                val formulaNotes = formulaNotesDeferred.awaitOrLog()
                isResourceRequired = isResourceRequiredDeferred.awaitOrLog() ?: false

                // Prefers the resource already on the request, else the only available resource;
                // for example, empty resourceIds and one resource with id 12 give "12", while two
                // resources give null and the user must pick.
                var selectedResourceId =
                    appointmentRequestDetails.request.resourceIds.firstOrNull()
                        ?: appointmentRequestDetails.resources.singleOrNull()?.id?.toString()

                // Recurring requests skip this warning, and the state is still set to Loaded
                // afterwards.
                if (
                    isResourceRequired &&
                    appointmentRequestDetails.resources.isEmpty() &&
                    !appointmentRequestDetails.request.recurring
                ) {
                    _events.trySend(UiEvent.NoResourcesAvailable)
                }

                _stateFlow.value =
                    State.Loaded(
                        Data(
                            appointmentRequestDetails,
                            formulaNotes,
                            otherAppointmentCount,
                            selectedResourceId,
                            clientRssId
                        )
                    )
            } catch (e: Exception) {
                // A failed load sends Error then Complete, leaving the state as the Loading value
                // set above.
                e.logIfNotCancelled()

                _events.trySend(UiEvent.Error)
                _events.trySend(UiEvent.Complete)
            }
        }
    }

    /**
     * Keeps the current State kind and replaces only the selected id; when Loading or Error carry
     * no data, the data stays null.
     */
    fun resourceSelected(selectedResourceId: String) {
        _stateFlow.value = when (val state = _stateFlow.value) {
            is State.Loading -> State.Loading(
                state.data?.copy(selectedResourceId = selectedResourceId)
            )
            is State.Error -> State.Error(state.error, state.data?.copy(selectedResourceId = selectedResourceId))
            is State.Loaded -> State.Loaded(
                state.data.copy(selectedResourceId = selectedResourceId)
            )
        }
    }

    fun approve() {
        // This snapshot is taken before launching; both the approval call and the Loaded value
        // restored afterwards use it.
        val state = _stateFlow.value.data ?: return
        // A blank id such as " " counts as missing; the state then becomes Error with the same
        // data and no approval call is made.
        if (isResourceRequired && (state.selectedResourceId == null || state.selectedResourceId.isBlank())) {
            _stateFlow.value =
                State.Error(
                    MissingBookingResourceException,
                    state,
                )
            _events.trySend(UiEvent.NoResourceSelected)
            return
        }

        viewModelScope.launch(ioDispatcher) {
            _stateFlow.value = State.Loading(_stateFlow.value.data)

            try {
                approveAppointmentRequest(
                    state.appointmentRequestDetails.request,
                    state.selectedResourceId,
                )
                // Success and failure both return to Loaded with the pre-call snapshot, so the
                // outcome reaches the UI only through the Complete or Error event.
                _stateFlow.value = State.Loaded(state)
                _events.trySend(UiEvent.Complete)
            } catch (e: Exception) {
                Lumber.log(BreadcrumbError(e))
                _stateFlow.value =
                    State.Loaded(
                        state
                    )
                _events.trySend(UiEvent.Error)
            }
        }
    }

    /**
     * Same flow as approve but with no resource check; only the request itself is sent.
     */
    fun deny() {
        val state = _stateFlow.value.data ?: return
        viewModelScope.launch(ioDispatcher) {
            _stateFlow.value = State.Loading(_stateFlow.value.data)

            try {
                denyAppointmentRequest(state.appointmentRequestDetails.request)
                _stateFlow.value = State.Loaded(state)
                _events.trySend(UiEvent.Complete)
            } catch (e: Exception) {
                Lumber.log(BreadcrumbError(e))
                _stateFlow.value =
                    State.Loaded(
                        state
                    )
                _events.trySend(UiEvent.Error)
            }
        }
    }

    /**
     * Refreshes the client and formula notes while keeping the rest of the loaded data; on failure
     * the previous data is restored and no event is sent.
     */
    fun resume() {
        val state = _stateFlow.value.data ?: return
        viewModelScope.launch(ioDispatcher) {
            _stateFlow.value = State.Loading(_stateFlow.value.data)

            try {
                // Re-fetch the client and its formula notes
                val client = getClient(state.clientRssId)
                val formulaNotes = getFormulaNotes(state.clientRssId, true)

                _stateFlow.value =
                    State.Loaded(
                        data =
                        state.copy(
                            appointmentRequestDetails =
                                state.appointmentRequestDetails.copy(
                                    client = client
                                ),
                            formulaNotes = formulaNotes
                        )
                    )
            } catch (e: Exception) {
                Lumber.log(BreadcrumbError(e))
                _stateFlow.value =
                    State.Loaded(
                        state
                    )
            }
        }
    }

    /**
     * Holds everything the screen shows; clientRssId is kept so resume can re-fetch without the
     * caller passing it again.
     */
    data class Data(
        val appointmentRequestDetails: AppointmentRequestDetails,
        val formulaNotes: List<FormulaNote>?,
        val otherAppointmentsCount: Int?,
        val selectedResourceId: String? = null,
        val clientRssId: String
    ) {
        /**
         * Null rather than zero when the notes could not be loaded.
         */
        val formulaNotesCount get() = formulaNotes?.size
    }

    /**
     * One-shot signals; Complete follows a successful approve or deny and also a failed initial
     * load.
     */
    sealed class UiEvent {
        object NoResourceSelected : UiEvent()

        object NoResourcesAvailable : UiEvent()

        object Complete : UiEvent()

        object Error : UiEvent()
    }
}
