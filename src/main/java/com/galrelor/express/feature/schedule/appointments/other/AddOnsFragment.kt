/*
 * Lists one appointment's add-ons. create stores the appointment id as an argument. onCreateView
 * sets up the toolbar (its close action finishes the activity) and the list, observes the view
 * model's add-on LiveData through FunctionObserverAdapter, and starts a load only when the view
 * model has none. onError ends the loading state and shows a generic toast.
 */
package com.galrelor.express.feature.schedule.appointments.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorrenor.express.util.setTitleRes
import com.galrelor.express.R
import com.galrelor.express.databinding.FragmentAddOnsBinding

/**
 * Lists the add-on appointments of one appointment, loaded by its id; AddOnListStateObserver
 * moves each load state into the binding.
 */
class AddOnsFragment : Fragment() {

    companion object {
        const val ARGS_APPOINTMENT_ID = "APPOINTMENT_ID"

        @JvmStatic
        fun create(appointmentId: String): AddOnsFragment = AddOnsFragment().apply {
            // The only argument the fragment reads; appointmentId fails without it.
            arguments = bundleOf(ARGS_APPOINTMENT_ID to appointmentId)
        }
    }

    internal lateinit var binding: FragmentAddOnsBinding
    internal val viewModel: AddOnsViewModel by viewModels()

    private val appointmentId by lazy {
        // Evaluated on first read in onCreateView. A missing id throws there, with the key named
        // in the message.
        requireNotNull(arguments?.getString(ARGS_APPOINTMENT_ID)) { "Missing argument: $ARGS_APPOINTMENT_ID" }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddOnsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.appToolbar.appToolbar.setTitleRes(R.string.add_ons) { requireActivity().finish() }
        binding.addOnsList.layoutManager = LinearLayoutManager(requireContext())
        binding.addOnsList.adapter = OtherAppointmentDetailsAdapter()

        viewModel.addOnListLiveData.observe(viewLifecycleOwner, FunctionObserverAdapter(AddOnListStateObserver(this)))
        // The view model keeps its loaded list across a configuration change.
        if (viewModel.addOnList == null) {
            viewModel.requestAddOns(appointmentId)
        }
        return binding.root
    }

    internal fun onError() {
        // Clears the loading flag so the spinner stops before the toast shows.
        binding.showLoading = false
        Toast.makeText(requireContext(), R.string.generic_error_message, Toast.LENGTH_SHORT).show()
    }
}
