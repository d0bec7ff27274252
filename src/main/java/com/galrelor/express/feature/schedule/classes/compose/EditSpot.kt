/*
 * Builds the screen where a spot is assigned to or changed for a client. The outer EditSpotLayout
 * creates an EditSpotViewModel and hands off to the inner one. The inner layout holds the chosen
 * spot id in a state that EditSpot and RadioButtonGroup write to and that save and back handling
 * read. Saving calls assignSpot, and the view model's state stream then drives a loading overlay,
 * navigation back on success, or an error snackbar. Back presses from the system and from the
 * toolbar close icon both go through one unsaved-changes check.
 */
package com.galrelor.express.feature.schedule.classes.compose

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrelor.ixreza.ui.compose.rememberFlowWithLifecycle
import com.galrelor.express.R
import com.galrelor.express.feature.schedule.classes.EditSpotUiModel
import com.galrelor.express.feature.schedule.classes.SpotUiModel
import com.galrelor.express.feature.schedule.classes.viewmodels.EditSpotViewModel
import com.galrelor.express.ui.compose.components.ActionTextButton
import com.galrelor.express.ui.compose.components.BodyText
import com.galrelor.express.ui.compose.components.ConfirmationDialog
import com.galrelor.express.ui.compose.components.PrimaryText
import com.galrelor.state.ktx.State

/**
 * viewModel() without a key returns the instance already held by the current store owner, so the
 * factory and its bundle are used only when that instance is first created.
 */
@Composable
fun EditSpotLayout(
    editSpotUiModel: EditSpotUiModel,
    navigateBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The UI model reaches the view model through its saved state arguments
    val viewModel = viewModel<EditSpotViewModel>(
        factory = SavedStateViewModelFactory(
            null,
            LocalSavedStateRegistryOwner.current,
            bundleOf("edit_spot_ui_model" to editSpotUiModel)
        )
    )
    EditSpotLayout(
        editSpotUiModel = editSpotUiModel,
        viewModel = viewModel,
        navigateBack = navigateBack,
        modifier = modifier
    )
}

/**
 * Accepts the view model as a parameter, so a caller can supply an instance that was built
 * elsewhere.
 */
