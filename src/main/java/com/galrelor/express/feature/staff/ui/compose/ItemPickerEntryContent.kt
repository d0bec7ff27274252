/*
 * Renders the held string as one Text, called as an extension on RowScope so it sits inside a row.
 */
package com.galrelor.express.feature.staff.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

private class ItemPickerEntryContent(
    private val s: String
) {
    @Composable
    operator fun RowScope.invoke() {
        Text(s)
    }
}
