/*
 * Loads the room layout for one class and client, lets the user move a spot selection or group
 * filter over it, and reserves or confirms the selected spot. Arguments are read from the
 * SavedStateHandle during construction, and a missing class configuration or client id makes
 * construction throw. All layout state lives in one MutableStateFlow that every handler reads and
 * then replaces. The UI observes that flow mapped to a view state whose callbacks point back at
 * these handlers. One-shot events such as the group picker, zoom, completion and errors travel
 * through a buffered channel exposed as a flow.
 */
package com.galrelor.pickaspot.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.galrelor.pickaspot.domain.ClassLocation
import com.galrelor.pickaspot.domain.ClientId
import com.galrelor.pickaspot.domain.GroupId
import com.galrelor.pickaspot.domain.GroupSelection
import com.galrelor.pickaspot.domain.RoomLayout
import com.galrelor.pickaspot.domain.Spot
import com.galrelor.pickaspot.domain.SpotId
import com.galrelor.pickaspot.domain.VisitId
import com.galrelor.pickaspot.domain.exception.SpotNotSelectedException
import com.galrelor.pickaspot.domain.getAvailableCount
import com.galrelor.pickaspot.domain.service.PickASpotRepository
import com.galrelor.pickaspot.domain.usecase.GetRoomLayout
import com.galrelor.pickaspot.domain.usecase.ReserveOrUpdateAndConfirmSpot
import com.galrelor.pickaspot.domain.usecase.ReserveOrUpdateSpot
import com.galrelor.pickaspot.domain.usecase.SelectGroup
import com.galrelor.pickaspot.domain.usecase.SelectSpot
import com.galrelor.pickaspot.ui.di.LibraryDependencies
import com.galrelor.pickaspot.ui.logging.PickASpotLogger
import com.galrelor.pickaspot.ui.mapper.toPickASpotViewState
import com.galrelor.pickaspot.ui.param.ClassConfiguration
import com.galrelor.pickaspot.ui.param.ClassConfigurationAndroid
import com.galrelor.pickaspot.ui.param.toDomain
import com.galrelor.state.ktx.State
import com.galrelor.state.ktx.mapData
import com.galrelor.state.ktx.toError
import com.galrelor.state.ktx.toLoading
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import com.galrelor.pickaspot.api.PickASpotRepository as PickASpotRepositoryFactory

