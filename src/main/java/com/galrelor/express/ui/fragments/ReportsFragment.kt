/*
 * A fragment hosts a Compose UI inside a ComposeView, wrapping a Scaffold in ExpressTheme. Its top
 * bar and content come from ComposableSingletonsReportsFragmentKt. ReportsLayout builds its own
 * Scaffold with an app bar holding a back arrow, a title and an upper-cased cancel button, and a
 * centered card containing an explanatory paragraph and a reports heading. Colors and strings are
 * read from app resources, so both follow the current configuration.
 */
package com.galrelor.express.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.galrelor.express.R
import com.galrelor.express.ui.compose.theme.ExpressTheme

/**
 * The reports tab: links to the owner dashboard and the sales report, each shown only when the
 * staff member may view it.
 */
class ReportsFragment : Fragment() {
    /**
     * requireContext throws if the fragment is not attached, so this works only during the normal
     * view lifecycle.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                ExpressTheme {
                    Scaffold(
                        topBar = ComposableSingletonsReportsFragmentKt.reportsTopBar,
                        content = ComposableSingletonsReportsFragmentKt.reportsContent
                    )
                }
            }
        }
}

@Composable
fun ReportsLayout(modifier: Modifier = Modifier) {
    // The caller's modifier applies only to the outer Scaffold.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(id = R.string.common_reports_ellipsis)) },
                backgroundColor = colorResource(id = R.color.secondary),
                navigationIcon = {
                    IconButton(onClick = {}) {
                        // With a null contentDescription, accessibility services get no label for
                        // the arrow.
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = null
                        )
                    }
                },
                actions = {
                    stringResource(
                        id = R.string.common_cancel
                    ).toUpperCase(Locale.current)
                        .let { cancelLabel ->
                            TextButton(onClick = {}) {
                                // The label was upper-cased with Locale.current above, so its
                                // casing follows the user's locale rules.
                                Text(
                                    modifier = Modifier.padding(end = 8.dp),
                                    text = cancelLabel,
                                    color = colorResource(id = R.color.onSecondary)
                                )
                            }
                        }
                }
            )
        },
        content = {
            Box(modifier = Modifier.fillMaxSize()) {
                // Padding comes before fillMaxWidth, so the card is inset 24dp on each side: its
                // width is the box width minus 48dp.
                Card(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(24.dp)
                        .fillMaxWidth()
                ) {
                    // This padding sits inside the card, so the text keeps 16dp from the card's
                    // edges.
                    Column(
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth()
                    ) {
                        // The long explanatory paragraph is centered line by line.
                        Text(
                            text = stringResource(id = R.string.express_provides_a_summary_of_important_business_information_if_the_data_is_significant_you_may_consider_contacting_your_staff_members),
                            textAlign = TextAlign.Center
                        )
                        // A fixed 16dp gap separates the paragraph from the heading.
                        Spacer(modifier = Modifier.size(16.dp))
                        // The heading uses the theme's h6 style, not the default body style.
                        Text(
                            text = stringResource(id = R.string.reports),
                            style = MaterialTheme.typography.h6
                        )
                    }
                }
            }
        }
    )
}
