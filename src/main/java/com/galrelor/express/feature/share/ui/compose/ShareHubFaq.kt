/*
 * Shows a help screen of question-and-answer pairs, followed by a button that opens a web page.
 * ShareHubFaq builds a Scaffold: the top bar holds only a back button that calls the caller's
 * onBack, and the body is a lazy list. The list reads string resource id pairs from a private map,
 * draws each pair with FaqText, and ends with one centred button that opens a Custom Tab. Nothing
 * here keeps state; all content comes from resources and the fixed map.
 */
package com.galrelor.express.feature.share.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.browser.customtabs.CustomTabsIntent
import android.net.Uri
import com.galrelor.express.R
import com.galrelor.express.ui.compose.PreviewThemes
import com.galrelor.express.ui.compose.components.BackNavigationButton
import com.galrelor.express.ui.compose.theme.ExpressTheme

/**
 * The screen never navigates by itself; leaving is up to whatever onBack does.
 */
@Composable
internal fun ShareHubFaq(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        topBar = {
            ShareHubFaqTopBar(onBack)
        },
        modifier = modifier,
        content = {
            ShareHubFaqContent()
        },
        backgroundColor = MaterialTheme.colors.background,
    )
}

@Composable
internal fun ShareHubFaqTopBar(
    onBack: () -> Unit,
) {
    // The empty title slot means the bar shows only the back icon, on the same background colour
    // as the screen.
    TopAppBar(
        navigationIcon = {
            BackNavigationButton(onClick = onBack)
        },
        title = {},
        backgroundColor = MaterialTheme.colors.background,
    )
}

@Composable
internal fun ShareHubFaqContent(
    modifier: Modifier = Modifier,
) {
    // The context is captured during composition because the click lambda runs later, outside
    // composition. It is needed both to resolve the URL string and to launch the tab.
    val context = LocalContext.current
    LazyColumn(
        modifier = modifier,
    ) {
        // mapOf keeps insertion order, so the order of entries in FaqMap is the order of the pairs
        // on screen.
        val faqQuestions = FaqMap.keys.toList()
        // Every key comes from the same map, so the lookup always finds an answer and no pair is
        // skipped.
        items(faqQuestions) { questionId ->
            FaqMap[questionId]?.let { answerId ->
                FaqText(questionId = questionId, answerId = answerId)
            }
        }
        // This trailing item puts the button after the last pair, pushed 136 dp below it.
        item {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
            ) { Button(onClick = {
                val customTabsIntent = CustomTabsIntent.Builder().build()
                customTabsIntent.launchUrl(context, Uri.parse(context.getString(R.string.link_sharing_faq_url)))
            }, modifier = Modifier.padding(top = 136.dp), content = ComposableSingletonsShareHubFaqKt.lambda_3)
            }
        }
    }
}

@Composable
internal fun FaqText(
    questionId: Int,
    answerId: Int,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(id = R.dimen.double_spacing),
            )
    ) {
        // The question uses the primary colour and spacing above and below, which separates one
        // pair from the next.
        Text(
            text = stringResource(id = questionId),
            style = MaterialTheme.typography.subtitle1,
            modifier = Modifier
                .padding(
                    top = dimensionResource(id = R.dimen.double_spacing),
                    bottom = dimensionResource(id = R.dimen.normal_spacing),
                ),
            color = MaterialTheme.colors.primary,
        )
        Text(
            text = stringResource(id = answerId),
            style = MaterialTheme.typography.body1,
            color = MaterialTheme.colors.onSurface,
        )
    }
}

/**
 * Keys are question ids and values are answer ids. A repeated key would keep only its last answer
 * and show one pair.
 */
private val FaqMap = mapOf(
    R.string.where_will_these_links_open_faq_question to R.string.where_will_these_links_open_faq_answer,
    R.string.share_with_lorrenor_consumer_app_faq_question to R.string.share_with_lorrenor_consumer_app_faq_answer,
    R.string.share_specific_class_faq_question to R.string.share_specific_class_faq_answer,
)

/**
 * This preview passes a no-op back action, so the button does nothing when tapped.
 */
@PreviewThemes
@Composable
internal fun ShareHubFaqPreview() {
    ExpressTheme {
        ShareHubFaq(onBack = {})
    }
}
