/*
 * Shows two string resources as centered lines of text in a column, pushed down from the top by
 * double spacing.
 */
package com.galrelor.express.feature.staff.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.galrelor.express.R

private class TimeClockLogOutErrorContent(
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        // Top padding is added onto the caller's modifier, so any size or padding the caller
        // already set still applies.
        Column(
            modifier = modifier.padding(top = dimensionResource(R.dimen.double_spacing)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The first message gets quadruple spacing on every side, and its bottom padding is
            // also the gap above the second message.
            Text(
                text = stringResource(R.string.time_clock_log_out_error_message_one),
                modifier = Modifier.padding(dimensionResource(R.dimen.quadruple_spacing)),
                textAlign = TextAlign.Center
            )
            // The second message has only horizontal padding. Its width inset matches the first
            // message, and its top gap comes from the padding above it.
            Text(
                text = stringResource(R.string.time_clock_log_out_error_message_two),
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.quadruple_spacing)),
                textAlign = TextAlign.Center
            )
        }
    }
}
