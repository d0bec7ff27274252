/*
 * Shows a paged list of client form previews inside a scaffold with a top bar, pull-to-refresh and
 * a snackbar host. Paging data flows from LazyPagingItems into IxreZaList. User choices from the
 * toolbar, the list and the error dialog go back up through actionHandler as ClientFormAction
 * values. Each completed operation reported in uiState may refresh the list and queue a snackbar
 * message, then sends ClearUiState so it is handled only once. The toolbar adds a sort menu only
 * when the source is CLIENT.
 */
package com.galrelor.ixreza.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.galrelor.ixreza.domain.ClientFormPreview
import com.galrelor.ixreza.domain.FormSourceType
import com.galrelor.ixreza.domain.repository.FormSortOrder
import com.galrelor.ixreza.ui.ClientFormFlags
import com.galrelor.ixreza.ui.IxreZaStrings
import com.galrelor.ixreza.ui.state.ClientFormUiState

/**
 * The caller owns uiState and currentSortOrder and passes them in. This composable only turns them
 * into UI and sends actions back. It never changes that state directly.
 */
@Composable
internal fun ClientFormScaffold(
    lazyClientFormItems: LazyPagingItems<ClientFormPreview>,
    permissions: ClientFormFlags,
    source: FormSourceType,
    uiState: ClientFormUiState?,
    currentSortOrder: FormSortOrder,
    regionTag: String,
    navigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    actionHandler: (ClientFormAction) -> Unit,
) {
    // scaffoldState is remembered across recompositions, and its snackbarHostState is shared by
    // the SnackbarHost and the LaunchedEffect below.
    val scaffoldState = rememberScaffoldState()
    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = {
            ClientFormToolBar(
                source = source,
                navigateBack = navigateBack,
                currentSortOrder = currentSortOrder,
                actionHandler = actionHandler
            )
        },
        snackbarHost = { scaffoldState.snackbarHostState },
    ) { innerPadding ->
        val swipeRefreshState = rememberSwipeRefreshState(
            isRefreshing = lazyClientFormItems.loadState.refresh == LoadState.Loading
                    || lazyClientFormItems.loadState.append == LoadState.Loading
        )
        // The indicator spins while either the refresh load or the append load is Loading. For
        // example, scrolling to the end of the list and starting a page append also shows the
        // indicator. A pull calls refresh on the paging items, which reloads from the first page.
        SwipeRefresh(
            state = swipeRefreshState,
            onRefresh = { lazyClientFormItems.refresh() },
            modifier = modifier,
            indicatorPadding = innerPadding,
            indicator = ComposableSingletonsClientFormScaffold.swipeRefreshIndicatorComposable
        ) {
            Box(
                modifier = modifier
                    .padding(innerPadding)
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                IxreZaList(
                    lazyClientFormItems = lazyClientFormItems,
                    permissions = permissions,
                    source = source,
                    regionTag = regionTag,
                    modifier = modifier,
                    actionHandler = actionHandler
                )
                // The message is set by the completion branches and cleared by the effect once the
                // snackbar is gone. A null value means there is nothing to show.
                var snackbarMessage by remember { mutableStateOf<String?>(null) }
                // Each handled branch sends ClearUiState right after acting. Otherwise the same
                // state would cause another refresh and another message on the next recomposition.
                // A null state, or any state not listed here, adds nothing on top of the list.
                when (uiState) {
                    is ClientFormUiState.ResetComplete -> {
                        lazyClientFormItems.refresh()
                        snackbarMessage = stringResource(id = IxreZaStrings.LoadFailed)
                        actionHandler(ClientFormAction.ClearUiState)
                    }
                    is ClientFormUiState.ResendComplete -> {
                        snackbarMessage = stringResource(id = IxreZaStrings.EmptyList)
                        actionHandler(ClientFormAction.ClearUiState)
                    }
                    is ClientFormUiState.DeleteComplete -> {
                        lazyClientFormItems.refresh()
                        snackbarMessage = stringResource(id = IxreZaStrings.Retry)
                        actionHandler(ClientFormAction.ClearUiState)
                    }
                    is ClientFormUiState.ApiError -> {
                        // The flag starts as true and is remembered, so the dialog stays open
                        // across recompositions. Closing it sends ClearUiState through the
                        // dialog's callback.
                        val openDialog = remember { mutableStateOf(true) }
                        ErrorDialog(openDialog) {
                            actionHandler.invoke(ClientFormAction.ClearUiState)
                        }
                    }
                    is ClientFormUiState.Loading -> {
                        // Box stacks its children, so the loading view is drawn over the list
                        // rather than replacing it.
                        LoadingView(modifier = modifier)
                    }
                    null -> {}
                    else -> {}
                }
                // The host is placed after the list inside the Box, so snackbars are drawn on top
                // of it, pinned to the bottom center.
                SnackbarHost(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    hostState = scaffoldState.snackbarHostState
                )
                // The effect restarts whenever snackbarMessage changes. showSnackbar suspends
                // until the snackbar is dismissed. Resetting the message to null afterwards lets
                // the same text be shown again later.
                LaunchedEffect(snackbarMessage) {
                    snackbarMessage?.let { message ->
                        scaffoldState.snackbarHostState.showSnackbar(message)
                        snackbarMessage = null
                    }
                }
            }
        }
    }
}

@Composable
internal fun ClientFormToolBar(
    source: FormSourceType,
    navigateBack: () -> Unit,
    currentSortOrder: FormSortOrder,
    actionHandler: (ClientFormAction) -> Unit
) {
    TopAppBar(
        title = ComposableSingletonsClientFormScaffold.titleComposable,
        navigationIcon = {
            IconButton(
                onClick = navigateBack,
                content = ComposableSingletonsClientFormScaffold.navigationIconComposable
            )
        },
        actions = {
            if (source == FormSourceType.CLIENT) {
                // Every FormSortOrder value is offered in declaration order. Picking one sends
                // SortBy with that value, and the caller then supplies the new currentSortOrder.
                SortMenuDropdown(
                    sortOptions = FormSortOrder.values().asList(),
                    onSortSelected = { actionHandler(ClientFormAction.SortBy(it)) },
                    currentSortOrder = currentSortOrder,
                    modifier = Modifier.align(Alignment.CenterVertically)
                )

            }
        },
        backgroundColor = MaterialTheme.colors.primary
    )
}
