/*
 * Builds the screen for editing how an appointment repeats: a top bar with a back arrow and a Done
 * action, above a column of recurrence controls. The starting model is held in recurrenceUiData, a
 * MutableState that the child controls read and write, and Done passes its current value to
 * onBook. Two more states, repeatEvery and repeatOption, copy single choices so that changing them
 * recomposes the parts that depend on them. The repeat-on, repeat-until and until-detail sections
 * appear only once a real repeat interval is chosen, and RepeatUntilOptions picks which extra
 * input to show from the chosen until-option.
 */
package com.galrelor.express.feature.appointments.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galrelor.express.R
import com.galrelor.express.ui.compose.PreviewThemes
import com.galrelor.express.ui.compose.components.ActionTextButton
import com.galrelor.express.ui.compose.theme.ExpressTheme

@Composable
fun EditRecurrenceLayout(
    onBack: () -> Unit,
    onBook: (RecurrenceUiModel) -> Unit,
    model: RecurrenceUiModel,
    modifier: Modifier = Modifier
) {
    val scaffoldState = rememberScaffoldState()
    // The localized "none" label; a repeat-every value equal to it means the appointment does not
    // repeat.
    val none = stringResource(R.string.none)
    val snackbarHostState = remember { SnackbarHostState() }
    // remember has no key, so only the model from the first composition is kept; a different model
    // passed in later is ignored by this state.
    val recurrenceUiData = remember { mutableStateOf(model) }
    // Seeded from the model so an existing until-option shows its detail input right away;
    // RepeatUntil updates it through its callback.
    val repeatOption = remember {
        mutableStateOf<RepeatOption?>(recurrenceUiData.value.repeatOption)
    }
    val repeatEvery = remember {
        mutableStateOf(recurrenceUiData.value.repeatEvery)
    }
    Scaffold(
        modifier,
        scaffoldState,
        topBar = {
            TopAppBar(
                title = {
                    Text(stringResource(R.string.edit_recurrence_title))
                },
                navigationIcon = {
                    IconButton(
                        onClick = onBack
                    ) {
                        Icon(
                            Icons.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.cancel)
                        )
                    }
                },
                actions = {
                    ActionTextButton(
                        text = stringResource(R.string.done),
                        onClick = {
                            onBook(
                                recurrenceUiData.value
                            )
                        },
                        modifier = Modifier.padding(end = 8.dp)
                    )
                },
                backgroundColor = MaterialTheme.colors.primary,
                elevation = 0.dp
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        Column(
            Modifier
                .background(MaterialTheme.colors.background)
                .padding(padding)
                .padding(16.dp)
        ) {
            // RepeatEvery gets the shared state directly; only its reported choice is copied into
            // repeatEvery, which drives the check below.
            RepeatEvery(
                recurrenceUiData = recurrenceUiData,
                onSelected = { selectedOption -> repeatEvery.value = selectedOption }
            )
            Spacer(Modifier.height(16.dp))
            // For example, with repeatEvery at "" or at the "none" label, everything below the
            // spacer stays hidden and only the interval picker is shown.
            if (repeatEvery.value != none && repeatEvery.value != "") {
                val repeatOnValue = recurrenceUiData.value.repeatOn
                // The selection is written onto the held model's repeatOn field, so Done reports
                // it without replacing recurrenceUiData.
                RepeatOn(
                    selected = repeatOnValue,
                    onSelected = {
                        recurrenceUiData.value.repeatOn = it
                    }
                )
                Spacer(Modifier.height(16.dp))
                RepeatUntil(
                    recurrenceUiData = recurrenceUiData,
                    onRepeatOptionChanged = { selectedOption ->
                        repeatOption.value = selectedOption
                    }
                )
                Spacer(Modifier.height(16.dp))
                RepeatUntilOptions(
                    recurrenceUiData,
                    repeatOption
                )
            }
        }
    }
}

/**
 * Chooses the follow-up input for the repeat-until choice: a count selector for NoOfOccurrences, a
 * date picker for OnSpecificDate, and nothing for YearEnd or no choice.
 */
@Composable
fun RepeatUntilOptions(
    recurrenceUiData: MutableState<RecurrenceUiModel>,
    repeatUntilOption: MutableState<RepeatOption?>
) {
    when (val repeatUntilOptionValue = repeatUntilOption.value) {
        is RepeatOption.NoOfOccurrences -> {
            NoOfOccurrencesSelector(recurrenceUiData)
        }
        is RepeatOption.YearEnd -> {

        }
        is RepeatOption.OnSpecificDate -> {
            val startTime = recurrenceUiData.value.startTimeInMillis
            val date = repeatUntilOptionValue.onSpecificDate
            // A picked date is saved twice, on the model so Done returns it and in
            // repeatUntilOption so this branch recomposes with the new selected date.
            DateSelector(
                startTimeInMillis = startTime,
                selected = date,
                onSelected = {
                    val option = RepeatOption.OnSpecificDate(
                        onSpecificDate = it
                    )
                    recurrenceUiData.value.repeatOption = option
                    repeatUntilOption.value = option
                },
            )
        }
        else -> {

        }
    }
}

/**
 * Renders the screen in the app theme with a default RecurrenceUiModel and callbacks that do
 * nothing.
 */
@PreviewThemes
@Composable
fun EditRecurrenceScreenPreview() {
    ExpressTheme {
        EditRecurrenceLayout(onBack = {}, onBook = { recurrenceUiData: RecurrenceUiModel -> }, RecurrenceUiModel())
    }
}
