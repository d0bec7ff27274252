/*
 * Keeps the edit-recurrence title, back icon and a sample layout rendering as composable lambdas
 * on one object, so each is built once and reused.
 */
package com.galrelor.express.feature.appointments.compose

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrelor.express.R
import com.galrelor.express.ui.compose.theme.title

@Suppress("ClassName")
internal object ComposableSingletonsEditRecurrenceLayout {
    /**
     * Uses the same onSurface colour and title style as the availability screen's title, so both
     * headers match.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.edit_recurrence),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.title,
        )
    }

    /**
     * The icon's accessibility description comes from the go_back string resource.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = stringResource(R.string.go_back)
        )
    }

    /**
     * Both callbacks do nothing, and the model sets only repeatEvery, leaving every other field at
     * its default.
     */
    internal val lambda_3: @Composable () -> Unit = {
        EditRecurrenceLayout(
            {},
            {},
            RecurrenceUiModel(repeatEvery = "2 weeks")
        )
    }
}
