/*
 * Renders a staff time-clock screen in Jetpack Compose with a status summary, location and task
 * pickers while clocked out, a notes field, and a full-width button that calls clockIn or clockOut
 * on TimeClockViewModel. TimeClockLayout reads timeClockData, the selected indices and the entered
 * notes straight from the view model and writes picker and notes changes back to it. A separate
 * view-state flow drives a loading overlay, error handling and, after the first load, a telemetry
 * log and a status snackbar. Snackbar text passes through a local MutableState that a
 * LaunchedEffect watches. The date helpers at the end turn an API date string into display
 * strings, falling back to the raw input.
 */
package com.galrelor.express.feature.staff.ui.compose

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import com.galrelor.ixreza.ui.compose.rememberFlowWithLifecycle
import com.galrelor.express.R
import com.galrelor.express.feature.staff.models.ClockStatus
import com.galrelor.express.feature.staff.models.TimeClock
import com.galrelor.express.feature.staff.ui.TimeClockLogger
import com.galrelor.express.feature.staff.ui.TimeClockViewModel
import com.galrelor.express.ui.compose.components.ConfirmationDialog
import com.galrelor.express.util.formatApiDate
import com.galrelor.express.util.LocationUtilities
import com.galrelor.express.util.toViewDate
import com.galrelor.state.ktx.State
import telemetry.breadcrumb.AddOnBookingStatuses
import telemetry.requireBreadcrumb
import telemetry.requireScreenValue
import telemetry.requireValue
import java.util.ArrayList
import java.util.Date
import java.util.Locale

