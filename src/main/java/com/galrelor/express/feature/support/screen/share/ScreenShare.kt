/*
 * Renders the support screen-sharing panel from two LiveData streams published by
 * ScreenSharingManager: the session status and a transient UI state. ScreenShare picks a connected
 * or disconnected card from the status. It lays a loading overlay or an error snackbar over that
 * card from the UI state, and always composes a stop-confirmation dialog. User actions go back to
 * the manager: start goes through startScreenShare with the staff details from the config
 * provider, and stop goes through the dialog's confirm action. After an error the UI state is
 * reset, so the error is handled once.
 */
package com.galrelor.express.feature.support.screen.share

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.lorrenor.express.util.findActivity
import com.galrelor.express.R
import com.galrelor.express.arch.BehaviorLogger
import com.galrelor.express.ui.compose.components.ConfirmationDialog
import com.galrelor.express.ui.compose.components.LoadingOverlay
import com.galrelor.express.ui.compose.components.OutlinedTextButton
import com.galrelor.express.ui.compose.components.PromptDialog
import com.galrelor.lumber.Lumber
import com.galrelor.lumber.breadcrumb.BreadcrumbLog
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider

@Composable
fun ScreenShare(modifier: Modifier = Modifier){
    val scaffoldState = rememberScaffoldState()
    // The initial value SessionDisconnected is used until the LiveData emits, so the start card
    // shows first.
    val screenShareStatus by ScreenSharingManager.screenShareStatus.observeAsState(SessionDisconnected)

    // A null initial value matches neither the Loading nor the Error branch below, so nothing is
    // overlaid.
    val screenShareUiState by ScreenSharingManager.screenShareUiState.observeAsState(null)
    // Kept across recompositions. The LaunchedEffect at the end is keyed on its value, so setting
    // it is what shows a snackbar.
    var snackbarMessage = remember { mutableStateOf<String?>(null) }

    val isPromptDialogVisible = remember { mutableStateOf(false) }
    // The session key prompt is only shown once per newly connected session
    var isAlreadyScreenSharing by remember { mutableStateOf(ScreenSharingManager.screenShareStatus.value is SessionConnected) }
    // Visibility of the stop-confirmation dialog. Stop clicks set it to true, and
    // ConfirmationDialog reads it through the passed state.
    val dialogState = remember { mutableStateOf(false) }

    // The snackbarHost slot here emits no UI. The visible host is the SnackbarHost placed at the
    // bottom of the Box below.
    Scaffold(
        modifier = modifier,
        snackbarHost = {
            scaffoldState.snackbarHostState
        }
    ) { paddingValues ->
        Box(modifier = modifier.padding(paddingValues)){
            // Status values other than the two handled here render no card.
            when (screenShareStatus) {
                is SessionConnected -> {
                    // The explicit cast is needed because a delegated `by` property cannot be
                    // smart-cast.
                    val connected = (screenShareStatus as SessionConnected)
                    ScreenShareConnected(
                        state = connected,
                        onStopClick = { dialogState.value = true },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(dimensionResource(R.dimen.normal_spacing))
                    )
                    // The flag is flipped during composition, before the prompt opens. Later
                    // recompositions while still connected therefore never reopen the prompt after
                    // it is dismissed. If the screen opens on an already connected session, the
                    // flag starts true and no prompt appears.
                    if (!isAlreadyScreenSharing) {
                        isAlreadyScreenSharing = true
                        isPromptDialogVisible.value = true
                    }
                    // An empty key means the key is not yet known, so an overlay shows instead.
                    // Because isPromptDialogVisible is already true, the prompt appears as soon as
                    // a recomposition brings a non-empty key.
                    if(connected.sessionKey.isNotEmpty()) {
                        PromptDialog(
                            isPromptDialogVisible,
                            stringResource(R.string.screen_share_dialog_title_start),
                            connected.sessionKey,
                            stringResource(R.string.ok_button_label)
                        )
                    } else {
                        LoadingOverlay()
                    }
                }

                is SessionDisconnected -> {
                    // Resetting here lets the next connection show the key prompt again.
                    isAlreadyScreenSharing = false
                    // When the context does not resolve to an Activity, the start click does
                    // nothing.
                    val activity = LocalContext.current.findActivity()
                    ScreenShareDisconnected(
                        onStartClick = {
                            if(activity != null) startScreenShare(activity)
                        },
                        modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.normal_spacing))
                    )
                }
                else -> {}
            }
            // Composed after the status card in the same Box, so the half-transparent Loading
            // layer covers the card and its spinner is centred.
            when(screenShareUiState) {
                is ScreenShareUiState.Loading -> {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(MaterialTheme.colors.background.copy(alpha = 0.5f))
                    ) {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Center,
                        ) {
                            CircularProgressIndicator(color = MaterialTheme.colors.primary)
                        }
                    }
                }
                is ScreenShareUiState.Error -> {
                    // Records the error reason as a breadcrumb, tagged with the
                    // ScreenShareFragment class name.
                    Lumber.instance.log(BreadcrumbLog((screenShareUiState as ScreenShareUiState.Error).reason, ScreenShareFragment::class.java.simpleName))
                    // Setting the message triggers the snackbar effect. The resetUiState call
                    // right after clears the Error, so this branch does not log and set the
                    // message again on every recomposition.
                    snackbarMessage.value = stringResource(R.string.server_error_dialog_message)
                    ScreenSharingManager.resetUiState()
                }
                else -> {}
            }
            // Always composed; whether it is visible depends only on dialogState. Confirm and
            // cancel each log an interaction, and only confirm stops sharing.
            ConfirmationDialog(
                dialogState = dialogState,
                titleText = stringResource(R.string.screen_share_dialog_title_stop),
                dialogText = stringResource(R.string.screen_share_dialog_msg_stop),
                confirmText = stringResource(R.string.screen_share_end),
                onConfirm = {
                    BehaviorLogger.logInteraction("Support", "End this session? End")
                    ScreenSharingManager.stopScreenSharing()},
                dismissText = stringResource(R.string.cancel),
                onDismiss = {
                    BehaviorLogger.logInteraction("Support", "End this session? Cancel")
                }
            )
            SnackbarHost(
                hostState = scaffoldState.snackbarHostState,
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }
    }
    // Restarts whenever the message changes. showSnackbar suspends until the snackbar is
    // dismissed, and then the message is cleared. The restart that follows sees null and does
    // nothing.
    LaunchedEffect(snackbarMessage.value) {
        snackbarMessage.value?.let {
            scaffoldState.snackbarHostState.showSnackbar(it)
            snackbarMessage.value = null
        }
    }
}

