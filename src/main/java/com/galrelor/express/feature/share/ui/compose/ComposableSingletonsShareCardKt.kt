/*
 * Holds one stored composable that renders ShareCard with the schedule drawable, the schedule
 * string and an empty lambda.
 */
package com.galrelor.express.feature.share.ui.compose

import androidx.compose.runtime.Composable
import com.galrelor.express.R

internal object ComposableSingletonsShareCardKt {
    internal var lambda_1: @Composable () -> Unit = {
        ShareCard(R.drawable.item_share_schedule, R.string.schedule, {})
    }
}
