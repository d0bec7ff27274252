/*
 * Renders one availability entry as a bordered, full-width card. The card shows the date and time
 * on one line with a separator, plus a rounded chip with the reason when the entry is unavailable.
 * All content comes from the AvailabilityUiModel. The composable holds no state and takes no
 * modifier, so its spacing is fixed here.
 */
package com.galrelor.express.feature.appointments.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galrelor.express.R
import com.galrelor.express.feature.appointments.recurring.AvailabilityType
import com.galrelor.express.feature.appointments.recurring.AvailabilityUiModel

@Composable
fun AvailabilityRow(
    availability: AvailabilityUiModel
) {
    // The 8dp vertical padding is applied before the border. It therefore acts as an outer gap
    // between stacked cards, and the border surrounds only the remaining area.
    Surface(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.colorBorder),
                shape = RoundedCornerShape(6.dp)
            )
    ) {
        Column(
            modifier = Modifier.padding(12.dp),
        ) {
            // Date and time are separate Text calls joined by a plain separator. The separator
            // uses default styling rather than the 14sp medium weight of the text on either side.
            Row {
                Text(
                    text = availability.date,
                    color = MaterialTheme.colors.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
                Text(text = " | ")
                Text(
                    text = availability.time,
                    color = MaterialTheme.colors.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
            // Conditionally show availability chip
            if (availability.type is AvailabilityType.UnAvailable) {
                Spacer(modifier = Modifier.height(4.dp))
                // Reading type.reason compiles only because the is-check above smart-casts type to
                // UnAvailable, which requires type to be a stable property. RoundedCornerShape(50)
                // is a percentage, so each corner radius is half the chip's smaller side. For
                // example, a 24dp-high chip gets 12dp corners, which gives it pill-shaped ends.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(50)) // Fully rounded
                        .background(color = colorResource(id = R.color.warning_light))
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                ) {
                    // Any other availability type shows no chip.
                    Text(
                        text = availability.type.reason.asString(),
                        color = MaterialTheme.colors.onSurface,
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}