@Suppress("SpellCheckingInspection")
class PickASpotViewModel(
    pickASpotRepository: PickASpotRepository,
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val getRoomLayout: GetRoomLayout = GetRoomLayout(pickASpotRepository),
    private val reserveOrUpdateSpot: ReserveOrUpdateSpot = ReserveOrUpdateSpot(pickASpotRepository),
    private val reserveOrUpdateConfirmSpot: ReserveOrUpdateAndConfirmSpot =
        ReserveOrUpdateAndConfirmSpot(pickASpotRepository),
    private val selectGroup: SelectGroup = SelectGroup(),
    private val selectSpot: SelectSpot = SelectSpot(),
) : AndroidViewModel(application) {

    /**
     * Read once at construction; if the saved state has no class_configuration, or its conversion
     * yields null, an IllegalStateException is thrown and the view model is never created.
     */
    private val classConfiguration: ClassConfiguration = extractClassConfiguration(savedStateHandle)

    private val classInstanceId
        get() = classConfiguration.classInstanceId

    private val classLocation: ClassLocation
        get() = classConfiguration.classLocation

    private val isReadOnly: Boolean
        get() = classConfiguration.readOnly

    private val clientId: ClientId = extractClientId(savedStateHandle)

    /**
     * Optional; whether it is present decides below whether a reservation is also confirmed.
     */
    private val visitId: VisitId? = extractVisitId(savedStateHandle)

    /**
     * Starts in Loading so the UI can show progress before the first fetch in init finishes.
     */
    private val stateFlow = MutableStateFlow<State<RoomLayout>>(State.Loading())

    /**
     * Set only by onLayoutLoaded on the first successful load and never replaced afterwards, so
     * every later load is compared against that first layout.
     */
    private var cachedLayout: RoomLayout? = null

    /**
     * Runs where it stands in declaration order, so the configuration, ids, stateFlow and
     * cachedLayout declared above are already set when the load starts.
     */
    init {
        loadRoomLayout()
    }

    /**
     * Each layout state is turned into a view state. The callbacks are method references, so
     * clicks in the UI call straight back into the handlers below.
     */
    private val viewStateFlow = stateFlow.mapData {
        toPickASpotViewState(
            clientId = clientId,
            readOnly = isReadOnly,
            onSelectGroupClick = ::onSelectGroupClick,
            onZoomInClick = ::onZoomInClick,
            onZoomOutClick = ::onZoomOutClick,
            onPreviousSpotClick = ::onPreviousSpotClick,
            onNextSpotClick = ::onNextSpotClick,
            onActionClick = ::reserveOrUpdateSpotOptionalConfirm
        )
    }

    /**
     * With BUFFERED capacity, send usually does not suspend. Because receiveAsFlow is used, each
     * event goes to only one collector.
     */
    private val eventChannel = Channel<PickASpotEvent>(Channel.BUFFERED)
    private val actionFlow = eventChannel.receiveAsFlow()
    val pickASpotViewState: Flow<State<PickASpotViewState>> get() = viewStateFlow
    val action: Flow<PickASpotEvent> get() = actionFlow

    /**
     * Falls back to 0 whenever the state carries no layout, for example while the first load is
     * still running.
     */
    val availableCount: Int
        get() = stateFlow.value.data?.spots?.getAvailableCount() ?: 0

    private suspend fun onLayoutLoaded(layout: RoomLayout) {
        // The first loaded layout is kept; a Completed event is sent when the client's
        // reservation in a loaded layout is on another spot than in the kept layout.
        val cached = cachedLayout ?: layout.also { cachedLayout = it }
        val cachedClientReservation = cached.reservationFor(clientId)
        // A loaded layout with no reservation for this client never produces an event.
        val freshClientReservation = layout.reservationFor(clientId) ?: return
        val alreadyKnown = cachedClientReservation?.spotId == freshClientReservation.spotId
        if (!alreadyKnown) {
            eventChannel.send(PickASpotEvent.Completed(freshClientReservation))
        }
    }

    /**
     * The updating flag picks the change variant over the reservation variant; the two helpers
     * below choose their log call the same way.
     */
    private fun logSpotCompleted(selectedSpot: Spot, updating: Boolean) {
        if (updating) PickASpotLogger.logSpotChangeCompleted(selectedSpot.number)
        else PickASpotLogger.logSpotReservationCompleted(selectedSpot.number)
    }

    private fun logSpotFailed(selectedSpot: Spot, e: Exception, updating: Boolean) {
        if (updating) PickASpotLogger.logSpotChangeFailed(selectedSpot.number, e.message)
        else PickASpotLogger.logSpotReservationFailed(selectedSpot.number, e.message)
    }

    private fun logSpotStarted(selectedSpot: Spot, updating: Boolean) {
        if (updating) PickASpotLogger.logSpotChangeStarted(selectedSpot.number)
        else PickASpotLogger.logSpotReservationStarted(selectedSpot.number)
    }

    private fun onPreviousSpotClick() {
        // Spot selection is not allowed in read-only mode.
        if (isReadOnly) return
        // Replaces the layout with the one selectSpot returns. With no layout the state is kept as
        // it is, and any exception becomes Error while keeping the current data.
        stateFlow.value = try {
            val state = stateFlow.value
            state.data?.let { roomLayout ->
                State.Loaded(
                    selectSpot.previousAvailableSpot(roomLayout, clientId).also {
                        it.selectedSpot?.let { spot -> PickASpotLogger.logPreviousSpotSelectionFromSpotControl(spot.number) }
                    }
                )
            } ?: state
        } catch (e: Exception) {
            State.Error(e, stateFlow.value.data)
        }
    }

    private fun onNextSpotClick() {
        // Spot selection is not allowed in read-only mode.
        if (isReadOnly) return
        // Mirrors onPreviousSpotClick, moving forward instead.
        stateFlow.value = try {
            val state = stateFlow.value
            state.data?.let { roomLayout ->
                State.Loaded(
                    selectSpot.nextAvailableSpot(roomLayout, clientId).also {
                        it.selectedSpot?.let { spot -> PickASpotLogger.logNextSpotSelectionFromSpotControl(spot.number) }
                    }
                )
            } ?: state
        } catch (e: Exception) {
            State.Error(e, stateFlow.value.data)
        }
    }

    private fun onSelectGroupClick() {
        // send is a suspending call and click callbacks are not, so each event is sent from a
        // coroutine.
        viewModelScope.launch {
            eventChannel.send(element = PickASpotEvent.ShowGroups)
        }
    }

    private fun onZoomInClick() {
        viewModelScope.launch {
            eventChannel.send(element = PickASpotEvent.ZoomIn)
            // The log call runs only after the event has been queued.
            PickASpotLogger.logZoomInFromZoomControl()
        }
    }

    private fun onZoomOutClick() {
        viewModelScope.launch {
            eventChannel.send(element = PickASpotEvent.ZoomOut)
            PickASpotLogger.logZoomOutFromZoomControl()
        }
    }

    private fun reserveOrUpdateSpotOptionalConfirm() {
        // Reserving is not allowed in read-only mode.
        if (isReadOnly) return

        // Publishes a loading state first so the UI can show progress during the network call,
        // then replaces it with the result.
        viewModelScope.launch {
            stateFlow.value = try {
                stateFlow.value.toLoading()
            } catch (e: Exception) {
                State.Error(e, stateFlow.value.data)
            }

            stateFlow.value = try {
                // This is the state written just above.
                val state = stateFlow.value

                // With no selected spot the outer catch turns this into an Error state, and no
                // event is sent.
                val selectedSpot = state.data?.selectedSpot ?: throw SpotNotSelectedException

                // If the client holds spot A and B is selected, this is true; if A is selected, or
                // the client has no reservation, it is false. It only chooses which log calls run.
                val updateReservation = state.data?.reservationFor(clientId)?.let { reservation ->
                    reservation.spotId != selectedSpot.id
                } ?: false

                try {
                    logSpotStarted(selectedSpot, updateReservation)
                    // With a visit the spot is reserved and confirmed; without one, or when that
                    // yields no reservation, the spot is only reserved or updated.
                    val reservation = visitId?.let {
                        // This path passes the typed ids. The fallback below passes the raw string
                        // values and the current layout instead.
                        reserveOrUpdateConfirmSpot(
                            classInstanceId = classInstanceId,
                            location = classLocation,
                            clientId = clientId,
                            spotId = selectedSpot.id,
                            visitId = it
                        )
                    } ?: reserveOrUpdateSpot(
                        classInstanceId = classInstanceId.value,
                        classLocation = classLocation,
                        clientId = clientId.value,
                        spot = selectedSpot,
                        roomLayout = state.data
                    )
                    logSpotCompleted(selectedSpot, updateReservation)
                    // The layout is not reloaded here; the UI learns of the reservation from this
                    // event.
                    eventChannel.send(element = PickASpotEvent.Completed(reservation))
                } catch (e: Exception) {
                    logSpotFailed(selectedSpot, e, updateReservation)
                    // A failed reservation does not put the state into Error. It is reported as an
                    // event, and the state still returns to Loaded below.
                    eventChannel.send(element = PickASpotEvent.Error(exception = e))
                }
                // Ends the loading state with the unchanged layout. If there is no layout, the
                // state read above is kept.
                state.data?.let { State.Loaded(it) } ?: state
            } catch (e: Exception) {
                State.Error(e, stateFlow.value.data)
            }
        }
    }

    private fun loadRoomLayout() {
        viewModelScope.launch {
            stateFlow.value = try {
                stateFlow.value.toLoading()
            } catch (e: Exception) {
                State.Error(e, stateFlow.value.data)
            }

            stateFlow.value = try {
                val roomLayout = getRoomLayout(classInstanceId.value, classLocation, clientId.value)
                // Runs before Loaded is published, so a Completed event can arrive ahead of the
                // new layout. An exception thrown here also turns the state into Error.
                onLayoutLoaded(roomLayout)

                State.Loaded(roomLayout)
            } catch (e: Exception) {
                // The previous layout travels with the error so the UI can keep showing it.
                State.Error(e, stateFlow.value.data)
            }
        }
    }

    /**
     * Each call launches its own fetch. With two fetches in flight, the one that finishes last
     * writes the state.
     */
    fun reload() {
        loadRoomLayout()
    }

    /**
     * Unlike spot selection, this has no read-only check. An unknown groupId makes find return
     * null, and that null is passed to the use case.
     */
    fun selectGroup(groupId: GroupId) {
        stateFlow.value = try {
            val state = stateFlow.value
            state.data?.let { roomLayout ->
                val selectedGroup = roomLayout.groups.find { group -> group.id == groupId }

                State.Loaded(
                    selectGroup.invoke(roomLayout, selectedGroup).also { newState ->
                        PickASpotLogger.logGroupSelection(
                            when (val selection = newState.groupSelection) {
                                is GroupSelection.Single -> selection.groupName
                                // Selecting all groups is logged with a null name.
                                GroupSelection.All -> null
                            }
                        )
                    }
                )
            } ?: state
        } catch (e: Exception) {
            State.Error(e, stateFlow.value.data)
        }
    }

    fun selectSpot(spotId: SpotId) {
        // Spot selection is not allowed in read-only mode.
        if (isReadOnly) return
        stateFlow.value = try {
            val state = stateFlow.value
            state.data?.let { roomLayout ->
                try {
                    // Failures of the use case are stored on the current state through toError.
                    // The outer catch covers anything thrown outside that call.
                    State.Loaded(
                        selectSpot.select(roomLayout, spotId, clientId).also { newState ->
                            newState.selectedSpot?.let { PickASpotLogger.logSpotSelectionFromRoomLayout(it.number) }
                        }
                    )
                } catch (e: Exception) {
                    state.toError(error = e)
                }
            } ?: state
        } catch (e: Exception) {
            State.Error(e, stateFlow.value.data)
        }
    }

    companion object {
        /**
         * The key must match the argument name that the caller puts into the saved state.
         */
        private fun extractClassConfiguration(savedStateHandle: SavedStateHandle): ClassConfiguration {
            val classConfigurationAndroid =
                savedStateHandle.get<ClassConfigurationAndroid>("class_configuration")
            return classConfigurationAndroid?.toDomain()
                ?: throw IllegalStateException("Missing argument: class_configuration")
        }

        private fun extractClientId(savedStateHandle: SavedStateHandle): ClientId {
            val clientId = savedStateHandle.get<String>("client_id")
                ?: throw IllegalStateException("Missing argument: client_id")
            return ClientId(clientId)
        }

        /**
         * Absent visit_id yields null, so reservations take the path without confirmation.
         */
        private fun extractVisitId(savedStateHandle: SavedStateHandle): VisitId? {
            val visitId = savedStateHandle.get<String>("visit_id")
            return visitId?.let { VisitId(it) }
        }
    }

    /**
     * Lets the default view model factory build the class from just the application and saved
     * state. The repository comes from an aliased factory function using shared library
     * dependencies, and the primary constructor's defaults create the use cases from it.
     */
    constructor(application: Application, savedStateHandle: SavedStateHandle) : this(
        pickASpotRepository = PickASpotRepositoryFactory(
            okHttpClient = LibraryDependencies.okHttpClient,
            iconStorage = LibraryDependencies.iconStorageOrDefault(application),
            environment = LibraryDependencies.apiEnvironment
        ),
        application = application,
        savedStateHandle = savedStateHandle,
    )
}
