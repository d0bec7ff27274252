/*
 * Keeps three stateless pieces of the client form scaffold as shared lambdas: a pull-to-refresh
 * indicator, a top-bar title and a back-arrow icon. The indicator is the only one that takes
 * arguments. The caller supplies the refresh state and trigger distance when it composes the
 * indicator, so this object holds no refresh state of its own.
 */
package com.galrelor.ixreza.ui.compose

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.galrelor.ixreza.ui.IxreZaStrings
import androidx.compose.material.icons.filled.ArrowBack

/**
 * Set of composable singletons for ClientFormScaffold.kt.
 */
internal object ComposableSingletonsClientFormScaffold {

    /**
     * Forwards the caller's refresh state and trigger distance unchanged. With scale set to true,
     * the indicator grows and shrinks as it is pulled in and out. The spinner takes the theme's
     * secondary colour.
     */
    @JvmField
    val swipeRefreshIndicatorComposable: @Composable (SwipeRefreshState, Dp) -> Unit = { state, trigger ->
        SwipeRefreshIndicator(
            state = state,
            refreshTriggerDistance = trigger,
            scale = (true),
            contentColor = MaterialTheme.colors.secondary,
        )
    }

    /**
     * Top-bar title for the scaffold, read from resources on each composition.
     */
    @JvmField
    val titleComposable: @Composable () -> Unit = {
        Text(
            text = stringResource(
                id = IxreZaStrings.scaffoldTitle,
            ),
        )
    }

    /**
     * Back-arrow icon labelled with the shared navigation description.
     */
    @JvmField
    val navigationIconComposable: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = stringResource(
                id = IxreZaStrings.navigationIconDescription,
            ),
        )
    }
}
