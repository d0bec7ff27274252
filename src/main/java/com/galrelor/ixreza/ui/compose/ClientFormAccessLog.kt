/*
 * Shows a screen that lists the access log entries of one client form, each with a name and a
 * formatted access date. The first overload builds a ClientFormLogViewModel from the site, form
 * and region arguments and hands it to the second overload. That overload collects the model's
 * state and passes it to AccessLogLayout. AccessLogLayout chooses a loading view, the list or an
 * error view, and the error view's retry calls back into the model's loadAccessLog.
 */
package com.galrelor.ixreza.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.galrelor.ixreza.ui.ClientFormLogViewModel
import com.galrelor.ixreza.ui.ClientFormUtils
import com.galrelor.state.ktx.State
import com.galrelor.ixreza.domain.ClientFormAccessLog

@Composable
fun ClientFormAccessLog(
    navigateUp: () -> Unit,
    siteId: String,
    formId: String,
    regionTag: String,
    modifier: Modifier
) {
    // The factory runs only when the view model store has no model of this type yet. It writes the
    // three arguments into the saved state handle under ARG_FORM_ID, ARG_SITE_ID and
    // ARG_REGION_TAG for the model to read. Later calls with different arguments reuse the model
    // that already exists.
    val clientFormLogViewModel:
            ClientFormLogViewModel = androidx.lifecycle.viewmodel.compose.viewModel(factory = viewModelFactory {
        initializer {
            ClientFormLogViewModel(
                savedStateHandle = createSavedStateHandle().apply {
                    set("ARG_FORM_ID", formId)
                    set("ARG_SITE_ID", siteId)
                    set("ARG_REGION_TAG", regionTag)
                })
        }
    }
    )

    // Construction of the model is kept apart from rendering, so the overload below can be called
    // with any ClientFormLogViewModel.
    ClientFormAccessLog(navigateUp, clientFormLogViewModel, modifier)
}

@Composable
fun ClientFormAccessLog(
    navigateUp: () -> Unit,
    model: ClientFormLogViewModel,
    modifier: Modifier
) {
    // State.Loading() is the initial value, so the loading view shows until the flow first emits.
    // The retry action calls model.loadAccessLog() to load the data again.
    AccessLogLayout(
        clientFormState = rememberFlowWithLifecycle(model.state).collectAsState(State.Loading()).value,
        navigateUp = navigateUp,
        modifier = modifier,
        refreshAction = {
            model.loadAccessLog()
        }
    )
}

@Composable
fun AccessLogLayout(
    clientFormState: State<List<ClientFormAccessLog>>,
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier,
    refreshAction: () -> Unit
) {
    // Loading and Loaded add the scaffold padding to the caller's modifier. Error builds on a
    // fresh Modifier instead, so the caller's modifier is dropped there. Any other State subtype
    // falls to the else branch and draws nothing in the content area.
    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsClientFormAccessLog.textComposable,
                navigationIcon = {
                    IconButton(
                        onClick = { navigateUp() },
                        content = ComposableSingletonsClientFormAccessLog.iconComposable
                    )
                },
                backgroundColor = MaterialTheme.colors.surface
            )
        },
        content = { padding ->
            when (clientFormState) {
                is State.Loading -> LoadingView(modifier.padding(padding))
                is State.Loaded -> AccessLogList(
                    clientFormState.data,
                    modifier.padding(padding).fillMaxSize()
                )
                is State.Error -> Box(modifier = Modifier.padding(padding).fillMaxSize()) {
                    // The error view's action forwards to refreshAction, which is the only way
                    // this screen asks for a reload.
                    IxreZaError(
                        modifier = Modifier,
                        action = { refreshAction() }
                    )
                }
                else -> {/*NOOP*/
                }
            }
        }
    )
}

@Composable
fun AccessLogList(accessLogList: List<ClientFormAccessLog>, modifier: Modifier) {
    // The surface background fills the whole box behind the list, even when the list is shorter
    // than the screen.
    Box(modifier = modifier.background(MaterialTheme.colors.surface)) {
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // Each entry becomes its own lazy item holding a tile followed by a divider. For
            // example, 3 entries give 3 items and 3 dividers, one of them under the last entry.
            accessLogList.forEach {
                this@LazyColumn.item {
                    AccessLogTile(it)
                    Divider()
                }
            }
        }
    }
}

@Composable
fun AccessLogTile(accessLog: ClientFormAccessLog) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
        ) {
        Text(
            text = accessLog.name,
            style = MaterialTheme.typography.body2,
            color = MaterialTheme.colors.onSurface,
        )
        // The date is passed through ClientFormUtils.formatIsoDateTime, and the onSecondary colour
        // sets it apart from the name above it.
        Text(
            text = ClientFormUtils.formatIsoDateTime(accessLog.accessDate),
            style = MaterialTheme.typography.body2,
            color = MaterialTheme.colors.onSecondary,
        )
    }
}
