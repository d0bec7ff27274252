/*
 * Shows a date as a dropdown-style row under a title and, when tapped, opens the platform
 * DatePickerDialog limited to dates no earlier than startTimeInMillis. The chosen date is written
 * into the row's text and passed to onSelected as epoch milliseconds. The expanded flag drives the
 * arrow rotation and whether the dialog is shown; picking a date or dismissing the dialog clears
 * it.
 */
package com.galrelor.express.feature.appointments.compose

import android.app.DatePickerDialog
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrelor.express.R
import com.galrelor.express.ui.compose.components.TitleText
import com.galrelor.express.util.CalendarUtils
import com.galrelor.express.util.format
import java.util.Calendar

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DateSelector(
    startTimeInMillis: Long,
    selected: Long?,
    onSelected: (Long) -> Unit,
    modifier: Modifier = Modifier
) {

    val expanded = remember { mutableStateOf(false) }
    // With selected null, the row and the dialog's initial date fall back to startTimeInMillis.
    val mCal = CalendarUtils.toCalendar(selected ?: startTimeInMillis)

    // Keyed to nothing, so this text keeps its first value; a later change of selected from the
    // caller does not replace it, only the date listener does.
    val selectedText = remember { mutableStateOf(mCal.format("MMM d, yyyy") ?: "") }

    val context = LocalContext.current

    val mOnDateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
        val cal = Calendar.getInstance()
        // Month is zero-based, as the dialog delivers it; the time of day is left at the current
        // clock time, so the reported millis carry it.
        cal.set(year, month, day)
        selectedText.value = cal.format("MMM d, yyyy") ?: ""
        expanded.value = false
        onSelected(cal.timeInMillis)
    }

    TitleText(stringResource(R.string.select_date).uppercase())
    Spacer(modifier = Modifier.height(8.dp))

    ExposedDropdownMenuBox(expanded = expanded.value, onExpandedChange = { expanded.value = !expanded.value }) {
        Row (
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ){
            Text(selectedText.value, modifier = Modifier.weight(1f))
            Icon(
                imageVector = Icons.Filled.ArrowDropDown,
                contentDescription = stringResource(R.string.drop_down_selection_cont_desc),
                modifier = Modifier.rotate(if (expanded.value) 180f else 360f)
            )
        }

        if(expanded.value) {
            // Remembered inside the if, so the dialog is built when expanded turns true and is
            // dropped once it leaves composition.
            val dialog = remember {
                DatePickerDialog(
                    context,
                    mOnDateSetListener,
                    mCal.get(Calendar.YEAR),
                    mCal.get(Calendar.MONTH),
                    mCal.get(Calendar.DAY_OF_MONTH)
                ).apply {
                    // Dates before startTimeInMillis cannot be picked.
                    datePicker.minDate = startTimeInMillis
                    setOnDismissListener { expanded.value = false }
                }
            }

            dialog.show()
        }

    }

    // The caller's modifier is applied only to this divider.
    Divider(modifier.padding(top = 8.dp))
}
