/*
 * Supplies the apply and cancel labels and a sample rendering of WeekdayMultiSelectDialog as
 * shared composable lambdas.
 */
package com.galrelor.express.feature.appointments.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrelor.express.R

@Suppress("ClassName")
internal object ComposableSingletonsWeekdayMultiSelectDialog {
    /**
     * The RowScope receiver means this can only run inside a row-scoped slot. Upper-casing happens
     * in code, not in the resource.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.sales_filter_apply_button_text).uppercase()
        )
    }
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cancel).uppercase()
        )
    }
    /**
     * Passes true, two no-op callbacks and an empty list.
     */
    internal val lambda_3: @Composable () -> Unit = {
        WeekdayMultiSelectDialog(true, {}, {}, emptyList())
    }
}
