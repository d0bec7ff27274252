/*
 * Shows a class-count indicator: a circular progress ring with the count text centred inside it,
 * and a label underneath. ClassCount lays out the pieces and calls ClassCountProgress to draw the
 * ring, and both read the same ClassCountViewState. The whole column can take focus and gives
 * accessibility services a single plural description built from classCount and requiredClassCount.
 */
package com.galrelor.progresstracking.ui.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galrelor.progresstracking.ui.R
import com.galrelor.progresstracking.ui.state.ClassCountViewState

@Composable
internal fun ClassCount(
    state: ClassCountViewState,
) {
    // Resources are read here because LocalContext.current can only be read in composable code,
    // and the semantics block below is not composable.
    val resources = LocalContext.current.resources
    Column(
        modifier = Modifier
            .focusable()
            .semantics(mergeDescendants = false) {
                // requiredClassCount chooses the plural form, and both counts fill the format
                // arguments, so a state of 3 of 5 uses the plural form for 5 with the arguments 3
                // and 5.
                contentDescription = resources.getQuantityString(
                    R.plurals.class_count_description,
                    state.requiredClassCount,
                    state.classCount,
                    state.requiredClassCount
                )
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Intrinsic max sizing makes the box as large as its bigger child, the 80dp canvas, so the
        // count text is centred over the ring.
        Box(
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .height(IntrinsicSize.Max),
            contentAlignment = Alignment.Center
        ) {
            ClassCountProgress(state)
            Text(
                text = state.count,
                modifier = Modifier.testTag("classes_count"),
                fontSize = 15.sp,
                fontWeight = FontWeight.W400
            )
        }
        Text(
            text = state.label,
            modifier = Modifier.testTag("classes_text"),
            color = state.labelColor,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

@Composable
fun ClassCountProgress(state: ClassCountViewState) {
    // Padding comes after size, so the drawing area is 60dp, and each stroke spills half its width
    // into that padding.
    Canvas(
        modifier = Modifier
            .size(80.dp)
            .padding(10.dp)
            .testTag("progress_indicator")
    ) {
        // Background ring, then the progress arc starting at 12 o'clock
        drawCircle(
            brush = SolidColor(state.secondaryProgressColor),
            radius = size.width / 2,
            style = Stroke(22f)
        )
        // Progress is taken as a fraction: 0.25 sweeps 90 degrees clockwise from 12 o'clock to 3
        // o'clock. The 25f stroke is slightly wider than the 22f background ring, so the arc
        // covers the ring's edges.
        drawArc(
            brush = SolidColor(state.progressColor),
            startAngle = -90f,
            sweepAngle = state.progress * 360,
            useCenter = false,
            style = Stroke(25f)
        )
    }
}
