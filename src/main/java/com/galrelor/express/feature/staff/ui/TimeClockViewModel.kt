/*
 * Backs the time clock screen: it loads the user's time clock record, seeds task, location and
 * notes selections from it, and submits clock-in or clock-out requests. requestInfo checks the
 * access token's scopes, fetches into timeClockData and, when reset is true, recomputes the
 * baseline that changesMade compares the Compose-backed selections against. clockIn and clockOut
 * read timeClockData and the current selections, publish Loading, run the use case, refresh
 * through requestInfo, and end in Loaded or Error on timeClockViewState. requestInfo has to
 * succeed first, because both actions go straight to Error while timeClockData lacks the id they
 * need.
 */
package com.galrelor.express.feature.staff.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrelor.express.feature.login.domain.usecase.GetScope
import com.galrelor.express.feature.staff.api.StaffManagementRepository
import com.galrelor.express.feature.staff.models.ClockStatus
import com.galrelor.express.feature.staff.models.TimeClock
import com.galrelor.express.feature.staff.usecase.ClockIn
import com.galrelor.express.feature.staff.usecase.ClockOut
import com.galrelor.express.feature.staff.usecase.GetTimeClockInfo
import com.galrelor.mbbizsdk.arch.providers.OkHttpClientProvider
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.state.ktx.State
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import telemetry.breadcrumb.AddOnBookingStatuses
import telemetry.requireScreenValue
import telemetry.requireValue
import telemetry.statusValue

class TimeClockViewModel : ViewModel() {
    private val repository = StaffManagementRepository(OkHttpClientProvider.tokenizedOkHttpClient)
    private val getInfo = GetTimeClockInfo(repository)

    /**
     * Null means no request has started yet; the payload is Unit because the loaded data is kept
     * in timeClockData.
     */
    private val _timeClockViewState = MutableStateFlow<State<Unit>?>(null)
    val timeClockViewState: StateFlow<State<Unit>?> = _timeClockViewState

    /**
     * Replaced on each successful fetch and null before the first one.
     */
    var timeClockData: TimeClock? = null

    /**
     * Set to false as either action starts; nothing in this class sets it back to true.
     */
    var firstLoad = true

    /**
     * Baseline values for changesMade, rewritten by a reset fetch and after a successful clock-in.
     */
    private var initLocationIndex = 0
    private var initTaskIndex = 0
    private var initNotes = ""

    /**
     * Held in Compose state so UI reading selectedTaskIndex recomposes when it changes.
     */
    private val selectedTaskIndexState = mutableStateOf(0)
    var selectedTaskIndex: Int
        get() = selectedTaskIndexState.value
        set(value) {
            selectedTaskIndexState.value = value
        }

    private val selectedLocationIndexState = mutableStateOf(0)
    var selectedLocationIndex: Int
        get() = selectedLocationIndexState.value
        set(value) {
            selectedLocationIndexState.value = value
        }

    private val enteredNotesState = mutableStateOf("")
    var enteredNotes: String
        get() = enteredNotesState.value
        set(value) {
            enteredNotesState.value = value
        }

    private fun setInitialLocationIndex() {
        // Matches on the app's current location id converted to Int; with location ids [3, 7] and
        // current id 7 the index becomes 1, and with no match it becomes 0.
        val currentAppLocation =
            timeClockData?.locations?.lastOrNull { SDKMBOConfigProvider.getInstance().location.id.toInt() == it.id }
        // Find the index of the location
        // If the location doesn't exist, default to 0
        initLocationIndex =
            if (currentAppLocation != null)
                timeClockData?.locations?.indexOf(currentAppLocation) ?: 0
            else
                0
        selectedLocationIndex = initLocationIndex
    }

    private fun setInitialTaskIndex() {
        // indexOf gives -1 when lastTask is null or not in the list, which takeIf turns into 0;
        // with tasks [A, B, C] and lastTask C this yields 2, but only a clocked-in status keeps
        // it.
        val initialTaskIndex =
            timeClockData?.tasks?.indexOf(timeClockData?.lastTask)?.takeIf { it >= 0 } ?: 0
        initTaskIndex =
            if (timeClockData?.status == ClockStatus.CLOCKED_IN)
                initialTaskIndex
            else
                0
        selectedTaskIndex = initTaskIndex
    }

    private fun setInitialNotes() {
        // Previous notes carry over only while clocked in, otherwise the field starts empty.
        val initialNotes =
            if (timeClockData?.status == ClockStatus.CLOCKED_IN) {
                timeClockData?.lastNotes ?: ""
            } else {
                ""
            }
        initNotes = initialNotes
        enteredNotes = initialNotes
    }

    fun changesMade(): Boolean {
        // True if any of the three differs from its baseline, e.g. notes edited from "" to "x"
        // while both indexes are unchanged.
        return initLocationIndex != selectedLocationIndex
                || initTaskIndex != selectedTaskIndex
                || initNotes != enteredNotes
    }

