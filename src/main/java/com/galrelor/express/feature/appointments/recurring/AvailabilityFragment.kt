/*
 * Shows a bottom sheet whose Compose content is driven by a view model shared with the host
 * activity. onCreateView calls logConflictView and builds the Compose tree, and onStart sizes the
 * sheet once its dialog exists. Going back dismisses the sheet, while a booking sends the
 * timed-out flag to the host through the fragment result API.
 */
package com.galrelor.express.feature.appointments.recurring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorrenor.express.util.BottomSheetHeightHelper
import com.galrelor.express.feature.appointments.compose.AvailabilityLayout
import com.galrelor.express.ui.compose.theme.ExpressTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AvailabilityFragment : BottomSheetDialogFragment() {
    /**
     * activityViewModels scopes this instance to the host activity, so its state is shared with
     * that activity's other fragments and outlives this sheet.
     */
    internal val recurringViewModel: RecurringViewModel by activityViewModels()

    companion object {
        @JvmStatic
        fun newInstance(): AvailabilityFragment {
            return AvailabilityFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        recurringViewModel.logConflictView()

        val composeView = ComposeView(requireContext()).apply {
            setContent {
                ExpressTheme {
                    AvailabilityLayout(
                        viewModel = recurringViewModel,
                        onBack = { dismiss() },
                        onBooked = { timedOut -> onBooked(timedOut) },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }

        return composeView
    }

    override fun onStart() {
        super.onStart()

        // heightPixels is the full display height, used as the sheet's target height.
        val height = resources.displayMetrics.heightPixels
        val dialog = getDialog()

        // The cast assumes the dialog is a BottomSheetDialog, which is what
        // BottomSheetDialogFragment creates.
        if (dialog != null) {
            BottomSheetHeightHelper.setHeight(dialog as BottomSheetDialog, height)
        }
    }

    /**
     * Listeners registered under "recurring_booked_key" read the flag from
     * "book_recurring_timedout".
     */
    fun onBooked(hasTimedOut: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("book_recurring_timedout", hasTimedOut)
        setFragmentResult("recurring_booked_key", bundle)
    }
}
