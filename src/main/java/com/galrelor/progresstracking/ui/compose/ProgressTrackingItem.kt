package com.galrelor.progresstracking.ui.compose

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galrelor.progresstracking.ui.state.ClientRankStatus
import com.galrelor.progresstracking.ui.state.ProgressTrackingItemViewState

/**
 * Class Client View Row row
 * This composable will take a ProgressTrackingItemViewState object. This is the
 * core data model for the given item in the detail screen.
 *
 * @param progressTrackingItemViewState data
 */
@Composable
fun ProgressTrackingItem(
    progressTrackingItemViewState: ProgressTrackingItemViewState,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(10.dp)
            .semantics(mergeDescendants = false) {
            },
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Long course names wrap to at most three lines, then end with an ellipsis.
        Text(
            text = progressTrackingItemViewState.programClassName,
            modifier = Modifier
                .fillMaxWidth(0.3f)
                .padding(5.dp)
                .focusable(true)
                .testTag(TAG_COURSE_NAME),
            color = progressTrackingItemViewState.textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            softWrap = true,
            maxLines = 3,
        )

        // View for the current status of the user accomplishments.
        progressTrackingItemViewState.rankViewState?.let {
            // A rank with neither title nor belt colour would draw nothing but still take focus,
            // so it is skipped. A badge colour alone cannot show. `or` evaluates both sides, which
            // is harmless here.
            if ((it.rankTitle != null) or (it.beltColor != null))
                ClassRank(it)
        }

        // Show the class count unless the rank is completed
        progressTrackingItemViewState.classCountViewState?.let {
            // A completed rank hides the class count; every other status shows it when present.
            if (progressTrackingItemViewState.status != ClientRankStatus.COMPLETED) ClassCount(it)
        }
    }
}
