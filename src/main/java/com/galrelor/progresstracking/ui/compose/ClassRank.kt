/*
 * Renders a rank summary as a column 30% as wide as its parent. It shows an optional belt-colour
 * bar with an optional square badge centred on it, then an optional title. Each piece appears only
 * when its RankViewState field is non-null, so a state with every field null yields an empty
 * column. The column is one focusable accessibility node described by the rank title.
 */
package com.galrelor.progresstracking.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.galrelor.progresstracking.ui.state.RankViewState

/**
 * Composable that shows the class rank view state. This is the name information for where the user
 * participates in the class.
 * @param classRankViewState: RankViewState data
 */
@Composable
fun ClassRank(classRankViewState: RankViewState) {
    // Merging descendants and making the column focusable lets a screen reader announce the whole
    // rank once instead of visiting the bar and text separately.
    Column(
        modifier = Modifier
            .fillMaxWidth(0.3f)
            .focusable(true)
            .semantics(mergeDescendants = true) {
                // A null title gives an empty description rather than no description.
                contentDescription = classRankViewState.rankTitle ?: ""
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Belt color bar, with the badge color centred on it when present
        classRankViewState.beltColor?.let { beltColor ->
            Box(
                modifier = Modifier
                    .height(20.dp)
                    .background(beltColor)
                    .fillMaxWidth()
                    .testTag(TAG_BELT_COLOR),
                contentAlignment = Alignment.Center
            ) {
                // The badge is nested inside the belt box, so a badge colour is never drawn
                // without a belt colour; at 20 dp square it sits centred on the 20 dp bar.
                classRankViewState.badgeColor?.let { badgeColor ->
                    Box(
                        modifier = Modifier
                            .height(20.dp)
                            .background(badgeColor)
                            .width(20.dp)
                            .testTag(TAG_BADGE_COLOR)
                    )
                }
            }
            // The spacer lives inside the belt branch, so the 10 dp gap appears only when a bar is
            // drawn.
            Spacer(Modifier.height(10.dp))
        }
        // The title is coloured with textColor, and tests locate it through TAG_RANK_NAME.
        classRankViewState.rankTitle?.let { title ->
            // Assign the rank title
            Text(
                text = title,
                modifier = Modifier.testTag(TAG_RANK_NAME),
                color = classRankViewState.textColor
            )
        }
    }
}
