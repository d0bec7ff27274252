/*
 * Shows a paged list of client form previews in a scrolling column, adding extra rows based on the
 * paging load states. A failed first load shows an error row whose retry reloads from the start,
 * and it also logs a failure breadcrumb. A finished first load with no items shows an empty row
 * instead. Each loaded preview becomes a completed or incomplete tile that shares the same flags,
 * source and action handler. After the tiles, a page being appended adds a loading row, and a
 * failed append adds an error row that retries that load.
 */
package com.galrelor.ixreza.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.galrelor.ixreza.domain.FormSourceType
import com.galrelor.ixreza.domain.ClientFormPreview
import com.galrelor.ixreza.ui.ClientFormFlags
import com.galrelor.ixreza.ui.logBreadcrumb
import com.galrelor.ixreza.ui.IxreZaStrings
import com.galrelor.ixreza.domain.ClientFormState
import telemetry.breadcrumb.AddOnBookingStatuses
import telemetry.breadcrumb.FormAnalyticsAction

@Composable
fun IxreZaList(
    lazyClientFormItems: LazyPagingItems<ClientFormPreview>,
    permissions: ClientFormFlags,
    source: FormSourceType,
    regionTag: String,
    modifier: Modifier = Modifier,
    actionHandler: (ClientFormAction) -> Unit
) {
    Box(modifier = modifier.background(MaterialTheme.colors.background)) {
        LazyColumn(
            Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Only the first matching case is shown, and while the first load is still running
            // with no items neither row appears.
            when {
                lazyClientFormItems.loadState.refresh is LoadState.Error -> {
                    item {
                        // Retrying here re-runs the whole first load rather than only one page.
                        IxreZaError(modifier = modifier) {
                            lazyClientFormItems.refresh()
                        }
                        // This call sits inside the row's content, so it runs whenever this row is
                        // composed.
                        logBreadcrumb(
                            regionTag,
                            FormAnalyticsAction.formsLoadFailed,
                            AddOnBookingStatuses.error)
                    }
                }
                lazyClientFormItems.loadState.refresh is LoadState.NotLoading && lazyClientFormItems.itemCount == 0 -> {
                    item {
                        IxreZaEmpty(source = source, modifier = modifier)
                    }
                }
            }

            // List form items
            items(lazyClientFormItems.itemCount) { index ->
                lazyClientFormItems[index]?.let {
                    // A null entry is a placeholder that is not loaded yet, so it renders nothing.
                    // Reading by index is also what lets Paging fetch further pages as the list
                    // scrolls.
                    if (it.state == ClientFormState.COMPLETED) {
                        CompletedFormTile(it, permissions, source, actionHandler, modifier)
                    } else {
                        // Every state other than COMPLETED lands here.
                        IncompleteFormTile(it, permissions, source, actionHandler, modifier)
                    }
                }
            }


            // Loading new page indicator item at the end of list
            if (lazyClientFormItems.loadState.append is LoadState.Loading) {
                item {
                    LoadingItem()
                }
            }

            // Loading new page error message
            if (lazyClientFormItems.loadState.append is LoadState.Error) {
                item {
                    // retry() re-attempts only the failed load, unlike the refresh used for the
                    // first-load error.
                    ErrorItem(
                        message = stringResource(id = IxreZaStrings.pageLoadError),
                        onClickRetry = { lazyClientFormItems.retry() }
                    )
                }
            }
        }
    }
}
