/*
 * Supplies the composable lambdas that a reports screen plugs into its scaffold and preview: a
 * flat top bar with the reports title, and a content column listing report destinations. The
 * content lambda takes the scaffold's inner padding, adds a double-spacing top gap, then paints
 * the primary color. Each destination appears only when its permission check passes. Tapping a
 * destination launches its activity from the composition's context.
 */
package com.galrelor.express.ui.fragments

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrelor.express.R
import com.galrelor.express.feature.sales.list.activities.SalesReportActivity
import com.galrelor.express.support.PermissionsProvider
import com.galrelor.express.ui.activities.OwnerDashboardActivity
import com.galrelor.express.ui.compose.components.IconText
import com.galrelor.express.ui.compose.theme.ExpressTheme
import com.galrelor.express.ui.compose.theme.title

internal object ComposableSingletonsReportsFragmentKt {
    internal val reportsPreview: @Composable () -> Unit = {
        ExpressTheme {
            // Renders ReportsLayout at full width inside ExpressTheme, so the preview picks up the
            // theme's colors and typography.
            ReportsLayout(Modifier.fillMaxWidth())
        }
    }

    /**
     * Elevation 0 drops the shadow under the bar, so it blends into the content column, which also
     * paints the primary color.
     */
    internal val reportsTopBar: @Composable () -> Unit = {
        TopAppBar(
            title = {
                Text(
                    text = stringResource(R.string.reports_navigation),
                    color = MaterialTheme.colors.onPrimary,
                    style = MaterialTheme.typography.title
                )
            },
            backgroundColor = MaterialTheme.colors.primary,
            elevation = 0.dp
        )
    }

    /**
     * Modifier order matters here: both paddings come before background, so the primary color
     * fills only the area inside the scaffold padding and the top gap.
     */
    internal val reportsContent: @Composable (PaddingValues) -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(it)
                .padding(top = dimensionResource(R.dimen.double_spacing))
                .background(MaterialTheme.colors.primary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Read here, in composable scope, because LocalContext.current cannot be read inside
            // the non-composable click lambdas below.
            val context = LocalContext.current
            // Both checks run on every composition, and if neither passes the column stays empty.
            if (PermissionsProvider.canViewOwnerDashboard()) {
                IconText(
                    stringResource(R.string.dashboard_navigation),
                    painterResource(R.drawable.ic_dashboard),
                    {
                        context.startActivity(Intent(context, OwnerDashboardActivity::class.java))
                    }
                )
            }
            if (PermissionsProvider.canViewSalesReport()) {
                IconText(
                    stringResource(R.string.sales_navigation),
                    painterResource(R.drawable.ic_menu_sales),
                    {
                        context.startActivity(Intent(context, SalesReportActivity::class.java))
                    }
                )
            }
        }
    }
}
