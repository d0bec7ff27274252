/*
 * Holds three composable lambdas as fields of one object, so each is created once when the object
 * initialises and then shared by every caller that reads it. The first two lambdas draw the screen
 * chrome. One is a title text for the book-appointment string in the theme's onSurface colour and
 * title style. The other is a back-arrow icon described by the go-back string. The third lambda
 * renders AvailabilityLayout with fixed sample content.
 */
package com.galrelor.express.feature.appointments.compose

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.galrelor.express.R
import com.galrelor.express.feature.appointments.recurring.AvailabilityState
import com.galrelor.express.feature.appointments.recurring.AvailabilityType
import com.galrelor.express.feature.appointments.recurring.AvailabilityUiModel
import com.galrelor.express.feature.appointments.recurring.RecurringApptUiModel
import com.galrelor.express.ui.compose.theme.title
import com.galrelor.express.ui.text.UiText
import com.galrelor.state.ktx.State

/**
 * The third lambda hands AvailabilityLayout an AvailabilityState with two UnAvailable entries,
 * each holding a reason as a dynamic string plus a day string and a time string. The state also
 * carries the conflict description resource and a FooterState with an empty action. The other
 * arguments are no-op callbacks and a mutable state already holding State.Loaded with a default
 * RecurringApptUiModel. That state is wrapped in remember, so it survives recomposition instead of
 * being rebuilt.
 */
@Suppress("ClassName")
internal object ComposableSingletonsAvailabilityLayout {
    //region Lambda-1
    internal val lambda_1: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.book_appointment),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.title,
        )
    }
    //endregion

    //region Lambda-2
    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = stringResource(R.string.go_back)
        )
    }
    //endregion

    internal val lambda_3: @Composable () -> Unit = {
        AvailabilityLayout(
            AvailabilityState(
                listOf(
                    AvailabilityUiModel(
                        AvailabilityType.UnAvailable(UiText.DynamicString("Holiday")),
                        "2023-12-02",
                        "11:00 AM"
                    ),
                    AvailabilityUiModel(
                        AvailabilityType.UnAvailable(UiText.DynamicString("Maintenance")),
                        "2023-12-04",
                        "01:00 PM"
                    )
                ),
                UiText.StringResource(R.string.conflict_description),
                FooterState {}
            ),
            {},
            remember { mutableStateOf<State<RecurringApptUiModel>>(State.Loaded(RecurringApptUiModel())) },
            {}
        )
    }
}
