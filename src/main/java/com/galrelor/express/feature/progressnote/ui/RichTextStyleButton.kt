/*
 * Draws a 40dp icon button with a 5dp rounded background that takes the editor highlight colour
 * when isSelected is true, so a toolbar can show which style is on.
 */
package com.galrelor.express.feature.progressnote.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.galrelor.express.R

@Composable
fun RichTextStyleButton(
    onClick: () -> Unit,
    icon: ImageVector,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
) {
    // Unselected buttons get Color.Unspecified instead of a real colour, so they carry no
    // highlight.
    val tint = if (isSelected) colorResource(id = R.color.editor_selector) else Color.Unspecified

    // The background is chained onto the caller's modifier before size, so the rounded fill covers
    // the whole 40dp button and any tag the caller set stays on it.
    IconButton(
        modifier = modifier.background(color = tint, shape = RoundedCornerShape(corner = CornerSize(5.dp)))
            .size(40.dp),
        onClick = onClick,
    ) {
        // With contentDescription null the icon has no label of its own, so tests and screen
        // readers must rely on the modifier the caller passes in.
        Icon(
            modifier = Modifier.size(32.dp),
            imageVector = icon,
            contentDescription = null,
        )
    }
}
