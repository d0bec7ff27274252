/*
 * Shows a checkbox and a text label as two separate children of the caller's layout, so the
 * caller's layout decides how they are arranged.
 */
package com.galrelor.express.feature.progressnote.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun CheckBoxBar(isComplete: Boolean, isEnabled: Boolean, actionText: String, onCheckedChange: (Boolean) -> Unit) {
    Box {
        // The checked state is not stored here: the box shows isComplete, and a tap only reaches
        // the caller through onCheckedChange, which must update isComplete for the box to change.
        Checkbox(
            checked = isComplete,
            onCheckedChange = { onCheckedChange(it) },
            modifier = Modifier
                .padding(start = 8.dp)
                .testTag("Mark complete"),
            enabled = isEnabled
        )
    }
    // The label sits outside the Box and has no click handler, so tapping it leaves the checkbox
    // unchanged.
    Text(
        text = actionText,
        style = TextStyle(
            color = MaterialTheme.colors.onSurface,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        )
    )
}
