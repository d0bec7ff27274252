/*
 * Hosts the appointment-request screen for one appointment that arrives as a serializable intent
 * extra. createIntent packs the appointment, and onCreate unpacks it to fill the container with
 * AppointmentRequestsFragment. That fragment calls back through Contract.launchOtherAppointments
 * to swap in OtherAppointmentsFragment. Both steps re-read the appointment from the extras, and a
 * missing extra shows an error toast.
 */
package com.galrelor.express.feature.schedule.appointments.requests

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import com.galrelor.express.R
import com.galrelor.express.feature.schedule.appointments.other.OtherAppointmentsFragment
import com.galrelor.express.ui.activities.BaseActivity
import com.galrelor.mbbizsdk.models.soap.Appointment

class AppointmentRequestActivity : BaseActivity(), AppointmentRequestsFragment.Contract {

    companion object {
        const val ARGS_APPOINTMENT_RAW = "APPOINTMENT"

        const val ARGS_APPOINTMENT_REQUEST_ID = "APPOINTMENT_REQUEST_ID"
        const val ARGS_CLIENT_RSS_ID = "CLIENT_RSS_ID"

        @JvmStatic
        fun createIntent(context: Context, appointment: Appointment): Intent {
            val intent = Intent(context, AppointmentRequestActivity::class.java)
            intent.putExtra(ARGS_APPOINTMENT_RAW, appointment)

            return intent
        }

        /**
         * Returns null when the extra is absent or is not an Appointment, so callers fall through
         * to their error path.
         */
        private fun getAppointment(data: Bundle) = data.getSerializable(ARGS_APPOINTMENT_RAW) as? Appointment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appointment_requests)

        // The let lambdas are inline, so this return leaves onCreate itself and skips the toast
        // and finish below. Those lines run only when there was no usable appointment.
        intent.extras?.let { getAppointment(it)?.let { appointment ->
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.appointment_requests_fragment_container, AppointmentRequestsFragment.create(
                        appointment.id, appointment.client.rssid
                    )
                )
                .commit()

            return
        } }

        Toast.makeText(this, getString(R.string.server_error_dialog_message), Toast.LENGTH_LONG).show()
        finish()
    }

    override fun launchOtherAppointments() {
        // Unlike onCreate, a failed lookup here only shows the toast and leaves the activity open.
        // The transaction joins the back stack, so Back returns to the requests fragment.
        intent.extras?.let { getAppointment(it)?.let { appointment ->
            supportFragmentManager
                .beginTransaction()
                .addToBackStack(OtherAppointmentsFragment::class.java.simpleName)
                .replace(
                    R.id.appointment_requests_fragment_container,
                    OtherAppointmentsFragment.create(appointment)
                )
                .commit()

            return
        } }

        Toast.makeText(this, getString(R.string.server_error_dialog_message), Toast.LENGTH_LONG).show()
    }
}
