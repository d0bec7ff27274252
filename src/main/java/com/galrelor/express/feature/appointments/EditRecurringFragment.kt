/*
 * Shows the recurrence editor as a Compose screen inside a bottom sheet dialog sized to the full
 * display height. onCreateView hosts the composable in a ComposeView and passes it a lambda that
 * dismisses the sheet. onStart then resizes the dialog through the setHeight extension.
 * newInstance attaches an empty arguments bundle.
 */
package com.galrelor.express.feature.appointments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Px
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galrelor.express.feature.appointments.compose.EditRecurrenceLayout
import com.galrelor.express.ui.compose.theme.ExpressTheme
import com.galrelor.express.util.setHeight

/**
 * Bottom sheet that shows the edit recurrence layout.
 */
class EditRecurringFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ExpressTheme {
                    EditRecurrenceLayout(Modifier.fillMaxSize()) { dismiss() }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the dialog exists by then. heightPixels is the display
        // height in pixels, so the sheet opens and peeks at full height.
        @Px val deviceHeight = resources.displayMetrics.heightPixels
        (dialog as BottomSheetDialog?)?.setHeight(deviceHeight)
    }

    companion object {
        @JvmStatic
        fun newInstance(): EditRecurringFragment {
            val args = Bundle()

            val fragment = EditRecurringFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
