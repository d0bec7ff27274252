/*
 * Hosts OtherAppointmentsFragment for a single Appointment that arrives as a serializable intent
 * extra. newIntent builds the launching intent. onCreate reads the appointment and hands it to the
 * fragment's factory.
 */
package com.galrelor.express.feature.schedule.appointments.other

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.galrelor.express.R
import com.galrelor.express.ui.activities.BaseActivity
import com.galrelor.mbbizsdk.models.soap.Appointment

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

@FlowPreview
@ExperimentalCoroutinesApi
class OtherAppointmentsActivity : BaseActivity() {

    @Suppress("SpellCheckingInspection")
    companion object {
        const val ARGS_APPOINTMENT = "APPOINTMENT"

        @JvmStatic
        fun newIntent(context: Context, appointment: Appointment): Intent {
            return Intent(context, OtherAppointmentsActivity::class.java).apply {
                putExtra(ARGS_APPOINTMENT, appointment)
            }
        }
    }

    /**
     * Resolved on first access, which is inside onCreate. A missing extra or one of another type
     * throws IllegalArgumentException with the message, since requireNotNull(null) always fails.
     */
    private val appointment: Appointment by lazy {
        intent.extras?.getSerializable(ARGS_APPOINTMENT) as? Appointment ?: requireNotNull(null) {
            "Missing argument: $ARGS_APPOINTMENT"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_other_appointments)

        val fragmentTag = OtherAppointmentsFragment::class.java.simpleName
        // After recreation the framework restores the fragment under this tag, so adding only when
        // it is absent avoids stacking a second copy.
        if (supportFragmentManager.findFragmentByTag(fragmentTag) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.content, OtherAppointmentsFragment.create(appointment), fragmentTag)
                .commit()
        }
    }
}
