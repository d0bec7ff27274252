/*
 * Renders a clickable Material card that stacks an icon above a label, both given as resource ids,
 * and runs the caller's onClick when the card is tapped. The preview shows it inside ExpressTheme
 * with the copy-link icon and text.
 */
package com.galrelor.express.feature.share.ui.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.galrelor.express.R
import com.galrelor.express.ui.compose.PreviewThemes
import com.galrelor.express.ui.compose.theme.ExpressTheme

/**
 * The opt-in is needed because the Card overload that takes onClick is marked
 * ExperimentalMaterialApi in Compose Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ShareCard(@DrawableRes icon: Int, @StringRes textResource: Int, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier goes on the card, not the column, so size and placement set by the
    // caller cover the whole tappable area.
    Card(onClick = onClick, modifier = modifier) {
        Column(modifier = Modifier
            .padding(horizontal = dimensionResource(id = R.dimen.normal_spacing), vertical = dimensionResource(id = R.dimen.quadruple_spacing)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {
            // The image has no content description because the label text below it already says
            // what the card does.
            Image(painter = painterResource(id = icon), contentDescription = null)
            Text(text = stringResource(id = textResource))
        }
    }
}

@PreviewThemes
@Composable
fun ShareCardPreview() {
    ExpressTheme {
        // An empty lambda is passed because taps do nothing in a preview.
        ShareCard(R.drawable.share_copy_link_icon, R.string.copy_link, {})
    }
}