@Composable
fun EditSpotLayout(
    editSpotUiModel: EditSpotUiModel,
    viewModel: EditSpotViewModel,
    navigateBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val scaffoldState = rememberScaffoldState()
    // Starts at null, so no radio button is selected at first, even when the model has a current
    // spot.
    val selectedSpot = remember { mutableStateOf<String?>(null) }
    var openDialog = remember { mutableStateOf(false) }
    // The lambda reads selectedSpot.value when it is invoked, not when it is created, so it sends
    // whatever is chosen at click time, which may still be null.
    var onSaveClick = { viewModel.assignSpot(selectedSpot.value) }
    var snackbarMsg by remember { mutableStateOf<String?>(null) }
    val editSpotViewState =
        rememberFlowWithLifecycle(viewModel.editSpotViewState).collectAsState(null)
    val onBackDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
    // The !! throws if no back-pressed dispatcher owner is provided in this composition.
    val dispatcher = onBackDispatcherOwner!!.onBackPressedDispatcher

    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = {
            EditSpotToolBar(
                navigateBack = { dispatcher.onBackPressed() },
                onSaveClick = onSaveClick,
                title = stringResource(
                    if (editSpotUiModel.currentSpot != null) R.string.edit_spot
                    else R.string.assign_spot
                )
            )
        },
        snackbarHost = { scaffoldState.snackbarHostState },
        content = { paddingValues ->
            Box(modifier.fillMaxSize().padding(paddingValues)) {
                EditSpot(
                    editSpotUiModel = editSpotUiModel,
                    selectedSpot = selectedSpot,
                    modifier = modifier
                )
                // Answering yes saves the selection, and navigation then follows from the Loaded
                // state. Answering no leaves without saving.
                ConfirmationDialog(
                    dialogState = openDialog,
                    dialogText = stringResource(id = R.string.unsaved_changes_message),
                    confirmText = stringResource(id = R.string.yes),
                    onConfirm = onSaveClick,
                    dismissText = stringResource(id = R.string.no),
                    onDismiss = {
                        navigateBack.invoke()
                    }
                )
                SnackbarHost(
                    hostState = scaffoldState.snackbarHostState,
                    modifier = Modifier.align(Alignment.BottomCenter)
                )
            }
        },
    )

    // This is evaluated during composition, after the Scaffold, so the loading overlay is drawn on
    // top of the Scaffold content.
    when (editSpotViewState.value) {
        is State.Loading<*> -> {
            Surface(
                color = MaterialTheme.colors.surface.copy(alpha = 0.5f),
                content = {
                    Box(
                        modifier.background(color = Color.White)
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.Center),
                            color = MaterialTheme.colors.primary
                        )
                    }
                }
            )
        }

        is State.Loaded<*> -> {
            // This runs during composition, so it fires again on any recomposition that happens
            // while the state is still Loaded.
            navigateBack.invoke()
        }

        is State.Error<*> -> {
            // Clearing the view state right after storing the message keeps later recompositions
            // from reaching this branch again and resetting the message.
            snackbarMsg = stringResource(R.string.generic_error_message)
            viewModel.clearViewState()
        }

        else -> {}
    }

    //ensures user is aware of selected spots leaving there spot unsaved
    BackHandler {
        // The dialog opens only when the view model reports the current selection as modified.
        // Otherwise back leaves the screen at once.
        if (viewModel.isSpotModified(selectedSpot.value)) {
            openDialog.value = true
        } else {
            navigateBack.invoke()
        }
    }

    // This is keyed on the message, so each new non-null value starts the effect. showSnackbar
    // suspends until the snackbar is dismissed, and resetting to null afterwards lets the same
    // message show again later.
    LaunchedEffect(snackbarMsg) {
        snackbarMsg?.let {
            scaffoldState.snackbarHostState.showSnackbar(it)
            snackbarMsg = null
        }
    }
}

@Composable
fun EditSpot(
    editSpotUiModel: EditSpotUiModel,
    selectedSpot: MutableState<String?>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        PrimaryText(editSpotUiModel.clientName)
        // The line naming the current spot appears only when the model has one, as when editing
        // rather than first assigning.
        editSpotUiModel.currentSpot?.let {
            BodyText(stringResource(R.string.pick_a_spot_alias, it.spotAlias))
        }
        RadioButtonGroup(editSpotUiModel.spots, selectedSpot)
    }
}

@Composable
fun EditSpotToolBar(
    navigateBack: () -> Unit,
    onSaveClick: () -> Unit,
    title: String, modifier: Modifier = Modifier
) {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = navigateBack) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        },
        actions = {
            ActionTextButton(
                text = stringResource(R.string.save),
                onClick = onSaveClick,
                modifier = modifier.padding(end = 8.dp)
            )
        },
        backgroundColor = MaterialTheme.colors.surface
    )
}


/**
 * Selection is tracked by spotId. For example, with spots A, B and C and a selected value of "B",
 * only B's button compares equal, so only B shows as selected. Spots that share an id would show
 * as selected together.
 */
@Composable
fun RadioButtonGroup(
    spotList: List<SpotUiModel>,
    selectedSpot: MutableState<String?>,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        items(spotList) { spot ->
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .clickable(
                        onClick = {
                            selectedSpot.value = spot.spotId
                        }
                    ),
            ) {
                RadioButton(
                    selected = (selectedSpot.value == spot.spotId),
                    onClick = {
                        selectedSpot.value = spot.spotId
                    },
                    modifier = Modifier.align(Alignment.CenterVertically),
                    enabled = true,
                    colors = RadioButtonDefaults.colors(selectedColor = MaterialTheme.colors.primary)
                )
                BodyText(
                    text = spot.spotAlias,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 16.dp)
                )
            }
        }
    }
}
