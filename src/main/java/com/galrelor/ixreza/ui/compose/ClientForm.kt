/*
 * Renders a read-only Jetpack Compose view of a submitted client form. The `ClientFormLayout`
 * overload that takes `formId` and `regionTag` builds a `ClientFormViewModel` with both values in
 * its `SavedStateHandle`. It then hands off to the overload that collects the view model's state
 * and shows a loading view, an error view with retry, or the scaffold. The scaffold's content is
 * `ClientForm`, which picks a row composable for each response by its `ResponseViewType`, puts a
 * divider after every response, and ends with a fixed agreement row. Every checkbox is disabled
 * with a null callback, so nothing here changes answers. Signature images are decoded from base64
 * off the main thread by `loadBitmap`.
 */
package com.galrelor.ixreza.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.galrelor.ixreza.ui.ClientFormStrings
import com.galrelor.ixreza.ui.ClientFormUtils
import com.galrelor.ixreza.ui.ClientFormViewModel
import com.galrelor.ixreza.ui.state.ResponseViewType
import com.galrelor.ixreza.ui.theme.hollister
import com.galrelor.ixreza.ui.theme.secondary
import com.galrelor.state.ktx.State as StateResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.galrelor.ixreza.ui.mapper.toViewState
import com.galrelor.ixreza.ui.state.ClientFormViewState
import com.galrelor.ixreza.ui.state.FormResponseViewState

/**
 * Lays out a header box with the form name over a lazy list that holds one entry per response plus
 * one trailing agreement entry.
 */
@Composable
fun ClientForm(
    formViewState: ClientFormViewState,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.background(MaterialTheme.colors.surface)) {
        Box(
            modifier = Modifier
                .background(MaterialTheme.colors.background),
            contentAlignment = Alignment.TopStart,

            ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                text = formViewState.name, style = MaterialTheme.typography.subtitle1
            )
        }

        // The modifier passed to ClientForm goes to the outer Column, not to each response row
        // and divider.
        LazyColumn(contentPadding = PaddingValues(horizontal = 16.dp)) {
            // Text and MultipleChoice rows render only when `prompt` is non-null, while both
            // policy kinds and signatures always render. A response of any other type renders
            // nothing but still gets a divider, so two unknown responses in a row show as two
            // stacked dividers.
            items(formViewState.responses) { item ->
                when (item.responseViewType) {
                    ResponseViewType.Text -> {
                        item.prompt?.let { ClientFormTextItem(item, Modifier) }
                    }
                    ResponseViewType.MultipleChoice -> {
                        item.prompt?.let { ClientFormMultiChoiceItem(item, Modifier) }
                    }
                    ResponseViewType.Policy -> {
                        // The heading is a localized string chosen by the response type, not the
                        // response's own prompt.
                        ClientFormPolicy(stringResource(ClientFormStrings.policy), item, Modifier)
                    }
                    ResponseViewType.CancellationPolicy -> {
                        ClientFormPolicy(stringResource(ClientFormStrings.cancellationPolicy), item, Modifier)
                    }
                    ResponseViewType.ElectronicSignature -> {
                        ElectronicSignature(item)
                    }
                    else -> {
                        // Do nothing
                    }
                }
                // The divider color follows the active theme: `hollister` in light mode and
                // `secondary` in dark mode.
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = if (MaterialTheme.colors.isLight) {
                        hollister
                    } else {
                        secondary
                    }
                )
            }
            // Added once after all responses, so it still appears when `formViewState.responses`
            // is empty.
            item {
                PolicyAgreement(Modifier)
            }
        }
    }
}

/**
 * Maps the view model's state stream onto one of three screens and relies on the caller to supply
 * the view model.
 */
@Composable
fun ClientFormLayout(
    viewModel: ClientFormViewModel,
    modifier: Modifier,
    navigateUp: () -> Unit
) {
    // `Loading` is the initial value, so the first frame shows the loading view before the flow
    // emits anything.
    val state by rememberFlowWithLifecycle(viewModel.state).collectAsState(StateResult.Loading())
    when (state) {
        is StateResult.Loading -> LoadingView(modifier = modifier)
        is StateResult.Error -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.background)
            ) {
                // Retry only calls `loadClientForm()`, and this view changes only when
                // `viewModel.state` emits a new value.
                IxreZaError(Modifier) { viewModel.loadClientForm() }
            }
        }
        is StateResult.Loaded -> {
            // The conversion with `toViewState()` runs during composition, so it repeats every
            // time this branch recomposes.
            ClientFormScaffold(
                formViewState = state.data!!.toViewState(),
                navigateUp,
                modifier = modifier
            )
        }
        // Do nothing
        else -> {}
    }
}

/**
 * Displays a client form, creating its [ClientFormViewModel] for the given form and region.
 *
 * @param [formId] The custom form id of the form you want to display
 * @param [regionTag] The region tag for the business.
 * @param [modifier] modifier passed on to the form layout
 * @param [navigateUp] Callback for navigating up out of the forms
 */
@Composable
fun ClientFormLayout(
    formId: String,
    regionTag: String,
    modifier: Modifier,
    navigateUp: () -> Unit
) {
    // The factory's initializer runs only when the owner's `ViewModelStore` has no
    // `ClientFormViewModel` under the default key. An existing instance is reused and keeps the
    // form id and region tag it was first given.
    val viewModel: ClientFormViewModel = viewModel(
        factory = viewModelFactory {
            initializer {
                // Both arguments are written into the `SavedStateHandle` under these keys before
                // the constructor receives it, so they are there from construction on.
                ClientFormViewModel(
                    savedStateHandle = this.createSavedStateHandle().apply {
                        set("ARG_FORM_ID", formId)
                        set("ARG_REGION_TAG", regionTag)
                    }
                )
            }
        }
    )
    ClientFormLayout(viewModel = viewModel, modifier, navigateUp)
}

