/*
 * Wraps a flow so it is collected only while the lifecycle is at least the given state, STARTED by
 * default. The same wrapped flow is kept across recompositions.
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
    // Recreated only when the flow or the lifecycle changes
    flow.flowWithLifecycle(lifecycle, state)
}
