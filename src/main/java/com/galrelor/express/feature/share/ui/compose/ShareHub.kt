/*
 * The share hub screen: a scaffold whose top bar offers back and FAQ actions, hosting a grid of
 * share tiles. Tapping a tile asks ShareHubViewModel to generate a deep link. The content observes
 * the view model's shareDeepLink state: it shows a loading overlay while loading, and once loaded
 * it marks the link consumed and hands it to a plain-text send intent started through
 * ShareChannelLoggerReceiver. The FTU header and the schedule tile appear only when the hub state
 * flags them.
 */
package com.galrelor.express.feature.share.ui.compose

import android.content.Context
import android.content.Intent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.galrelor.express.R
import com.galrelor.express.feature.share.ShareChannelLoggerReceiver
import com.galrelor.express.feature.share.ui.ShareHubViewModel
import com.galrelor.express.feature.share.ui.state.ShareDeepLink
import com.galrelor.express.feature.share.ui.state.ShareType
import com.galrelor.express.ui.compose.components.BackNavigationButton
import com.galrelor.express.ui.compose.components.LoadingOverlay
import com.galrelor.state.ktx.State

/**
 * Minimum tile width in dp for the adaptive grid, which fits as many columns as this width allows.
 * For example, about 400dp of width gives roughly three columns, and the spacing lowers that
 * count.
 */
private const val GridItemMinSize = 128

@Composable
fun ShareHub(
    closeActivity: () -> Unit,
    onNavigateToFaq: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The scaffold's inner padding is passed down so the grid starts below the top bar instead of
    // under it.
    Scaffold(
        modifier = modifier,
        topBar = {
            ShareHubTopBar(closeActivity = closeActivity, onNavigateToFaq = onNavigateToFaq)
        }
    ) { innerPadding ->
        ShareHubContent(modifier = Modifier.padding(innerPadding))
    }
}

@Composable
fun ShareHubContent(
    viewModel: ShareHubViewModel = viewModel(),
    modifier: Modifier = Modifier
) {
    val uiState by viewModel.shareHubState.collectAsState()
    val shareDeepLink by viewModel.shareDeepLink.collectAsState()
    val context = LocalContext.current

    // Each observed link state maps to one reaction. Only Loaded triggers a share, and Error and
    // null render nothing extra.
    when (shareDeepLink) {
        is State.Loading<*> -> {
            LoadingOverlay()
        }
        is State.Loaded<*> -> {
            // This runs during composition rather than in an effect. Consuming the link first is
            // what stops a later recomposition from dispatching the same share again, as long as
            // the view model clears the Loaded state.
            viewModel.consumedShareLink()
            // Explicit casts are needed because a delegated property cannot be smart-cast after
            // the is-check.
            dispatchIntent(
                (shareDeepLink as State.Loaded<ShareDeepLink>).data.shareLink,
                (shareDeepLink as State.Loaded<ShareDeepLink>).data.linkType,
                context
            )
        }
        is State.Error<*> -> {
            // No error UI is shown
        }
        // Null means no link has been requested yet.
        null -> Unit
    }
    Column(modifier = modifier) {
        // The dismiss lambda reports back to the view model, which decides whether the flag stays
        // set.
        if (uiState.showFtuHeader) {
            ShareFtuHeader({ viewModel.onFtuHeaderDismissed() })
        }
        LazyVerticalGrid(
            columns = GridCells.Adaptive(GridItemMinSize.dp),
            contentPadding = PaddingValues(dimensionResource(R.dimen.normal_spacing)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.normal_spacing)),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.normal_spacing))
        ) {
            // The schedule tile is conditional, while the business tile is always added, so the
            // grid never renders empty.
            if (uiState.showScheduleTab) {
                item {
                    ShareCard(
                        icon = R.drawable.item_share_schedule,
                        textResource = R.string.item_share_tile_schedule,
                        onClick = { viewModel.generateScheduleDeepLink() }
                    )
                }
            }
            item {
                ShareCard(
                    icon = R.drawable.item_share_business,
                    textResource = R.string.item_share_tile_business,
                    onClick = { viewModel.generateBusinessDeepLink() }
                )
            }
        }
    }
}

@Composable
fun ShareHubTopBar(
    closeActivity: () -> Unit,
    onNavigateToFaq: () -> Unit
) {
    // The background colour and zero elevation make the bar blend into the screen body.
    TopAppBar(
        title = { Text(text = stringResource(R.string.feature_share_hub_top_app_bar_title)) },
        navigationIcon = {
            BackNavigationButton(onClick = closeActivity)
        },
        actions = {
            IconButton(onClick = onNavigateToFaq) {
                Icon(Icons.Filled.Info, contentDescription = stringResource(R.string.share_hub_faq_icon_content_description))
            }
        },
        backgroundColor = MaterialTheme.colors.background,
        elevation = 0.dp
    )
}

private fun dispatchIntent(deepLinkUrl: String, type: ShareType, ctx: Context) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        putExtra(Intent.EXTRA_TEXT, deepLinkUrl)
        // Inside apply, data is the new intent's own unset data field, so this call effectively
        // just sets the MIME type to text/plain.
        setDataAndType(data, "text/plain")
    }
    // The share type is passed along with the intent so the receiver can attribute the chosen
    // channel to it.
    ShareChannelLoggerReceiver.startShareActivity(ctx, intent, type)
}
