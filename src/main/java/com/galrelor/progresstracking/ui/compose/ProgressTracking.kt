/*
 * Renders a horizontally paged carousel of progress-tracking item cards with optional left and
 * right arrow buttons and a "current / total" counter beneath it. One pager state drives all of
 * them: the arrows scroll it, the pager displays its page, and the counter reads its current page.
 * Colours and item content come from the supplied view state.
 */
package com.galrelor.progresstracking.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.galrelor.progresstracking.ui.R
import com.galrelor.progresstracking.ui.state.ProgressTrackingViewState
import kotlinx.coroutines.launch

/**
 * Draws nothing at all when the view state reports zero items.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun ProgressTracking(progressTrackingViewState: ProgressTrackingViewState) {
    // Read here in composable scope because the semantics block below runs outside composition and
    // cannot read LocalContext itself.
    val resources = LocalContext.current.resources

    if (progressTrackingViewState.itemCount > 0) {
        Column(
            modifier = Modifier.background(Color.White, RectangleShape),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The same fixed-size modifier is applied to both arrow buttons so they take equal
            // width on either side of the pager.
            val arrowButtonWidth = 30.dp
            val arrowButtonHeight = 20.dp
            val iconButtonModifier = Modifier
                .padding(0.dp)
                .width(arrowButtonWidth)
                .height(arrowButtonHeight)

            // Click callbacks are not suspend functions, so this composition-bound scope launches
            // the suspending page animations.
            val scope = rememberCoroutineScope()
            // The arrows, the pager and the counter text share this state, which starts on the
            // first page (index 0).
            val pagerState = rememberPagerState(initialPage = 0)

            Card(
                modifier = Modifier
                    .padding(10.dp)
                    .height(120.dp)
                    .fillMaxWidth(),
                // corner size given in percent
                shape = CircleShape.copy(CornerSize(25)),
                backgroundColor = progressTrackingViewState.cardBackground
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Arrows appear only when there is more than one page to move between. The
                    // same condition guards the right arrow.
                    if (progressTrackingViewState.itemCount > 1) {
                        IconButton(
                            onClick = {
                                scope.launch {
                                    // coerceAtLeast(0) keeps the target at 0 when already on the
                                    // first page, so a click there never asks for page -1.
                                    pagerState.animateScrollToPage((pagerState.currentPage - 1).coerceAtLeast(0))
                                }
                            },
                            modifier = iconButtonModifier
                        ) {
                            Icon(
                                imageVector = Icons.Filled.KeyboardArrowLeft,
                                contentDescription = stringResource(R.string.left_arrow_description),
                                tint = progressTrackingViewState.navigationArrowViewState.color
                            )
                        }
                    }

                    // weight(1F) gives the pager all width left over after the arrows. Each page
                    // index is mapped to its item through getItem and tagged "class <index>" for
                    // tests.
                    HorizontalPager(
                        count = progressTrackingViewState.itemCount,
                        modifier = Modifier.weight(1F),
                        state = pagerState
                    ) { page ->
                        ProgressTrackingItem(
                            progressTrackingItemViewState = progressTrackingViewState.getItem(page),
                            modifier = Modifier.testTag("class $page")
                        )
                    }

                    if (progressTrackingViewState.itemCount > 1) {
                        IconButton(
                            onClick = {
                                scope.launch {
                                    // Targets the page after the current one. Unlike the left
                                    // arrow, this call does not clamp the index here.
                                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                }
                            },
                            modifier = iconButtonModifier
                        ) {
                            Icon(
                                imageVector = Icons.Filled.KeyboardArrowRight,
                                contentDescription = stringResource(R.string.right_arrow_description),
                                tint = progressTrackingViewState.navigationArrowViewState.color
                            )
                        }
                    }
                }
            }

            // Page indices are zero-based, so this adds one for display. For example, current page
            // 0 with 3 items shows "1 / 3".
            Text(
                text = "${pagerState.currentPage + 1} / ${progressTrackingViewState.itemCount}",
                modifier = Modifier
                    .testTag("courses_count")
                    .background(
                        progressTrackingViewState.cardBackground,
                        CircleShape.copy(CornerSize(5.dp))
                    )
                    .padding(horizontal = 10.dp, vertical = 2.dp)
                    .semantics {
                        // itemCount selects the plural form, and the current page number and total
                        // are passed as format arguments. For example, page index 1 of 4 passes 4
                        // as the quantity with arguments 2 and 4.
                        val pluralsLabel = resources.getQuantityString(
                            R.plurals.course_card_count_description,
                            progressTrackingViewState.itemCount,
                            pagerState.currentPage + 1,
                            progressTrackingViewState.itemCount
                        )
                        // Replaces the visible "n / m" text for accessibility services with the
                        // full pluralised sentence.
                        contentDescription = pluralsLabel
                    }
            )
        }
    }
}
