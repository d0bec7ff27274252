/*
 * Shows a Compose recurrence editor inside a bottom sheet dialog, seeded from the arguments Bundle
 * that newInstance writes. onCreateView reads the start time, repeat interval text, repeat days
 * and repeat option back out, fills defaults for any that are absent, and passes the resulting
 * RecurrenceUiModel to EditRecurrenceLayout. When the user books, the activity-scoped
 * RecurringViewModel validates the edited model. A valid model goes to the listener and the sheet
 * closes; an invalid one only raises a toast. onStart sizes the sheet from the display height.
 */
package com.galrelor.express.feature.appointments.recurring

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorrenor.express.util.BottomSheetHeightHelper
import com.galrelor.express.R
import com.galrelor.express.feature.appointments.compose.EditRecurrenceLayout
import com.galrelor.express.feature.appointments.compose.RecurrenceUiModel
import com.galrelor.express.feature.appointments.compose.RepeatOption
import com.galrelor.express.ui.compose.theme.ExpressTheme
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

private const val START_TIME_IN_MILLIS = "startTimeInMillis"
private const val REPEAT_EVERY = "repeatEvery"
private const val REPEAT_ON = "repeatOn"
private const val REPEAT_OPTION = "repeatOption"

@AndroidEntryPoint
class EditRecurringFragment : Hilt_EditRecurringFragment() {

    /**
     * Scoped to the host activity, so the fragment shares this instance with the activity and its
     * other fragments.
     */
    private val recurringViewModel: RecurringViewModel by activityViewModels()

    /**
     * Set by the caller after creation. If it is still null when a valid recurrence is booked, the
     * edit is dropped, but the sheet still closes.
     */
    var listener: EditRecurringListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        recurringViewModel.logEditRecurrenceView()

        // Falls back to the localized "none" string, and to an empty string only when there is no
        // context.
        val repeatEvery = arguments?.getString(REPEAT_EVERY) ?: context?.getString(R.string.none) ?: ""

        val repeatOn = arguments?.getStringArrayList(REPEAT_ON) ?: mutableListOf()
        val repeatOption = arguments?.run {
            // API 33 adds a type-safe getParcelable. Older releases use the untyped call plus a
            // safe cast, which yields null for a missing or mismatched value.
            if (Build.VERSION.SDK_INT >= 33)
                getParcelable(REPEAT_OPTION,RepeatOption::class.java)
            else @Suppress("DEPRECATION") getParcelable<Parcelable>(REPEAT_OPTION) as? RepeatOption
        }
        // A missing key and a missing Bundle both fall back to the current time, so the editor
        // always has a start instant.
        val startTimeInMillis = arguments?.getLong(START_TIME_IN_MILLIS, Calendar.getInstance().timeInMillis) ?: Calendar.getInstance().timeInMillis

        val currentRecurrence = RecurrenceUiModel(
            startTimeInMillis = startTimeInMillis,
            repeatEvery = repeatEvery,
            repeatOn = repeatOn,
            repeatOption = repeatOption ?: RepeatOption.YearEnd()
        )

        val composeView = ComposeView(requireContext())
        composeView.setContent {
            ExpressTheme {
                EditRecurrenceLayout(
                    onBack = {
                        dismiss()
                    },
                    onBook = { recurrenceUiModel ->
                        if (recurringViewModel.isRecurrenceValid(recurrenceUiModel)) {
                            listener?.onRecurringEdited(recurrenceUiModel)
                            dismiss()
                        }
                        else {
                            // The sheet stays open, so the user can correct the recurrence and
                            // book again.
                            Toast.makeText(composeView.context, composeView.context.getString(R.string.validation_failure), Toast.LENGTH_SHORT).show()
                        }
                    },
                    model = currentRecurrence,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }

        return composeView
    }

    override fun onStart() {
        super.onStart()
        val deviceHeight = resources.displayMetrics.heightPixels
        // A nullable cast, so a fragment without a dialog skips the height adjustment instead of
        // failing.
        val bottomSheetDialog = dialog as BottomSheetDialog?
        bottomSheetDialog?.let { BottomSheetHeightHelper.setHeight(it, deviceHeight) }
    }

    companion object {
        @JvmStatic
        fun newInstance(startDateCalendar: Calendar, currentRecurrence: RecurrenceUiModel?): EditRecurringFragment {
            val args = Bundle().apply {
                putLong(START_TIME_IN_MILLIS, startDateCalendar.timeInMillis)
                // With a null recurrence, only the start time is stored, and onCreateView supplies
                // the other defaults.
                currentRecurrence?.let {
                    putString(REPEAT_EVERY, it.repeatEvery)
                    // putStringArrayList needs an ArrayList, so the repeat-on list is copied into
                    // one.
                    putStringArrayList(REPEAT_ON, ArrayList(it.repeatOn))
                    putParcelable(REPEAT_OPTION, it.repeatOption)
                }
            }

            return EditRecurringFragment().apply {
                arguments = args
            }
        }
    }
}
