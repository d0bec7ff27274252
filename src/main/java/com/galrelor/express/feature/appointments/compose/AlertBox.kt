/*
 * Draws a warning banner: a bordered, tinted row with a warning icon and a bold caption taken from
 * the description argument. The caller's modifier is applied first, so any size or outer padding
 * it sets stays outside the border.
 */
package com.galrelor.express.feature.appointments.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galrelor.express.R

@Composable
fun AlertBox(
    description: String,
    modifier: Modifier = Modifier
) {
    // Modifier order matters here. Border and background cover the row's full bounds. The 12dp
    // padding comes last, so it insets only the icon and text from them.
    Row(
        modifier = modifier
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.warning),
                shape = RoundedCornerShape(4.dp)
            )
            .background(
                color = colorResource(R.color.warning_light),
            )
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is tinted with the same warning colour as the border. It is fixed at 16 by 16
        // dp whatever the drawable's own size.
        Icon(
            painter = painterResource(R.drawable.ic_warning),
            contentDescription = "Warning",
            modifier = Modifier.width(16.dp).height(16.dp),
            tint = colorResource(id = R.color.warning)
        )
        Spacer(modifier = Modifier.width(12.dp))
        // The text colour comes from the theme's onSurface, not the warning colour, so only the
        // frame and icon carry the warning tint.
        Text(
            text = description,
            color = MaterialTheme.colors.onSurface,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 20.sp
        )
    }
}
