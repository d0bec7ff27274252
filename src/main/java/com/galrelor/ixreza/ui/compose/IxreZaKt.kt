/*
 * Builds a Compose screen that lists forms. The overload taking plain arguments creates or reuses
 * an IxreZaListViewModel, seeding its SavedStateHandle with id, source, site, region tag and
 * permissions under ARG_ keys. It then hands off to the overload taking a view model, which
 * collects the view model's UI state, paged forms and sort order and passes them to
 * ClientFormScaffold. User actions return through actionHandler: some go to the view model, some
 * to the navigation callbacks, and link actions start Android intents. createArguments builds a
 * Bundle with the same ARG_ key strings, so both places must change together.
 */
package com.galrelor.ixreza.ui.compose

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.paging.compose.collectAsLazyPagingItems

import com.galrelor.ixreza.domain.FormSourceType
import com.galrelor.ixreza.domain.repository.FormSortOrder
import com.galrelor.ixreza.ui.ClientFormFlags
import com.galrelor.ixreza.ui.ClientFormUtils
import com.galrelor.ixreza.ui.IxreZaListViewModel

import telemetry.breadcrumb.AddOnBookingStatuses
import telemetry.breadcrumb.FormAnalyticsAction

@Composable
fun IxreZaLayout(
    viewModel: IxreZaListViewModel,
    source: FormSourceType,
    navigateBack: () -> Unit,
    regionTag: String,
    openDetails: (String) -> Unit,
    openAccessLog: (String, String) -> Unit,
    modifier: Modifier = Modifier
) {
    // uiState is null until the flow first emits, so ClientFormScaffold must handle a null state
    // on its first frames.
    val uiState by rememberFlowWithLifecycle(viewModel.uiState).collectAsState(initial = null)
    val pagedForms = rememberFlowWithLifecycle(viewModel.pagedForms).collectAsLazyPagingItems()
    // Until the flow emits, the scaffold shows FormSortOrder.SubmissionDate, which may differ from
    // the view model's actual order for a moment.
    val sortOrder by rememberFlowWithLifecycle(viewModel.sortOrderState)
        .collectAsState(initial = FormSortOrder.SubmissionDate)

    // Keyed on regionTag, so the breadcrumb is logged when this first enters composition and again
    // only if regionTag changes, not on every recomposition.
    LaunchedEffect(regionTag) {
        ClientFormUtils.logBreadcrumb(
            regionTag,
            FormAnalyticsAction.FormsListTapped,
            AddOnBookingStatuses.IN_PROGRESS
        )
    }
    // The context is read here, in composable scope, because the action lambda below is not
    // composable; it is captured for openUrl and shareText.
    val context = LocalContext.current
    val permissionsTag = viewModel.permissionsTag

    ClientFormScaffold(
        lazyClientFormItems = pagedForms,
        permissions = permissionsTag,
        source = source,
        uiState = uiState,
        currentSortOrder = sortOrder,
        regionTag = regionTag,
        navigateBack = navigateBack,
        modifier = modifier,
        actionHandler = { action ->
            when (action) {
                is ClientFormAction.ResetForm -> {
                    viewModel.resetForm(action.formId)
                }
                is ClientFormAction.DeleteForm -> {
                    viewModel.deleteForm(action.formId)
                }
                is ClientFormAction.ResendForm -> {
                    viewModel.resendForm(action.formId)
                }
                is ClientFormAction.ViewForm -> {
                    openDetails(action.formId)
                }
                is ClientFormAction.ViewLog -> {
                    // The site id comes from the view model rather than a parameter, because this
                    // overload takes no siteId.
                    openAccessLog(viewModel.siteId, action.formId)
                }
                is ClientFormAction.SortBy -> {
                    viewModel.setSortOrder(action.sortOrder)
                }
                // ClearUiState is matched as a single object rather than by type.
                ClientFormAction.ClearUiState -> {
                    viewModel.clearUiError()
                }
                is ClientFormAction.OpenForm -> openUrl(context, action.formLink)
                is ClientFormAction.ShareFormLink -> shareText(context, action.formLink)
            }
        }
    )
}

private fun openUrl(context: android.content.Context, url: String) {
    val intent = Intent(Intent.ACTION_VIEW, url.toUri())
    context.startActivity(intent)
}

private fun shareText(context: android.content.Context, text: String) {
    val sendIntent = Intent(Intent.ACTION_SEND).apply {
        putExtra(Intent.EXTRA_TEXT, text)
        type = "text/plain"
    }
    // Wrapping the send intent in a chooser shows the system picker on every share; the null title
    // leaves it untitled.
    val shareIntent = Intent.createChooser(sendIntent, null)
    context.startActivity(shareIntent)
}

@Composable
fun IxreZaLayout(
    id: String,
    source: FormSourceType,
    siteId: String,
    regionTag: String,
    permissions: ClientFormFlags,
    navigateBack: () -> Unit,
    openDetails: (String) -> Unit,
    openAccessLog: (String, String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The factory runs only when no IxreZaListViewModel exists yet for this owner, so later
    // changes to id, source, siteId, regionTag or permissions do not reach an existing instance.
    val ixreZaListViewModel: IxreZaListViewModel = viewModel(
        factory = viewModelFactory {
            initializer {
                IxreZaListViewModel(
                    savedStateHandle = createSavedStateHandle().also { savedStateHandle ->
                        savedStateHandle["ARG_ID"] = id
                        savedStateHandle["ARG_SOURCE"] = source
                        savedStateHandle["ARG_SITE_ID"] = siteId
                        savedStateHandle["ARG_REGION_TAG"] = regionTag
                        savedStateHandle["ARG_PERMISSIONS_TAG"] =
                            permissions
                    }
                )
            }
        }
    )

    // source and regionTag are passed from the current parameters, so logging and the scaffold
    // follow them even when the reused view model still holds the values it was created with.
    IxreZaLayout(
        viewModel = ixreZaListViewModel,
        source = source,
        navigateBack = navigateBack,
        regionTag = regionTag,
        openDetails = openDetails,
        openAccessLog = openAccessLog,
        modifier = modifier
    )
}

/**
 * bundleOf stores each value according to its runtime type. Its keys must stay identical to the
 * ARG_ keys written into the SavedStateHandle above.
 */
fun createArguments(
    id: String,
    source: FormSourceType,
    siteId: String,
    regionTag: String,
    permissions: ClientFormFlags
) = bundleOf(
    "ARG_ID" to id,
    "ARG_SOURCE" to source,
    "ARG_SITE_ID" to siteId,
    "ARG_REGION_TAG" to regionTag,
    "ARG_PERMISSIONS_TAG" to permissions
)
