/*
 * Shows one appointment request and lets the user approve or deny it, with a booking resource
 * picked from a spinner. The request id and client id come from the arguments bundle built by
 * create; the request is loaded once the view exists, and the view model is told to resume on
 * every onResume. Each state is mapped into a presentation model whose callbacks lead back into
 * the view model, the contract or activity launches, and is then pushed into the data binding.
 * One-shot events become toasts or close the host activity, and a second view model supplies a
 * site URL that is opened or reported as an error.
 */
package com.galrelor.express.feature.schedule.appointments.requests

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.lorrenor.express.util.setTitleRes
import com.galrelor.express.R
import com.galrelor.express.arch.State
import com.galrelor.express.arch.components.Event
import com.galrelor.express.databinding.FragmentAppointmentRequestBinding
import com.galrelor.express.feature.schedule.appointments.ClientRowUi
import com.galrelor.express.feature.schedule.appointments.requests.domain.exception.MissingBookingResourceException
import com.galrelor.express.feature.schedule.appointments.requests.presentation.AppointmentRequestUi
import com.galrelor.express.feature.schedule.appointments.requests.presentation.mapper.toPresentation
import com.galrelor.express.ui.activities.AddFormulaNoteActivity
import com.galrelor.express.ui.activities.ViewFormulaNotesActivity
import com.galrelor.express.ui.adapters.ResourcesAdapter
import com.galrelor.express.ui.fragments.ContractFragment
import com.galrelor.express.ui.mymindbody.openMyLorrenor
import com.galrelor.express.ui.mymindbody.MyLorrenorSiteViewModel
import com.galrelor.mbbizsdk.models.soap.Client

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AppointmentRequestsFragment : ContractFragment<AppointmentRequestsFragment.Contract>() {
    val viewModel: AppointmentRequestsViewModel by viewModels()
    private val myLorrenorViewModel: MyLorrenorSiteViewModel by viewModels()

    /**
     * Resolved on first access, which happens in onViewCreated, so a fragment built without create
     * fails there with IllegalArgumentException rather than at construction.
     */
    val id: String by lazy {
        requireArguments().getString(APPOINTMENT_REQUEST_ID)
            ?: throw IllegalArgumentException("Missing argument: $APPOINTMENT_REQUEST_ID")
    }
    val clientRssId: String by lazy {
        requireArguments().getString(CLIENT_RSS_ID)
            ?: throw IllegalArgumentException("Missing argument: $CLIENT_RSS_ID")
    }

    /**
     * Passes the photo view from the client row and a fixed source tag along with the client.
     */
    private fun launchClientProfile(client: Client, binding: FragmentAppointmentRequestBinding) = ClientRowUi.provideOpenClientProfile(
        requireActivity(),
        binding.viewClientRow.viewClientPhoto,
        client,
        "appointment-request-detail"
    )

    /**
     * Opens the add screen when the request has no formula notes and the list screen otherwise;
     * both get the request id as the appointment id and the client id from the arguments.
     */
    private fun launchFormulaNotes(state: AppointmentRequestUi) {
        val intent =
            if (!state.hasFormulaNotes)
                Intent(activity, AddFormulaNoteActivity::class.java)
            else
                Intent(activity, ViewFormulaNotesActivity::class.java)

        with(intent) {
            putExtra("appointment_id_extra", state.id)
            putExtra("client_id_extra", clientRssId)
            startActivity(this)
        }
    }

    /**
     * The early return on hasBeenHandled means the non-null assertion below is only reached for an
     * event not yet consumed.
     */
    private fun onEventReceived(event: Event<AppointmentRequestsViewModel.UiEvent>) {
        if (event.hasBeenHandled) return

        when (val content = event.getContentIfNotHandled()!!) {
            is AppointmentRequestsViewModel.UiEvent.NoResourceSelected ->
                Toast.makeText(requireContext(), R.string.no_resource_selected, Toast.LENGTH_SHORT)
                    .show()
            is AppointmentRequestsViewModel.UiEvent.Error ->
                Toast.makeText(
                    requireContext(),
                    R.string.server_error_dialog_message,
                    Toast.LENGTH_LONG
                )
                    .show()
            is AppointmentRequestsViewModel.UiEvent.NoResourcesAvailable ->
                Toast.makeText(
                    requireContext(),
                    R.string.no_resources_available,
                    Toast.LENGTH_LONG
                ).show()
            is AppointmentRequestsViewModel.UiEvent.Complete -> {
                // Complete ends the whole host activity with RESULT_OK, not just this fragment.
                with(requireActivity()) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    private fun onStateReceived(
        state: State<AppointmentRequestsViewModel.Data>,
        binding: FragmentAppointmentRequestBinding
    ) {
        // The openMyLorrenor callback only starts a fetch; the URL arrives later through the flow
        // collected in onViewCreated.
        val presentationState = state.toPresentation(
            context = requireContext(),
            isResourceRequired = viewModel.isResourceRequired,
            onClientRowClicked = { client -> launchClientProfile(client, binding) },
            formulaNotedClicked = ::launchFormulaNotes,
            onApproved = viewModel::approve,
            onDenied = viewModel::deny,
            openMyLorrenor = { myLorrenorViewModel.fetchMyLorrenorSiteUrl() },
            openOtherAppointments = contract::launchOtherAppointments
        )
        // Runs for every state, before the data check, so the red error color is reset to the
        // normal color once the state is no longer that error.
        renderResourceTextColor(presentationState, binding)

        // When data is null the binding keeps its previous view model, but the loading flag below
        // is still updated.
        presentationState.data?.let { data ->
            renderResourceSpinner(data, binding)
            binding.viewModel = data
        }

        binding.showLoading = presentationState.isLoading
        // Applies the binding changes now instead of on the next frame.
        binding.executePendingBindings()
    }

    private fun renderResourceSpinner(
        data: AppointmentRequestUi,
        binding: FragmentAppointmentRequestBinding
    ) = with(binding.spinnerResource) {
        // The spinner is set up only on the first state with data; later states do not replace the
        // adapter, and the listener keeps the resource list captured from that first state.
        if (adapter == null) {
            adapter = ResourcesAdapter(requireContext(), data.availableResources)
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    viewModel.resourceSelected(data.availableResources[position].id)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    /* Do nothing */
                }

            }

            // Example: resources [A, B, C] with B selected gives index 1; a selected id that is
            // missing or null gives -1, which falls back to 0.
            val index = data.availableResources
                .indexOfFirst { it.id == data.selectedResourceId }
                .takeIf { it > -1  } ?: 0

            // The listener is already attached, so the selection the spinner reports is forwarded
            // to the view model.
            setSelection(index)
        }
    }

    private fun renderResourceTextColor(
        state: State<AppointmentRequestUi>,
        binding: FragmentAppointmentRequestBinding
    ) {
        // Only a MissingBookingResourceException turns the resource label red; any other error
        // keeps the normal color.
        val resourceTextColor =
            if (state is State.Error &&
                state.error is MissingBookingResourceException)
                ContextCompat.getColor(binding.textResources.context, R.color.red)
            else
                ContextCompat.getColor(binding.textResources.context, R.color.colorOnSurface)
        binding.textResources.setTextColor(resourceTextColor)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = FragmentAppointmentRequestBinding.inflate(inflater, container, false)
        binding.appToolbar.appToolbar.apply {
            setTitleRes(R.string.appointment_request) { requireActivity().finish() }
        }

        // Asserts that the view model never emits a null state.
        viewModel.state.observe(viewLifecycleOwner) { state -> onStateReceived(state!!, binding) }
        viewModel.events.observe(viewLifecycleOwner, ::onEventReceived)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including after the formula note or profile
        // screens started here are closed.
        viewModel.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is created, so a recreated view loads the request again.
        viewModel.requestAppointmentRequest(id, clientRssId)
        // Collected only while the view is at least STARTED; a null or empty URL shows a generic
        // error toast instead of opening anything.
        myLorrenorViewModel.myLorrenorSiteUrl
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { url ->
                if (url.isNullOrEmpty()) {
                    Toast.makeText(
                        requireContext(),
                        R.string.generic_error_message,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    requireContext().openMyLorrenor(url)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Lets the host handle showing the client's other appointments, which the presentation model
     * calls through contract.
     */
    interface Contract {
        fun launchOtherAppointments()
    }

    companion object {
        private const val APPOINTMENT_REQUEST_ID = "APPOINTMENT_REQUEST_ID"
        private const val CLIENT_RSS_ID = "CLIENT_RSS_ID"

        /**
         * The argument keys are private, so this is the only way to supply the two ids the lazy
         * properties read.
         */
        @JvmStatic
        fun create(id: String, clientRssId: String): Fragment =
            AppointmentRequestsFragment().apply {
                arguments = bundleOf(
                    APPOINTMENT_REQUEST_ID to id,
                    CLIENT_RSS_ID to clientRssId
                )
            }
    }
}
