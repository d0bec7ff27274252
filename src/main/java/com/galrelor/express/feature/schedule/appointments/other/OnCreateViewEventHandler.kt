/*
 * Turns one-off UI events from OtherAppointmentsViewModel into actions on
 * OtherAppointmentsFragment. Server errors and completed appointments get short toasts, inactive
 * appointments and edit requests call back into the fragment, and a completed flow triggers a back
 * press.
 */
package com.galrelor.express.feature.schedule.appointments.other

import android.widget.Toast
import com.galrelor.express.R
import com.galrelor.express.arch.components.Event
import com.galrelor.express.feature.schedule.appointments.other.OtherAppointmentsViewModel.UiEvent

internal class OnCreateViewEventHandler(
    private val fragment: OtherAppointmentsFragment
) : (Event<OtherAppointmentsViewModel.UiEvent>) -> Unit {
    override fun invoke(p1: Event<OtherAppointmentsViewModel.UiEvent>) {
        // A null result from getContentIfNotHandled ends the call without showing or launching
        // anything.
        val event = p1.getContentIfNotHandled() ?: return
        // requireContext and requireActivity throw IllegalStateException if the fragment is not
        // attached when an event arrives.
        when (event) {
            is UiEvent.Error -> Toast.makeText(
                fragment.requireContext(),
                R.string.server_error_dialog_message,
                Toast.LENGTH_SHORT
            )
                .show()
            is UiEvent.Uneditable.InactiveAppointment -> fragment.unableToEditAppointment()
            is UiEvent.Uneditable.CompletedAppointment -> Toast.makeText(
                fragment.requireContext(),
                R.string.appointment_complete_error,
                Toast.LENGTH_SHORT
            )
                .show()
            is UiEvent.EditAppointment -> fragment.launchEditAppointment(event.appointment)
            is UiEvent.Complete -> fragment.requireActivity().onBackPressed()
        }
    }
}
