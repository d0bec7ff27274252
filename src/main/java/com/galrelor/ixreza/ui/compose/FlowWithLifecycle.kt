/*
 * Limits collection of a flow to lifecycle states at or above the given one, STARTED by default.
 */
package com.galrelor.ixreza.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow

@Composable
fun <T> rememberFlowWithLifecycle(
    flow: Flow<T>,
    lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle,
    state: Lifecycle.State = Lifecycle.State.STARTED
): Flow<T> = remember(flow, lifecycle) {
    // Remembered by flow and lifecycle only, so changing state alone keeps reusing the earlier
    // wrapper.
    flow.flowWithLifecycle(lifecycle, state)
}