    fun clockIn() {
        firstLoad = false
        val status = AddOnBookingStatuses.TIME_CLOCK
        TimeClockLogger.logTimeClockInOut(statusValue(status.started), requireValue("clock-in"), requireScreenValue("more"))
        // With no tasks the clock-in is sent with a null task id.
        val taskId = if (!timeClockData?.tasks.isNullOrEmpty()) {
            timeClockData?.tasks?.get(selectedTaskIndex)?.id
        } else {
            null
        }

        // getOrNull yields null for an out-of-range index or missing list, which routes to the
        // Error branch below.
        val locationId = timeClockData?.locations?.getOrNull(selectedLocationIndex)?.id
        locationId?.let {
            viewModelScope.launch {
                try {
                    _timeClockViewState.value = State.Loading()
                    // await rethrows a failed use case call, so the baseline updates are skipped
                    // and the catch publishes Error.
                    supervisorScope {
                        async {
                            ClockIn(repository, it, taskId, enteredNotes.takeIf { it.isNotEmpty() })()
                        }.await()
                        // The submitted selections become the new baseline so changesMade turns
                        // false, and requestInfo(false) refreshes data without recomputing them.
                        initLocationIndex = selectedLocationIndex
                        initTaskIndex = selectedTaskIndex
                        initNotes = enteredNotes
                        requestInfo(false)
                    }
                    // requestInfo only launches its fetch, so this Loaded can be published before
                    // refreshed data arrives; the refresh then emits its own Loading and result.
                    _timeClockViewState.value = State.Loaded(Unit)
                } catch (e: Exception) {
                    _timeClockViewState.value = State.Error(e, null)
                    TimeClockLogger.logTimeClockInOut(statusValue(status.failed), requireValue("clock-in"), requireScreenValue("more"))
                }
            }
        } ?: run {
            // Reached when no location id resolves; the Error carries an exception with no
            // message.
            _timeClockViewState.value = State.Error(Exception(), null)
            TimeClockLogger.logTimeClockInOut(statusValue(status.failed), requireValue("clock-in"), requireScreenValue("more"))
        }
    }

    fun clockOut() {
        firstLoad = false
        val status = AddOnBookingStatuses.TIME_CLOCK
        TimeClockLogger.logTimeClockInOut(statusValue(status.started), requireValue("clock-out"), requireScreenValue("more"))

        val timeClockId = timeClockData?.id
        timeClockId?.let {
            viewModelScope.launch {
                try {
                    _timeClockViewState.value = State.Loading()
                    supervisorScope {
                        async {
                            // Empty notes are sent as null.
                            ClockOut(repository, it, enteredNotes.takeIf { it.isNotEmpty() })()
                        }.await()
                        // Reset re-derives all three baselines from the refreshed record.
                        requestInfo(reset = true)
                        enteredNotes = ""
                    }
                    _timeClockViewState.value = State.Loaded(Unit)
                } catch (e: Exception) {
                    _timeClockViewState.value = State.Error(e, null)
                    TimeClockLogger.logTimeClockInOut(statusValue(status.failed), requireValue("clock-out"), requireScreenValue("more"))
                }
            }
        } ?: run {
            _timeClockViewState.value = State.Error(Exception(), null)
            TimeClockLogger.logTimeClockInOut(statusValue(status.failed), requireValue("clock-out"), requireScreenValue("more"))
        }
    }

    fun requestInfo(
        reset: Boolean
    ) {
        val scope = GetScope()
        // The scopes from the access token must include TIME_CLOCK_SCOPE; otherwise an Error with
        // INVALID_SCOPE_ERROR is published and no fetch starts.
        if (!scope(SDKMBOConfigProvider.getInstance().accessToken).contains(TIME_CLOCK_SCOPE)) {
            TimeClockLogger.logTimeClockInvalidScopeError(requireScreenValue("more"))
            _timeClockViewState.value = State.Error(Exception(INVALID_SCOPE_ERROR), null)
            return
        }
        viewModelScope.launch {
            try {
                _timeClockViewState.value = State.Loading()
                timeClockData = getInfo()
                // Without reset the user's selections and the baseline are left as they are.
                if (reset) {
                    setInitialLocationIndex()
                    setInitialTaskIndex()
                    setInitialNotes()
                }
                _timeClockViewState.value = State.Loaded(Unit)
            } catch (e: Exception) {
                _timeClockViewState.value = State.Error(e, null)
            }
        }
    }

    fun updateEnteredNotes(input: String) {
        enteredNotes = input
    }

    fun updateSelectedTaskIndex(index: Int) {
        selectedTaskIndex = index
    }

    fun updateSelectedLocationIndex(index: Int) {
        selectedLocationIndex = index
    }

    companion object {
        private const val TIME_CLOCK_SCOPE = "Lorrenor.Navigation.Headerbar.Live"
        /**
         * Public so callers can recognise the scope failure by its message.
         */
        const val INVALID_SCOPE_ERROR = "Invalid scope"
    }
}
