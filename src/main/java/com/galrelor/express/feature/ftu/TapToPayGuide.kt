/*
 * Shows a bottom-sheet dialog fragment whose Compose content explains Tap to Pay with a title, an
 * illustration, a description ending in a tappable fees link, a Got it button and a Learn more
 * text button. onCreateView hosts GuideContent in a ComposeView and supplies its three callbacks,
 * which either dismiss the sheet or open one of the two support URLs in a Custom Tab. GuideContent
 * hands the fees callback down to GuideDescription, which fires it only when a tap lands on the
 * annotated link span. onStart runs once the dialog exists, passes it a height of 90% of the
 * screen and makes it non-cancelable.
 */
package com.galrelor.express.feature.ftu

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.Button
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorrenor.express.util.peakHeight
import com.galrelor.express.R
import com.galrelor.express.ui.compose.theme.ExpressTheme
import com.galrelor.express.ui.compose.theme.lorrenorBase

class TapToPayGuide : BottomSheetDialogFragment() {
    companion object {
        /**
         * Takes no arguments, so the fragment needs no Bundle to be rebuilt.
         */
        fun newInstance() = TapToPayGuide()
        const val TTP_URL = "https://support.example/s/article/How-to-set-up-and-use-Tap-to-Pay-Business-app#Using"
        const val ADDITIONAL_FEES_APPLY_URL = "https://support.example/s/article/How-to-set-up-and-use-Tap-to-Pay-Business-app#Top"
    }

    /**
     * Renders the layout inside the app theme with no-op callbacks, so nothing happens when its
     * buttons or link are tapped.
     */
    @Composable
    fun PreviewGuideContent() {
        ExpressTheme {
            GuideContent({}, {}, {})
        }
    }

    /**
     * Stateless layout: every action goes out through the three callbacks, so the caller decides
     * what Got it, Learn more and the fees link do.
     */
    @Composable
    fun GuideContent(
        onGotItClick: () -> Unit,
        onLearnMoreClick: () -> Unit,
        onChargesClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colors.surface)
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                stringResource(R.string.ttp_guide_title),
                style = MaterialTheme.typography.h6,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                color = MaterialTheme.colors.onSurface,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )

            Spacer(modifier = Modifier.height(16.dp))

            // weight(1f) gives the image whatever height is left after the title, spacers,
            // description and buttons take their natural size, and ContentScale.Fit shrinks it to
            // fit that space.
            Image(
                painter = painterResource(R.drawable.tap_to_pay_guide),
                contentDescription = stringResource(R.string.ttp_guide_description),
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterHorizontally),
            )

            Spacer(modifier = Modifier.height(16.dp))

            GuideDescription(
                onChargesClick = onChargesClick,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )

            Spacer(modifier = Modifier.height(16.dp))

            Button(
                onClick = onGotItClick,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = lorrenorBase,
                    contentColor = MaterialTheme.colors.surface,
                )
            ) {
                Text(
                    text = stringResource(R.string.got_it),
                )
            }

            TextButton(
                onClick = onLearnMoreClick,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = stringResource(R.string.learn_more),
                )
            }
        }
    }

    @Composable
    fun GuideDescription(
        onChargesClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // Builds one string with two styled spans: the plain description followed by the
        // underlined fees link.
        val annotatedString = buildAnnotatedString {
            withStyle(style = SpanStyle(color = MaterialTheme.colors.onSurface)) {
                append(stringResource(R.string.ttp_guide_description))
                append(" ")
            }

            withStyle(style = SpanStyle(color = lorrenorBase, textDecoration = TextDecoration.Underline)) {
                // The annotation is added before the append, so length is still where the link
                // text will start. For example, with 40 characters already in the builder and a
                // 20-character link, the annotation spans 40 to 60, exactly the appended text.
                val additionalFeesApplyText = stringResource(id = R.string.additional_fees_apply)
                // Tag the link text so taps on it can be told apart from the rest
                addStringAnnotation(
                    tag = "url",
                    annotation = ADDITIONAL_FEES_APPLY_URL,
                    start = length,
                    end = length + additionalFeesApplyText.length
                )
                append(additionalFeesApplyText)
            }
        }

        // onClick receives the character offset that was tapped, so annotations covering that
        // offset show whether the tap hit the link.
        ClickableText(
            text = annotatedString,
            modifier = modifier,
            onClick = { offset ->
                annotatedString.getStringAnnotations(tag = "url", start = offset, end = offset)
                    .firstOrNull()?.let {
                        // Calls the callback without reading the annotation's URL, so the URL that
                        // opens is whatever the caller's lambda launches.
                        onChargesClick()
                    }
            }
        )
    }

    /**
     * context inside apply is the ComposeView's own context, which the Custom Tab launches use.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ExpressTheme {
                    GuideContent(
                        onGotItClick = { dismiss() },
                        onLearnMoreClick = {
                            CustomTabsIntent.Builder()
                                .build()
                                .launchUrl(context, Uri.parse(TTP_URL))
                        },
                        onChargesClick = {
                            CustomTabsIntent.Builder()
                                .build()
                                .launchUrl(context, Uri.parse(ADDITIONAL_FEES_APPLY_URL))
                        },
                    )
                }
            }
        }
    }

    /**
     * Runs after super.onStart, when the dialog has been created; if dialog is null, both safe
     * calls do nothing.
     */
    override fun onStart() {
        super.onStart()
        // Takes 90% of the display height in pixels; a 2000 px screen gives 1800.
        val h = (resources.displayMetrics.heightPixels * 0.9).toInt()
        (dialog as BottomSheetDialog?)?.peakHeight(h)
        (dialog as BottomSheetDialog?)?.setCancelable(false)
    }
}
