/*
 * Shows a repeat-every dropdown of a none entry plus one to ten week counts, preselecting the
 * option that matches the digits stored in the shared model, and writes each new choice back into
 * that model before calling the callback.
 */
package com.galrelor.express.feature.appointments.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.galrelor.express.R
import java.util.Locale

@Composable
fun RepeatEvery(
    recurrenceUiData: MutableState<RecurrenceUiModel>,
    onSelected: (String) -> Unit
) {
    val weeks = stringResource(id = R.string.weeks)
    val week = stringResource(id = R.string.week)
    // Eleven entries, so index n reads as n weeks: count 1 gives "1 " plus the singular string,
    // count 3 gives "3 " plus the plural.
    val repeatOptionList = mutableListOf(
        stringResource(id = R.string.none),
        *(1..10).map { count -> "$count ${if (count > 1) weeks else week}" }
            .toTypedArray()
    )


    val repeatEvery = recurrenceUiData.value.repeatEvery
    // Only digits are kept, so stored text such as "3 weeks" yields "3".
    val repeatEveryResult = repeatEvery.filter { it.isDigit() }


    // Index into the option list; 0 selects the "none" entry
    val repeatEveryNumber =
        repeatEveryResult.toIntOrNull()?.let { if (it > 0) it else null } ?: 0

    val label = stringResource(id = R.string.repeat_every).uppercase(Locale.ROOT)


    DropDownTitleRepeatingOptions(label, repeatEveryNumber, repeatOptionList) {
        // Writes into the held model object rather than replacing the state's value.
        recurrenceUiData.value.repeatEvery = it
        onSelected(it)
    }
}
