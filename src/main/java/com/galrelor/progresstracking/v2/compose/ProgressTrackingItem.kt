/*
 * Renders one progress-tracking entry as a fixed-height card with a header row, a class-name line,
 * and a footer that depends on the client's rank status. A single ProgressTrackingColors value
 * colors every text, the edit icon's tint and the nested MilestoneProgress, so callers restyle the
 * whole item in one place. The only interaction is the optional edit icon, which forwards taps to
 * onEditClick; the card itself registers no click handler.
 */
package com.galrelor.progresstracking.v2.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import com.galrelor.progresstracking.v2.state.ProgressTrackingItemViewState
import com.galrelor.progresstracking.ui.R
import com.galrelor.progresstracking.v2.state.ClientRankStatus

/**
 * The caller's modifier comes first in the Card chain, so the full-width, 130dp height and rounded
 * clip are applied after it.
 */
@Composable
fun ProgressTrackingItem(
        state: ProgressTrackingItemViewState,
        modifier: Modifier = Modifier,
        colors: ProgressTrackingColors = ProgressTrackingDefaults.colors(),
        onEditClick: () -> Unit = {}
) {
    Card(
            modifier = modifier
                    .fillMaxWidth()
                    .height(130.dp)
                    .clip(RoundedCornerShape(6.dp)),
            backgroundColor = colors.background,
            elevation = 6.dp
    ) {
        Column(
                modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth()
                        .semantics {},
                horizontalAlignment = Alignment.Start
        ) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // A null rankTitle omits the title entirely; the edit icon then sits at the row's
                // start, because no weighted child pushes it to the right.
                state.rankTitle?.let {
                    // weight(1f) gives the title only the width left after the icon, so a long
                    // title ends in an ellipsis on one line instead of pushing the icon out of the
                    // row.
                    Text(
                            modifier = Modifier.weight(1f),
                            text = it,
                            color = colors.textColor,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,
                            maxLines = 1
                    )
                }
                // When canEdit is false, no icon is drawn and onEditClick can never fire.
                if (state.canEdit) {
                    Image(
                            imageVector = Icons.Filled.Edit,
                            contentDescription = stringResource(R.string.edit),
                            modifier = Modifier.clickable { onEditClick() },
                            colorFilter = ColorFilter.tint(colors.iconColor)
                    )
                }
            }
            Text(
                    text = state.programClassName,
                    style = MaterialTheme.typography.subtitle1,
                    color = colors.secondaryTextColor,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = true,
                    maxLines = 1
            )
            // Binding the status in the when subject smart-casts it, which makes order readable in
            // the Ranked branch; every other status falls through to milestone progress.
            when (val rankStatus = state.clientRankStatus) {
                is ClientRankStatus.Ranked -> {
                    // The order is passed as a format argument to the rank_order string. The 32dp
                    // top gap, twice the milestone branch's 16dp, spaces this single line lower in
                    // the card.
                    Text(
                            modifier = Modifier.padding(top = 32.dp),
                            text = stringResource(id = R.string.rank_order, rankStatus.order),
                            style = MaterialTheme.typography.subtitle1,
                            color = colors.secondaryTextColor,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,
                            maxLines = 1
                    )
                }
                else -> {
                    // The same colors are passed down so the milestone section matches the card's
                    // theme.
                    MilestoneProgress(
                            state.milestoneProgressViewState,
                            modifier = Modifier.padding(top = 16.dp),
                            colors = colors,
                    )
                }
            }
        }
    }
}
