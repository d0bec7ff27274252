/*
 * Builds a screen that shows availability tabs and a footer, and reacts to the progress of a
 * recurring booking. The view-model overload gets the availability state, observes the booking
 * LiveData and passes both to the stateless overload, which does all the drawing. The booking
 * state drives three outcomes: a loading view, an error snackbar, or a one-time `onBooked`
 * callback with the booked model's `hasTimedOut` flag. `AvailabilityList` renders one
 * `AvailabilityRow` per model in a lazy column.
 */
package com.galrelor.express.feature.appointments.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galrelor.ixreza.ui.compose.LoadingView
import com.galrelor.express.R
import com.galrelor.express.feature.appointments.recurring.AvailabilityState
import com.galrelor.express.feature.appointments.recurring.AvailabilityUiModel
import com.galrelor.express.feature.appointments.recurring.RecurringApptUiModel
import com.galrelor.express.feature.appointments.recurring.RecurringViewModel
import com.galrelor.express.ui.compose.PreviewThemes
import com.galrelor.express.ui.compose.theme.ExpressTheme
import com.galrelor.state.ktx.State

import org.joda.time.DateTime
import org.joda.time.LocalDate

@Composable
fun AvailabilityLayout(
    viewModel: RecurringViewModel,
    onBack: () -> Unit,
    onBooked: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The view model receives `onBack`, so it can close the screen from its own logic as well as
    // from the close button.
    val availabilityState = viewModel.getAvailabilityState(onBack)
    // `observeAsState` has no initial value here, so the value is null until the LiveData first
    // emits; that is why the type is nullable and the `when` below needs an `else` branch.
    val bookingState: androidx.compose.runtime.State<State<RecurringApptUiModel>?> =
        viewModel.recurringBookingState.observeAsState()

    // Hands plain state values to the overload below, which does not touch the view model.
    AvailabilityLayout(
        availabilityState = availabilityState,
        onBack = onBack,
        bookingState = bookingState,
        onBooked = onBooked,
        modifier = modifier
    )
}

@Composable
fun AvailabilityLayout(
    availabilityState: AvailabilityState,
    onBack: () -> Unit,
    bookingState: androidx.compose.runtime.State<State<RecurringApptUiModel>?>,
    onBooked: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The scaffold state owns the snackbar host state, which both the `SnackbarHost` in the column
    // and the effect at the end use.
    val scaffoldState = rememberScaffoldState()
    // An error sets this during composition, and the `LaunchedEffect` keyed on it shows the
    // snackbar. Because the key is the message text, a second error with the same text does not
    // restart the effect or show the snackbar again.
    var snackbarMessage by remember { mutableStateOf<String?>(null) }
    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(id = R.string.availability_heading)) },
                navigationIcon = {
                    IconButton(onClick = {
                        if (bookingState.value !is State.Loading) {
                            // The close button does nothing while the booking state is `Loading`.
                            onBack()
                        }
                    }) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = stringResource(id = R.string.close_image_label)
                        )
                    }
                },
                backgroundColor = MaterialTheme.colors.primary,
                elevation = 0.dp
            )
        },
        snackbarHost = {
            scaffoldState.snackbarHostState
        },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .background(MaterialTheme.colors.background)
                    .padding(innerPadding)

            ) {
                // `LaunchedEffect(state)` calls `onBooked` once for each distinct `Loaded` value
                // rather than on every recomposition. The null case and any other state draw
                // nothing here.
                when (val state = bookingState.value) {
                    is State.Loading -> LoadingView(modifier = Modifier.fillMaxWidth())
                    is State.Error -> snackbarMessage =
                        stringResource(R.string.server_error_dialog_message)

                    is State.Loaded -> LaunchedEffect(state) {
                        onBooked.invoke(state.data.hasTimedOut)
                    }
                    else -> {

                    }
                }
                // With `fill = false`, this column can use the height left after the unweighted
                // snackbar host and footer are measured, but it shrinks to its content. The footer
                // therefore keeps its space even when the tabs are tall.
                Column(
                    modifier = Modifier
                        .background(MaterialTheme.colors.background)
                        .padding(top = 16.dp)
                        .weight(0.8f, fill = false)
                ) {
                    Text(
                        modifier = Modifier.padding(start = 16.dp),
                        color = MaterialTheme.colors.onBackground,
                        style = TextStyle(
                            color = MaterialTheme.colors.onBackground,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        ),
                        text = stringResource(id = R.string.availability_status)
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    TabsAvailability(availabilityState)
                }
                SnackbarHost(hostState = scaffoldState.snackbarHostState)
                // The footer reads its own state from the availability state, so it is independent
                // of the booking state.
                Footer(state = availabilityState.footerState)
            }
        })

    // This runs again only when `snackbarMessage` changes. A null value shows nothing.
    LaunchedEffect(snackbarMessage) {
        snackbarMessage?.let { message ->
            scaffoldState.snackbarHostState.showSnackbar(message)
        }
    }
}

@PreviewThemes
@Composable
private fun AvailabilityLayoutPreview() {
    // Renders the preview in the light theme.
    ExpressTheme(darkTheme = false) {
        ComposableSingletonsAvailabilityLayout.lambda_3()
    }
}

@Composable
fun AvailabilityList(availabilityUiModels: List<AvailabilityUiModel>) {
    LazyColumn {
        // Rows are built lazily by index, so only the visible ones are composed. An empty list
        // renders an empty column.
        items(availabilityUiModels.size) { index ->
            AvailabilityRow(availabilityUiModels[index])
        }
    }
}