@Composable
fun TimeClockLayout(
    navigateBack: () -> Unit,
    viewModel: TimeClockViewModel,
    modifier: Modifier = Modifier
) {
    // Holds the pending snackbar text; the LaunchedEffect keyed on it shows a snackbar when a
    // different non-null value is assigned, so assigning an equal string again shows nothing new.
    val snackBarMessage: MutableState<String?> = remember { mutableStateOf(null) }
    // viewState is null until the flow first emits, and null falls through to the else branch of
    // the when below.
    val viewState by rememberFlowWithLifecycle(viewModel.timeClockViewState).collectAsState(
        initial = null
    )
    // Visibility flag for the discard-changes dialog, set only by the BackHandler.
    val confirmationDialogState = remember { mutableStateOf(false) }
    // The `!!` requires a back-pressed dispatcher owner in the composition, or this throws; the
    // toolbar arrow goes through the dispatcher so the BackHandler below handles it the same way
    // as a system back press.
    val backPressedDispatcher = LocalOnBackPressedDispatcherOwner.current!!.onBackPressedDispatcher

    val scaffoldState: ScaffoldState = rememberScaffoldState()
    Scaffold (
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = {
            TimeClockToolBar(
                navigateBack = { backPressedDispatcher.onBackPressed() },
                title = stringResource(id = R.string.time_clock)
            )
        },
        // The scaffold's own snackbar host stays empty; the snackbar is shown by the host inside the content.
        snackbarHost = { scaffoldState.snackbarHostState }
    ) {
        // The Box stacks the form column, a full-size column whose Arrangement.Bottom pins the
        // button to the bottom, the dialog and the snackbar host.
        Box(modifier) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.double_spacing)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TimeClockInfo(viewModel.timeClockData)
                // Pickers appear only when status is CLOCKED_OUT; a null timeClockData shows
                // neither picker.
                if (viewModel.timeClockData?.status == ClockStatus.CLOCKED_OUT) {
                    // The spacer inside this branch is added even when the location list turns out
                    // empty and no picker is drawn.
                    if (LocationUtilities.showLocationInSchedulePages()) {
                        // Names are copied in list order, so the picker index equals the position
                        // in timeClockData.locations.
                        val locationsList: ArrayList<String> = ArrayList()
                        viewModel.timeClockData?.locations?.let { locations ->
                            locations.forEach {
                                locationsList.add(it.name)
                            }
                        }
                        if (locationsList.isNotEmpty()) {
                            ItemPicker(
                                locationsList,
                                viewModel.selectedLocationIndex,
                                { viewModel.selectedLocationIndex = it }
                            )
                        }
                        Spacer(
                            Modifier
                                .fillMaxWidth()
                                .height(dimensionResource(R.dimen.double_spacing))
                        )
                    }
                    // With zero or one task no picker or spacer is drawn and selectedTaskIndex
                    // keeps whatever the view model holds; two or more tasks show the picker.
                    viewModel.timeClockData?.tasks?.let { tasks ->
                        if (tasks.size > 1) {
                            val taskList: ArrayList<String> = ArrayList()
                            tasks.forEach { task ->
                                taskList.add(task.name)
                            }
                            ItemPicker(
                                taskList,
                                viewModel.selectedTaskIndex,
                                { viewModel.selectedTaskIndex = it }
                            )
                            Spacer(
                                Modifier
                                    .fillMaxWidth()
                                    .height(dimensionResource(R.dimen.double_spacing))
                            )
                        }
                    }

                }
                // The notes field appears only once data exists; its text lives in
                // viewModel.enteredNotes, which the BackHandler checks.
                if (viewModel.timeClockData != null) {
                    TimeClockNotes(viewModel.enteredNotes, { viewModel.enteredNotes = it })
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                // A null status is treated like clocked out, so before data arrives the button
                // reads clock-in and calls clockIn.
                ClockInOutButton(
                    viewModel.timeClockData?.status,
                    { viewModel.clockIn() },
                    { viewModel.clockOut() }
                )
            }

            // Driven by confirmationDialogState; confirming calls navigateBack directly instead of
            // the dispatcher, so the BackHandler is not triggered a second time.
            ConfirmationDialog(
                dialogState = confirmationDialogState,
                dialogText = stringResource(id = R.string.discard_changes),
                confirmText = stringResource(id = R.string.yes),
                onConfirm = { navigateBack() },
                dismissText = stringResource(id = R.string.no)
            )
            // Snackbars queued on scaffoldState.snackbarHostState are drawn here at the bottom
            // center of the Box.
            SnackbarHost(hostState = scaffoldState.snackbarHostState, modifier = Modifier.align(Alignment.BottomCenter))
        }

        // These branches are emitted after the Box, so the loading and error surfaces are drawn
        // after the form.
        when (val state = viewState) {
            is State.Loading<*> -> {
                // A half-transparent surface keeps the form faintly visible behind the centered
                // spinner.
                Surface(color = MaterialTheme.colors.surface.copy(alpha = 0.5f)) {
                    Box(
                        modifier = modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator()
                    }
                }
            }
            is State.Error<*> -> {
                // Only an error whose message is exactly "Invalid scope" gets the full opaque
                // surface with the generic message; any other message, null included, becomes a
                // snackbar.
                when (state.error.message) {
                    "Invalid scope" -> {
                        Surface(color = MaterialTheme.colors.surface) {
                            Box(
                                modifier = modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(text = stringResource(id = R.string.generic_error_message))
                            }
                        }
                    }
                    else -> {
                        // Set during composition; because an equal value does not change the
                        // state, recomposing with the same error does not show the snackbar again.
                        snackBarMessage.value = stringResource(id = R.string.generic_error_message)
                    }
                }
            }
            is State.Loaded<*> -> {
                // While viewModel.firstLoad is true a Loaded state only renders; once it is false,
                // each Loaded state logs the action and announces the resulting status.
                if (!viewModel.firstLoad) {
                    // CLOCKED_IN maps to "clock-in"; any other status, null included, maps to
                    // "clock-out".
                    val clockStatus: String = if (viewModel.timeClockData?.status == ClockStatus.CLOCKED_IN) {
                        "clock-in"
                    } else {
                        "clock-out"
                    }
                    // The breadcrumb is read during composition and captured by the effect below.
                    val breadcrumb = AddOnBookingStatuses.current().requireBreadcrumb()
                    // Keyed on the state object, so the log call runs once per distinct Loaded
                    // instance rather than on every recomposition.
                    LaunchedEffect(state) {
                        TimeClockLogger.logTimeClockInOut(
                            breadcrumb,
                            clockStatus.requireValue(),
                            "more".requireScreenValue()
                        )
                    }
                    // A status that is neither CLOCKED_IN nor CLOCKED_OUT, or null, sets no
                    // message.
                    if (viewModel.timeClockData?.status == ClockStatus.CLOCKED_IN) {
                        snackBarMessage.value = stringResource(id = R.string.status_clocked_in)
                    } else if (viewModel.timeClockData?.status == ClockStatus.CLOCKED_OUT) {
                        snackBarMessage.value = stringResource(id = R.string.status_clocked_out)
                    }
                }
            }
            else -> {
                // nothing to do in this state
            }
        }

        // showSnackbar suspends until the snackbar is dismissed; a new message value cancels the
        // running effect and starts another for the new text.
        LaunchedEffect(snackBarMessage.value) {
            snackBarMessage.value?.let { message ->
                scaffoldState.snackbarHostState.showSnackbar(message)
            }
        }

        // Catches both the system back press and the toolbar arrow; with non-empty notes it opens
        // the discard dialog instead of leaving, otherwise it navigates back at once.
        BackHandler {
            if (viewModel.enteredNotes.isNotEmpty()) {
                confirmationDialogState.value = true
            } else {
                navigateBack()
            }
        }
    }
}

