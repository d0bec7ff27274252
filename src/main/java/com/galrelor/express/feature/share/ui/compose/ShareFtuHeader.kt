/*
 * Draws a dismissible first-use banner for sharing: a bordered box with a close button in the
 * top-right corner and a column holding a title, a subtitle and a button. The close button only
 * calls the caller's onClose, so hiding the banner is up to the caller. The button opens the
 * sharing FAQ web page in a Chrome Custom Tab, using the Context captured during composition. The
 * preview wraps the banner in ExpressTheme with a no-op close handler.
 */
package com.galrelor.express.feature.share.ui.compose

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.Button
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galrelor.express.R
import com.galrelor.express.ui.compose.PreviewThemes
import com.galrelor.express.ui.compose.theme.ExpressTheme

@Composable
fun ShareFtuHeader(onClose: () -> Unit, modifier: Modifier = Modifier) {
    // The context is read here during composition because the button's onClick lambda is not
    // composable and cannot read LocalContext itself.
    val context = LocalContext.current
    // The caller's modifier comes first in the chain, so the full-width, border and background
    // steps are added after anything the caller supplies.
    Box(modifier = modifier.fillMaxWidth()
        .border(1.dp, color = MaterialTheme.colors.onSurface, RoundedCornerShape(3.dp))
        .background(colorResource(id = R.color.informationalBackground)),
        contentAlignment = Alignment.TopStart) {
            // The close button is aligned to TopEnd on its own, while the box's TopStart alignment
            // places the text column.
            IconButton(onClick = onClose, modifier = Modifier.align(Alignment.TopEnd)) {
                Icon(imageVector = Icons.Default.Close, tint = MaterialTheme.colors.onSurface, contentDescription = null)
            }
            // The bottom padding is zero so the button sits close to the bottom edge, and the
            // other three sides use the same double spacing.
            Column(modifier = Modifier.padding(start = dimensionResource(id = R.dimen.double_spacing),
                                              top = dimensionResource(id = R.dimen.double_spacing),
                                              end = dimensionResource(id = R.dimen.double_spacing), bottom = 0.dp),
                 verticalArrangement = Arrangement.Top,
                 horizontalAlignment = Alignment.Start) {
                Text(text = stringResource(id = R.string.social_share_ftu_banner_title),
                    color = MaterialTheme.colors.primaryVariant,
                    style = MaterialTheme.typography.h6,
                    modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.normal_spacing)))
                Text(text = stringResource(id = R.string.social_share_ftu_banner_subtitle), color = MaterialTheme.colors.primary, style = MaterialTheme.typography.body2)
                // Opens the sharing FAQ in a custom tab
                Button(onClick = {
                    val uri = Uri.parse(context.getString(R.string.link_sharing_faq_url))
                    val customTabsIntent = CustomTabsIntent.Builder().build()
                    customTabsIntent.launchUrl(context, uri)
                }, contentPadding = PaddingValues(0.dp)) {
                    Text(text = stringResource(id = R.string.click_here), color = colorResource(id = R.color.actionableText))
                }
            }
        }

}

@PreviewThemes
@Composable
fun ShareFtuHeaderPreview() {
    ExpressTheme {
        // The close handler is empty, so tapping close in a preview does nothing.
        ShareFtuHeader({})
    }
}