/**
 * Shows the prompt and then one disabled checkbox row per entry. If `responseEntries` is null,
 * only the prompt is shown.
 */
@Composable
fun ClientFormMultiChoiceItem(
    formResponseViewState: FormResponseViewState,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            formResponseViewState.prompt ?: "",
            modifier = modifier.padding(bottom = 8.dp),
            style = MaterialTheme.typography.subtitle1,
            color = MaterialTheme.colors.onSurface
        )
        // `checked` is true only when `booleanValue` is true, and a null value shows as unchecked.
        formResponseViewState.responseEntries?.forEach {
            Row {
                Checkbox(
                    onCheckedChange = null,
                    enabled = false,
                    checked = (it.booleanValue ?: false)
                )
                Text(
                    it.prompt,
                    modifier = modifier
                        .padding(start = 8.dp)
                        .align(Alignment.CenterVertically),
                    style = MaterialTheme.typography.body2,
                    color = MaterialTheme.colors.onSurface
                )
            }
        }
    }
}

/**
 * Shows a heading and a policy body as plain text, using `htmlText` when present and `policy`
 * otherwise. If both are null, the body is empty.
 */
@Composable
fun ClientFormPolicy(
    prompt: String,
    formResponseViewState: FormResponseViewState,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(prompt, style = MaterialTheme.typography.subtitle1, color = MaterialTheme.colors.onSurface)
        // `htmlText` wins the elvis, and the check below parses only that value as HTML. For
        // example, `htmlText` "<b>No refunds</b>" gives "No refunds" with its styling dropped by
        // `toString()`. With `htmlText` null and `policy` "Fee", the body is "Fee" unparsed.
        val text = (formResponseViewState.htmlText ?: formResponseViewState.policy)?.let { text ->
            if (formResponseViewState.htmlText != null) {
                HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            } else {
                text
            }
        } ?: ""
        Text(
            text,
            style = MaterialTheme.typography.body2,
            color = MaterialTheme.colors.onSurface
        )
    }
}

@Composable
fun ClientFormScaffold(
    formViewState: ClientFormViewState,
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The top bar has a fixed title and a back icon that calls `navigateUp`. The scaffold's inner
    // padding is added to the caller's modifier so the form starts below the bar.
    Scaffold(topBar = {
        TopAppBar(title = {
            Row(modifier = Modifier.fillMaxWidth()) {
                Text(
                    "Client Forms",
                    modifier = Modifier.weight(0.5f),
                    style = MaterialTheme.typography.subtitle1
                )
            }
        }, navigationIcon = {
            IconButton(
                onClick = { navigateUp() },
                content = {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = "",
                        tint = MaterialTheme.colors.secondaryVariant
                    )
                },
            )
        }, backgroundColor = MaterialTheme.colors.surface)
    }, content = {
        ClientForm(formViewState, modifier.padding(it).fillMaxSize())
    })
}

/**
 * Shows the prompt over the typed answer and uses an empty string for either value when it is
 * null.
 */
@Composable
fun ClientFormTextItem(
    formResponseViewState: FormResponseViewState,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(formResponseViewState.prompt ?: "", style = MaterialTheme.typography.subtitle1, color = MaterialTheme.colors.onSurface)
        Text(formResponseViewState.textValue ?: "", style = MaterialTheme.typography.body2, color = MaterialTheme.colors.onSurface)
    }
}

/**
 * Treats `textValue` as a base64-encoded image and shows it under the prompt.
 */
@Composable
fun ElectronicSignature(formResponseViewState: FormResponseViewState, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            formResponseViewState.prompt ?: "",
            modifier = modifier.padding(bottom = 8.dp),
            style = MaterialTheme.typography.subtitle1,
            color = MaterialTheme.colors.onSurface
        )
        formResponseViewState.textValue?.let {
            // The image is absent while decoding runs and stays absent if decoding yields null, so
            // only the prompt shows in those cases.
            loadBitmap(it).value?.let { bitmap ->
                Image(
                    bitmap = bitmap,
                    contentDescription = formResponseViewState.prompt
                )
            }
        }
    }
}

/**
 * A fixed row whose checkbox is always checked and disabled, with a localized agreement text
 * beside it.
 */
@Composable
fun PolicyAgreement(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 16.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Checkbox(checked = true, enabled = false, onCheckedChange = null)
        Text(
            stringResource(ClientFormStrings.policyAgreement),
            modifier = modifier
                .padding(start = 8.dp)
                .align(Alignment.CenterVertically),
            style = MaterialTheme.typography.subtitle1,
            color = MaterialTheme.colors.onSurface
        )
    }
}

/**
 * Returns state that starts as null and becomes the decoded image once the decoding coroutine
 * finishes.
 */
@Composable
fun loadBitmap(base64String: String): State<ImageBitmap?> {
    // Keyed on the string, so a new base64 value cancels the running decode and starts again from
    // null, while recomposition with the same string keeps the result.
    return produceState<ImageBitmap?>(initialValue = null, key1 = base64String) {
        // The decode runs on the IO dispatcher so that large signature strings don't block the UI
        // thread. Writing `value` from there is allowed because it is snapshot state.
        withContext(Dispatchers.IO) {
            val bitmap = ClientFormUtils.decodeBase64Bitmap(base64String)
            value = bitmap?.asImageBitmap()
        }
    }
}