/**
 * Top bar with the given title and a back arrow that calls navigateBack; the icon has no content
 * description.
 */
@Composable
private fun TimeClockToolBar(
    navigateBack: () -> Unit,
    title: String,
    modifier: Modifier = Modifier
) {

    TopAppBar(
        title = {
            Text(text = title)
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = { navigateBack() }
            ) {
                Icon(
                    Icons.Filled.ArrowBack,
                    contentDescription = null
                )
            }
        },
        backgroundColor = MaterialTheme.colors.surface
    )
}

/**
 * Colour, label and click all follow one rule: CLOCKED_IN uses the secondary colour, the clock-out
 * label and onClockOut; any other status, null included, uses primary, the clock-in label and
 * onClockIn.
 */
@Composable
private fun ClockInOutButton(
    status: ClockStatus?,
    onClockIn: () -> Unit,
    onClockOut: () -> Unit
) {
    val colors = MaterialTheme.colors
    val backGroundColor = if (status == ClockStatus.CLOCKED_IN) colors.secondary else colors.primary

    Button(
        onClick = {
            if (status == ClockStatus.CLOCKED_IN) {
                onClockOut()
            } else {
                onClockIn()
            }
        },
        modifier = Modifier
            .fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
        colors = ButtonDefaults.buttonColors(backgroundColor = backGroundColor)
    ) {
        val buttonText = if (status == ClockStatus.CLOCKED_IN ) {
            stringResource(id = R.string.clock_out_button_text)
        } else {
            stringResource(id = R.string.clock_in_button_text )
        }
        // Locale.ROOT keeps the uppercasing independent of the device locale.
        Text(
            text = buttonText.uppercase(Locale.ROOT),
            modifier = Modifier.padding(dimensionResource(R.dimen.double_spacing)),
            color = colors.surface
        )
    }
}

/**
 * Dropdown over a list of strings that keeps its own selected index, seeded from initIndex and
 * reported through onItemSelected; because remember has no key, a later change of initIndex does
 * not reset the shown selection.
 */
@Composable
private fun ItemPicker(
    list: List<String>,
    initIndex: Int,
    onItemSelected: (Int) -> Unit
) {
    val expandedTasks = remember { mutableStateOf(false) }
    val selectedTaskIndex = remember { mutableStateOf(initIndex) }
    Divider()
    Box(
        modifier = Modifier
            .background(MaterialTheme.colors.surface)
            .clickable { expandedTasks.value = true },
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.double_spacing)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Requires a non-empty list and an index within it, or the lookup throws.
            Text(
                list[selectedTaskIndex.value],
                modifier = Modifier.weight(1f)
            )
            Icon(
                Icons.Filled.ArrowDropDown,
                contentDescription = stringResource(id = R.string.drop_down_selection_cont_desc),
                modifier = Modifier.align(Alignment.CenterVertically)
            )
        }
        // Opened by clicking the Box and closed on dismiss or after a selection.
        DropdownMenu(
            expanded = expandedTasks.value,
            onDismissRequest = { expandedTasks.value = false },
            modifier = Modifier
                .wrapContentSize(Alignment.TopStart)
                .background(MaterialTheme.colors.surface)
        ) {
            // A click updates the local index first, closes the menu and then reports the index,
            // so the shown text and the caller's value agree.
            list.forEachIndexed { index, item ->
                DropdownMenuItem(
                    onClick = {
                        selectedTaskIndex.value = index
                        expandedTasks.value = false
                        onItemSelected(index)
                    }
                ) {
                    Text(text = item)
                }
            }
        }
    }
    Divider()
}

