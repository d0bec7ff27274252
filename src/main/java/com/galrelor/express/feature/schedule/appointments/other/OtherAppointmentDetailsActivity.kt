/*
 * Hosts one of two appointment detail fragments, chosen by the view type in the launch intent.
 * newIntent stores the appointment and the view type as serializable extras. onCreate reads them
 * back through lazy properties, builds the matching fragment and adds it under a tag taken from
 * that fragment class's simple name.
 */
package com.galrelor.express.feature.schedule.appointments.other

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.galrelor.express.R
import com.galrelor.express.ui.activities.BaseActivity
import com.galrelor.mbbizsdk.models.soap.Appointment

class OtherAppointmentDetailsActivity : BaseActivity() {

    companion object {
        const val ARGS_APPOINTMENT = "APPOINTMENT"
        const val ARGS_VIEW_TYPE = "VIEW_TYPE"
        @JvmStatic
        fun newIntent(context: Context, appointment: Appointment, viewType: OtherDetailsType): Intent =
                Intent(context, OtherAppointmentDetailsActivity::class.java)
                        .putExtra(ARGS_APPOINTMENT, appointment)
                        .putExtra(ARGS_VIEW_TYPE, viewType)
    }

    /**
     * Read on first access; a missing extra, or one that is not an Appointment, throws
     * IllegalArgumentException. Only the two matching view-type branches read it, so the else path
     * never runs this check.
     */
    private val appointment by lazy {
        val appointment = intent.extras?.getSerializable(ARGS_APPOINTMENT) as? Appointment
        appointment ?: throw IllegalArgumentException("Missing argument: $ARGS_APPOINTMENT")
    }

    private val viewType by lazy {
        val viewType = intent.extras?.getSerializable(ARGS_VIEW_TYPE) as? OtherDetailsType
        viewType ?: throw IllegalArgumentException("Missing argument: $ARGS_VIEW_TYPE")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_other_appointment_details)

        val fragmentTag: String?
        var fragmentClass: Fragment? = null
        // Example: ADD_ONS gives the tag "AddOnsFragment" and a fragment built from
        // appointment.id, while OTHER_APPOINTMENTS_TODAY passes the whole appointment instead.
        when (viewType) {
            OtherDetailsType.ADD_ONS -> {
                fragmentTag = AddOnsFragment::class.java.simpleName
                fragmentClass = AddOnsFragment.create(appointment.id)
            }
            OtherDetailsType.OTHER_APPOINTMENTS_TODAY -> {
                fragmentTag = OtherAppointmentsFragment::class.java.simpleName
                fragmentClass = OtherAppointmentsFragment.create(appointment)
            }
            else -> {
                fragmentTag = null
            }
        }
        // A fragment is added only when a type matched and none with this tag is already present.
        // When no type matched, it shows the generic error and closes the activity.
        if (supportFragmentManager.findFragmentByTag(fragmentTag) == null && fragmentClass != null) {
            // After recreation the fragment manager already holds the tagged fragment, so the
            // newly built one is not added a second time.
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.content, fragmentClass, fragmentTag)
                    .commit()
        } else if (fragmentClass == null) {
            Toast.makeText(this, getString(R.string.generic_error_message), Toast.LENGTH_SHORT).show()
            finish()
        }
    }
}
