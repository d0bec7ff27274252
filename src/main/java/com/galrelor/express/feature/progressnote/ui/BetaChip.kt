/*
 * Draws a small fixed-size pill labelled Beta, taking its fill and text colors from app color
 * resources.
 */
package com.galrelor.express.feature.progressnote.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galrelor.express.R

@Composable
fun BetaChip() {
    Column {
        // Sets the pill 2dp below the column's top, so the whole chip is 22dp tall.
        Spacer(modifier = Modifier.height(2.dp))
        // The box is fixed at 43 by 20dp, and its 100dp corner radius is more than half the 20dp
        // height, so both ends round fully around the centered label.
        Box(
            modifier = Modifier
                .width(43.dp)
                .height(20.dp)
                .background(colorResource(R.color.blueLighter), RoundedCornerShape(100.dp)),
            contentAlignment = Alignment.Center
        ) {
            // A line height equal to the 12sp font size keeps the text box tight inside the 20dp
            // pill.
            Text(
                text = "Beta",
                color = colorResource(R.color.blueDark),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 12.sp
            )
        }
    }
}
