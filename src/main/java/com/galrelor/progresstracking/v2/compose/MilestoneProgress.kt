/*
 * Lays out two equal-width columns, one for classes and one for days. Each column is a one-line
 * caption of label and count above a progress bar. MilestoneProgress takes the counts and
 * fractions from the view state and passes the same colors to Milestone for both columns.
 */
package com.galrelor.progresstracking.v2.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrelor.progresstracking.ui.R
import com.galrelor.progresstracking.v2.state.MilestoneProgressViewState

/**
 * Classes and days at the current rank against what the next rank requires, side by side.
 */
@Composable
internal fun MilestoneProgress(
    state: MilestoneProgressViewState,
    modifier: Modifier = Modifier,
    colors: ProgressTrackingColors = ProgressTrackingDefaults.colors(),
) {
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        // Both columns get weight 1, so they split the row evenly around the 16 dp gap.
        Milestone(stringResource(R.string.milestone_classes), state.classCount, state.classProgress, colors, Modifier.weight(1f))
        Milestone(stringResource(R.string.milestone_days), state.daysCount, state.daysProgress, colors, Modifier.weight(1f))
    }
}

@Composable
private fun Milestone(label: String, count: String, progress: Float, colors: ProgressTrackingColors, modifier: Modifier) {
    Column(modifier = modifier) {
        // The label and count are joined with one space and cut to a single line.
        Text(text = "$label $count", style = MaterialTheme.typography.caption, color = colors.secondaryTextColor, maxLines = 1)
        // The bar treats NaN or infinite progress as empty and clamps other values to 0..1. The
        // colour check uses the unclamped value. Example: 1.3 shows a full bar in the accent
        // colour, and 0.5 shows a half bar in the primary colour.
        LinearProgressIndicator(
            progress = if (progress.isFinite()) progress.coerceIn(0f, 1f) else 0f,
            modifier = Modifier.fillMaxWidth(),
            color = if (progress >= 1f) colors.accentColor else colors.primaryColor,
            backgroundColor = colors.progressTrackColor
        )
    }
}