/**
 * Shows the session key under its title, a stop button and a description. The stop action itself
 * is left to the caller's onStopClick.
 */
@Composable
fun ScreenShareConnected(
    state: SessionConnected,
    onStopClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(6.dp))
            .background(MaterialTheme.colors.surface)
            .padding(dimensionResource(R.dimen.triple_spacing)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.normal_spacing), Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.screen_share_id_title),
            textAlign = TextAlign.Center,
        )
        Text(
            text = state.sessionKey,
            textAlign = TextAlign.Center,
        )
        OutlinedTextButton(
            text = stringResource(R.string.screen_share_stop),
            onClick = onStopClick,
        )
        Text(
            text = stringResource(R.string.screen_share_connected_description),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body2,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Shows the start button and a description. Starting is left to the caller's onStartClick.
 */
@Composable
fun ScreenShareDisconnected(
    onStartClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(6.dp))
            .background(MaterialTheme.colors.surface)
            .padding(dimensionResource(R.dimen.triple_spacing)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.normal_spacing), Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        OutlinedTextButton(
            text = stringResource(R.string.screen_share_start),
            onClick = onStartClick,
        )
        Text(
            text = stringResource(R.string.screen_share_disconnected_description),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body2,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Reads the staff member from the config provider and starts sharing with their name, email and
 * one phone number. The phone is the first non-null of work, mobile and home, in that order. For
 * example, with workPhone null and mobilePhone set, mobilePhone is sent. If all three are null, an
 * empty string is sent.
 */
private fun startScreenShare(activity: Activity) {
    val staff = SDKMBOConfigProvider.getInstance().staff
    ScreenSharingManager.startScreenSharing(
        activity,
        staff.name,
        staff.email,
        listOf(staff.workPhone, staff.mobilePhone, staff.homePhone).firstOrNull { it != null } ?: ""
    )
}