/**
 * Controlled text field: the shown value comes from the caller and each edit is passed to
 * onValueChange without local state.
 */
@Composable
private fun TimeClockNotes(
    text: String,
    onValueChange: (String) -> Unit
) {
    // The keyboard controller may be null, hence the safe call in onDone.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    Divider()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)
    ) {
        TextField(
            value = text,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth(),
            label = {
                Text(text = "Notes")
            },
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = MaterialTheme.colors.surface
            ),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                }
            )
        )
    }
}

/**
 * Summary block; a null timeClock shows the clocked-out text and no date row.
 */
@Composable
private fun TimeClockInfo(timeClock: TimeClock?) {
    Divider()
    Column (
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)
            .padding(dimensionResource(R.dimen.double_spacing)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Any status other than CLOCKED_IN, null included, shows the clocked-out text.
        val statusInfo = if (timeClock?.status == ClockStatus.CLOCKED_IN) {
            stringResource(R.string.status_clocked_in)
        } else {
            stringResource(R.string.status_clocked_out)
        }
        Text(
            text = statusInfo,
            textAlign = TextAlign.Center
        )
        timeClock?.lastTask?.let {
            Text(
                text = it.name,
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.normal_spacing)),
                textAlign = TextAlign.Center
            )
        }
        // Shows an empty line when findLocation returns null, for example when lastLocationId is
        // null.
        if (LocationUtilities.showLocationInSchedulePages()) {
            Text(
                text = LocationUtilities.findLocation(timeClock?.lastLocationId)?.name ?: "",
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.normal_spacing)),
                textAlign = TextAlign.Center
            )
        }
        // Takes the clock-in time when clocked in and the clock-out time otherwise; the whole row
        // is omitted when that value is null.
        val date = if (timeClock?.status == ClockStatus.CLOCKED_IN) {
            timeClock?.lastTimeClockInTime
        } else {
            timeClock?.lastTimeClockOutTime
        }
        date?.let { d ->
            Row(
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.double_spacing))
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Reuses the header status text followed by a colon as the row's label.
                Text(
                    text = "$statusInfo:"
                )
                Text(
                    text = getDisplayedTime(d)
                )
                Text(
                    text = getDisplayedDate(d)
                )
            }
        }
    }
    Divider()
    Spacer(
        Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.double_spacing))
    )
}

/**
 * Null input gives null; otherwise the result of formatApiDate, which may itself be null when the
 * string cannot be read.
 */
private fun getCalendar(dateString: String?): Date? {
    return dateString?.let { date ->
        date.formatApiDate()
    }
}
/**
 * Converted date to Day, Month/day/year
 */
private fun getDisplayedDate(dateTimeString: String): String {
    // Falls back to the unchanged input when parsing yields null or toViewDate returns null, so
    // the row never goes blank.
    val date = getCalendar(dateTimeString)
    date?.let { d ->
        return d.toViewDate("EEE, MM/dd/yyyy") ?: dateTimeString
    }
    return dateTimeString
}

/**
 * As a standard date pattern, "hh:mm:ss a" gives a 12-hour clock with seconds and a marker, so
 * 14:05:09 reads 02:05:09 PM; a failed parse or format returns the raw string.
 */
private fun getDisplayedTime(dateTimeString: String): String {
    val date = getCalendar(dateTimeString)
    date?.let { d ->
        return d.toViewDate("hh:mm:ss a") ?: dateTimeString
    }
    return dateTimeString
}
