/*
 * Shows a dropdown of occurrence counts from 1 to 52. It keeps the shared recurrence model's
 * repeat option matched to the shown choice, writing it during composition and again on each
 * selection.
 */
package com.galrelor.express.feature.appointments.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.galrelor.express.R

@Composable
fun NoOfOccurrencesSelector(recurrenceUiData: MutableState<RecurrenceUiModel>) {
    val times = stringResource(R.string.times)
    // Entry i reads as count i+1, so index 0 is "1 times" and index 51 is "52 times".
    val noOfOccurrencesStringList = mutableListOf<String>().apply {
        add("1 $times")
        addAll((2..52).map { "$it $times" })
    }

    // Only digits are kept, so "12 times" gives 12 and selects index 11. A non-count option, empty
    // text or zero falls back to index 0.
    val selectedOccurrencesIndex = recurrenceUiData.value.repeatOption?.let { repeatOption ->
        val occurrenceString =
            (repeatOption as? RepeatOption.NoOfOccurrences)?.noOfOccurrences ?: ""
        val numOfOccurrences = occurrenceString.filter {
            it.isDigit()
        }.toIntOrNull()
        if (numOfOccurrences != null && numOfOccurrences > 0) (numOfOccurrences - 1) else 0
    } ?: 0
    // This write replaces any other or missing repeat option with the matching list entry, so an
    // unparsable value becomes the first entry.
    recurrenceUiData.value.repeatOption =
        RepeatOption.NoOfOccurrences(noOfOccurrencesStringList[selectedOccurrencesIndex])

    DropDownTitleRepeatingOptions(
        stringResource(R.string.select_no_of_occurrence).uppercase(),
        selectedOccurrencesIndex,
        noOfOccurrencesStringList,
        { repeatOption ->
            recurrenceUiData.value.repeatOption = RepeatOption.NoOfOccurrences(repeatOption)
        }
    )
}
