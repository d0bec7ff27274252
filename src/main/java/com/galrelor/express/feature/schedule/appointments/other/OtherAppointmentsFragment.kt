/*
 * Shows an appointment together with the client's other appointments that day. onCreateView builds
 * the toolbar and list, then observes the view model's state and events through handler objects
 * built with this fragment, and loads only when no data is held yet. onStateReceived maps each
 * State to a presentation and sets the binding's loading flag and data. Editing parks the
 * appointment in a static slot and starts the booking activity for a result; an OK result carrying
 * an Appointment goes back to the view model.
 */
package com.galrelor.express.feature.schedule.appointments.other

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorrenor.express.util.setTitleText
import com.galrelor.express.R
import com.galrelor.express.arch.State
import com.galrelor.express.arch.events.ui.MaterialDialogEvents
import com.galrelor.express.databinding.FragmentOtherAppointmentsBinding
import com.galrelor.express.feature.schedule.appointments.other.mapper.getOtherAppointmentsTitle
import com.galrelor.express.feature.schedule.appointments.other.mapper.toPresentation
import com.galrelor.express.ui.activities.BookAppointmentSetDetailsActivity
import com.galrelor.express.ui.dialogs.MaterialDialog
import com.galrelor.mbbizsdk.models.soap.Appointment

/**
 * Shows one appointment with the client's other appointments that day. Tapping an editable card
 * opens it for editing; the edited appointment goes back to the view model.
 */
class OtherAppointmentsFragment : Fragment() {

    companion object {
        const val ARGS_APPOINTMENT = "APPOINTMENT"
        /**
         * Matched in onActivityResult so that only this edit flow's result is handled.
         */
        private const val EDIT_APPOINTMENT_REQUEST_CODE = 1
        /**
         * Passed to the booking activity's intent as the log region.
         */
        private const val LOG_REGION = "other-appointments"

        @JvmStatic
        fun create(appointment: Appointment): OtherAppointmentsFragment = OtherAppointmentsFragment().apply {
            // Read back with getSerializable, so the appointment travels as a Serializable.
            arguments = bundleOf(ARGS_APPOINTMENT to appointment)
        }
    }

    private val viewModel: OtherAppointmentsViewModel by viewModels()

    private val appointment: Appointment by lazy {
        // The safe cast makes a value of the wrong type throw the same missing-argument error as a
        // null one.
        arguments?.getSerializable(ARGS_APPOINTMENT) as? Appointment
            ?: throw IllegalArgumentException("Missing argument: $ARGS_APPOINTMENT")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is a local value, so the state handler and onStateReceived receive it as a
        // parameter.
        val binding = FragmentOtherAppointmentsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.appToolbar.appToolbar.setTitleText(getOtherAppointmentsTitle(appointment, requireContext())) {
            requireActivity().finish()
        }
        binding.otherAppointmentsList.layoutManager = LinearLayoutManager(requireContext())
        binding.otherAppointmentsList.adapter = OtherAppointmentDetailsAdapter()

        viewModel.state.observe(viewLifecycleOwner, FunctionObserverAdapter(OnCreateViewStateHandler(this, binding)))
        viewModel.events.observe(viewLifecycleOwner, FunctionObserverAdapter(OnCreateViewEventHandler(this)))
        // The view model keeps its loaded data across a configuration change.
        if (viewModel.state.value?.data == null) {
            viewModel.requestOtherAppointments(appointment)
        }
        return binding.root
    }

    internal fun onStateReceived(state: State<OtherAppointmentsViewModel.Data>, binding: FragmentOtherAppointmentsBinding) {
        // The presentation is rebuilt for every state, and the loading flag and data come from the
        // same mapping.
        val presentation = state.toPresentation(requireContext(), UiStateEditAppointmentReference(viewModel))
        binding.showLoading = presentation.isLoading
        binding.viewModel = presentation.data
    }

    internal fun unableToEditAppointment() {
        // The dialog only informs; its single button dismisses it.
        val dialog = MaterialDialog(requireActivity())
        dialog.setTitle(getString(R.string.editing_not_available))
        val message: TextView = AppCompatTextView(requireActivity())
        message.setText(R.string.deactivated_appointment_type_message)
        dialog.addView(message)
        dialog.setPositiveButton(getString(R.string.ok_button_label), MaterialDialogEvents.DismissEvent())
        dialog.show()
    }

    internal fun launchEditAppointment(appointment: Appointment) {
        // BookAppointmentSetDetailsActivity takes the appointment to edit from this slot.
        Appointment.putAppointment(appointment)
        // The request code lets onActivityResult recognise this launch.
        startActivityForResult(
            BookAppointmentSetDetailsActivity.newIntent(
                requireContext(), LOG_REGION, appointment.client, appointment.client.id, null, null
            ),
            EDIT_APPOINTMENT_REQUEST_CODE
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result, or one without an Appointment under "NewAppointment", is ignored.
        if (requestCode == EDIT_APPOINTMENT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            (data?.getSerializableExtra("NewAppointment") as? Appointment)?.let { viewModel.editedAppointment(it) }
        }
    }
}
