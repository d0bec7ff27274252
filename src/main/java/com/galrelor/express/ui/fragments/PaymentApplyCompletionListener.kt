/*
 * Handles the result of applying a payment for the appointment detail fragment. A true result
 * animates the change, marks the appointment changed and reloads it. A false result or an error
 * shows the same message.
 */
package com.galrelor.express.ui.fragments

import android.widget.Toast
import com.galrelor.express.R
import com.galrelor.express.ui.interfaces.CompletionListener

internal class PaymentApplyCompletionListener(private val fragment: AppointmentDetailsFragment) :
        CompletionListener<Boolean?> {
    override fun onSuccess(data: Boolean?) {
        // A null result throws here rather than taking the error branch.
        if (data!!) {
            fragment.animateApplyPayment()
            fragment.viewModel.appointmentChanged = true
            val appointment = fragment.viewModel.appointment
            // Reloads only when an appointment is loaded, using its id and the client's rssid.
            if (appointment != null) {
                fragment.viewModel.requestAppointment(appointment.id, appointment.client.rssid)
            }

            // The toast needs a context, so it is skipped when the fragment has none.
            if (fragment.context != null) {
                Toast.makeText(fragment.context, R.string.payment_applied, Toast.LENGTH_LONG).show()
            }

        } else {
            fragment.onError(R.string.payment_error_applying)
        }
    }

    override fun onError(error: Throwable) {
        fragment.onError(R.string.payment_error_applying)
    }
}
