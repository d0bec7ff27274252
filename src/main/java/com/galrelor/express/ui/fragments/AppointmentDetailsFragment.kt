/*
 * Shows one appointment held by an activity-scoped AppointmentDetailsViewModel and lets staff
 * confirm, check in, apply payment to and check out that appointment. When the appointment
 * LiveData reaches a loaded state, onAppointmentCompleted redraws every section through
 * updateViews and then starts separate requests for the client, a payable client service, the
 * progress note, resources, formula notes, the IxreZa form count and other appointments that day.
 * Each callback stores its result on the view model or the appointment and then redraws only the
 * section it affects. Confirm, arrive and complete calls report back through the repository
 * listener methods this class implements; these flip the local appointment flags, set
 * appointmentChanged and repaint the status header. Host navigation and the loading indicator go
 * through the Contract callbacks, and all view access goes through the nullable binding, so
 * callbacks that arrive after onDestroyView change nothing on screen.
 */
package com.galrelor.express.ui.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.VolleyError
import com.google.common.base.Strings
import com.galrelor.express.R
import com.galrelor.express.arch.events.ui.MaterialDialogEvents
import com.galrelor.express.databinding.FragmentAppointmentDetailNewBinding
import com.galrelor.express.feature.progressnote.ProgressNoteViewModel
import com.galrelor.express.feature.progressnote.api.ProgressNoteNotFoundException
import com.galrelor.express.feature.progressnote.models.ProgressNote
import com.galrelor.express.feature.progressnote.models.ProgressNoteState
import com.galrelor.express.feature.progressnote.models.RequestParams
import com.galrelor.express.feature.progressnote.models.UiState
import com.galrelor.express.feature.schedule.appointments.other.AddOnsLogger
import com.galrelor.express.feature.schedule.appointments.other.mapper.formatDate
import com.galrelor.express.feature.schedule.appointments.other.mapper.formatTime
import com.galrelor.express.ui.adapters.IconTextAdapter
import com.galrelor.express.ui.controllers.UserPhotoController
import com.galrelor.express.ui.dialogs.MaterialDialog
import com.galrelor.express.ui.interfaces.CompletionListener
import com.galrelor.express.ui.misc.DebouncedClickListener
import com.galrelor.express.ui.viewmodels.AppointmentDetailsViewModel
import com.galrelor.express.util.LocationUtilities
import com.galrelor.express.util.Utilities
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.models.soap.Appointment
import com.galrelor.mbbizsdk.models.soap.ClassType
import com.galrelor.mbbizsdk.models.soap.Client
import com.galrelor.mbbizsdk.models.soap.ClientService
import com.galrelor.mbbizsdk.models.soap.FormulaNote
import com.galrelor.mbbizsdk.models.soap.Resource
import com.galrelor.mbbizsdk.repositories.AppointmentRepository
import com.galrelor.mbbizsdk.repositories.ClientRepository
import com.galrelor.mbbizsdk.repositories.ProgramRepository
import com.galrelor.mbbizsdk.repositories.ResourceRepository
import com.galrelor.mbbizsdk.repositories.ScheduleRepository
import com.galrelor.mbbizsdk.repositories.SessionTypeRepository
import com.galrelor.state.ktx.State
import telemetry.breadcrumb.AddOnBookingStatuses
import java.util.Calendar

class AppointmentDetailsFragment :
    ContractFragment<AppointmentDetailsFragment.Contract>(),
    AppointmentRepository.CompleteSingleAppointmentCompletionListener,
    AppointmentRepository.ConfirmAppointmentCompletionListener<Appointment>,
    AppointmentRepository.ArriveAppointmentCompletionListener<Appointment> {

    /**
     * Repositories are created per fragment instance. sessionTypeRepo serves the edit check in
     * onApppointmentInfoClicked, and sessionTypeRepository serves the credit lookup in
     * requestClientService.
     */
    private val clientRepo = ClientRepository()
    private val scheduleRepo = ScheduleRepository()
    private val sessionTypeRepo = SessionTypeRepository()
    private val programRepo = ProgramRepository()
    private val appointmentRepo = AppointmentRepository()
    private val sessionTypeRepository = SessionTypeRepository()
    /**
     * Region tag passed to AddOnsLogger each time add-ons are drawn.
     */
    private val LOG_REGION = "appointment-details"

    /**
     * Number of minutes after the start time at which an appointment without arrival counts as a
     * no-show in updateStatusViews.
     */
    private val noShowExpirationTime = 10
    /**
     * Set in onCreateView from the activity's ViewModelProvider, so it is shared with other
     * fragments of the same activity. Any use before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var progressNoteViewModel: ProgressNoteViewModel
    /**
     * Non-null only between onCreateView and onDestroyView. Every view method reads it through ?.,
     * so network callbacks that finish after the view is gone leave the UI alone.
     */
    private var binding: FragmentAppointmentDetailNewBinding? = null
    /**
     * Activity-scoped state holding the appointment, the chosen client service, formula notes, the
     * form count and the appointmentChanged flag. It is assigned in onCreateView before any
     * listener or observer can read it.
     */
    lateinit var viewModel: AppointmentDetailsViewModel

    /**
     * Callbacks the host supplies for navigation, the shared loading indicator, reconciliation and
     * check-in logging. This class calls them only through contract?., so they are skipped while
     * no contract is attached.
     */
    interface Contract {
        fun launchAddOns()
        fun launchClientProfile(view: View?)
        fun launchFormulaNotes()
        fun launchOtherAppointments()
        fun launchIxreZa()
        /**
         * progressNote is passed only once a note has loaded, from updateProgressNoteView.
         * onProgressNotesClicked omits it, so it keeps its default of null.
         */
        fun launchProgressNotes(progressNote: ProgressNote? = null, appointmentId: String? = null, studioId: String? = null, clientId: String?)
        fun launchEditAppointment()
        fun loading(isLoading: Boolean)
        /**
         * Called when an unpaid appointment has no usable client service, or when completion
         * returns server messages.
         */
        fun startReconcile(appointment: Appointment?)
        /**
         * Receives a status string from AddOnBookingStatuses: check-in requested before the arrive
         * call, and check-in succeeded after it.
         */
        fun logAppointmentCheckIn(status: String?)
    }

    //region Animation Methods

    internal fun animateApplyPayment() {
        // Fades the apply-payment button from opaque to transparent over 300 ms and sets it to
        // GONE when the fade ends. If the button is not VISIBLE, neither branch matches and
        // nothing happens. It is called after a payment is applied, and from updatePaymentViews
        // whenever the appointment is paid.
        binding?.run {
            when {
                checkoutButton.visibility == View.VISIBLE && applyPaymentButton.visibility == View.VISIBLE -> {
                    val fadeOut = AlphaAnimation(1f, 0f)
                    fadeOut.duration = 300
                    fadeOut.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {}

                        override fun onAnimationEnd(animation: Animation?) {
                            applyPaymentButton.visibility = View.GONE
                        }

                        override fun onAnimationRepeat(animation: Animation?) {}
                    })
                    applyPaymentButton.startAnimation(fadeOut)
                }
                applyPaymentButton.visibility == View.VISIBLE -> {
                    val fadeOut = AlphaAnimation(1f, 0f)
                    fadeOut.duration = 300
                    fadeOut.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {}

                        override fun onAnimationEnd(animation: Animation?) {
                            applyPaymentButton.visibility = View.GONE
                        }

                        override fun onAnimationRepeat(animation: Animation?) {}
                    })
                    applyPaymentButton.startAnimation(fadeOut)
                }
            }
        }
    }

    private fun animateCheckout() {
        // One 300 ms fade is started on whichever of the two buttons is VISIBLE. Its end callback
        // hides both buttons, so after checkout neither checkout nor apply-payment can be tapped
        // again.
        binding?.run {
            val fadeOut = AlphaAnimation(1f, 0f)
            fadeOut.duration = 300
            fadeOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    checkoutButton.visibility = View.GONE
                    applyPaymentButton.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            if (checkoutButton.visibility == View.VISIBLE) {
                checkoutButton.startAnimation(fadeOut)
            }

            if (applyPaymentButton.visibility == View.VISIBLE) {
                applyPaymentButton.startAnimation(fadeOut)
            }
        }
    }

    /**
     * Animation that changes a view's width while moving its left edge by the same amount, so the
     * right edge stays in place. For initialWidth 100, finalWidth 200 and left 40, at
     * interpolatedTime 0.5 the width is 150 and left becomes 40 - 50 = -10, which keeps the right
     * edge at 140.
     */
    inner class TranslationScale(
        private val view: View,
        private val initialWidth: Int,
        private val finalWidth: Int,
        private val left: Int
    ) : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            val width = (initialWidth + (finalWidth - initialWidth) * interpolatedTime).toInt()
            // Changing layoutParams alone does not re-measure the view, so requestLayout is called
            // to make the new width take effect.
            view.layoutParams.width = width
            view.left = left - (width - initialWidth)
            view.requestLayout()
        }

        override fun initialize(
            width: Int,
            height: Int,
            parentWidth: Int,
            parentHeight: Int
        ) {
            super.initialize(width, height, parentWidth, parentHeight)
        }

        /**
         * Declares to the Animation framework that this animation alters the view's bounds and not
         * only how it is drawn.
         */
        override fun willChangeBounds(): Boolean {
            return true
        }
    }

    //endregion

    private fun arrive() {
        // Runs when the arrived checkbox is tapped. A CheckBox toggles its checked state before
        // the click listener fires, so isChecked is already the requested new state. On success,
        // onArriveAppointmentRequestCompletion handles the result. On a Volley error,
        // onErrorResponse repaints the checkboxes from the unchanged model.
        if (SDKMBOConfigProvider.getInstance().staffPermissions.allowedToModifyAppointments) {
            binding?.run {
                if (arrivedCheckbox.isChecked) {
                    // The request is logged only when checking in, not when the box is being
                    // cleared.
                    contract?.logAppointmentCheckIn(AddOnBookingStatuses.Companion.checkInRequested())
                }
                contract?.loading(true)
                appointmentRepo.arriveAppointment(viewModel.appointment, arrivedCheckbox.isChecked, this@AppointmentDetailsFragment)
            }
        } else {
            onError(R.string.you_are_not_allowed_to_modify_appointments)
        }
    }

    private fun confirm() {
        // Sends the checkbox's already-toggled state as the desired confirmed value.
        // onConfirmAppointmentRequestCompletion then flips the local isConfirmed flag to match.
        if (SDKMBOConfigProvider.getInstance().staffPermissions.allowedToModifyAppointments) {
            binding?.run {
                // Loading is cleared either in the completion callback or in onErrorResponse
                // through onError.
                contract?.loading(true)
                appointmentRepo.confirmAppointment(viewModel.appointment, confirmedCheckbox.isChecked, this@AppointmentDetailsFragment)
            }
        } else {
            onError(R.string.you_are_not_allowed_to_modify_appointments)
        }
    }

    private fun mapAppointmentResources() {
        // Replaces each appointment resource's name with the name of the site resource that has
        // the same id, and leaves a name alone when the site has no match. It then redraws the
        // info card, where the names are joined. The site resource list must be filled first,
        // which requestResources takes care of.
        val appointment = viewModel.appointment
        appointment?.let {
            for (resource in appointment.resources) {
                val fullModelResource =
                    SDKMBOConfigProvider.getInstance().getSite().getResource(resource.id)
                if (fullModelResource != null) {
                    resource.name = fullModelResource.name
                }
            }
            updateAppointmentInfoView()
        }
    }

    private fun onAppointmentCompleted() {
        // Runs whenever appointmentLiveData delivers a loaded, non-null value, including after
        // requestAppointment re-fetches following a payment. Views are drawn first from what is
        // already on the appointment, and each request then refreshes its own section as it
        // returns. The credit lookup is skipped when a paying service is already set, because
        // updatePaymentViews then shows that service instead.
        val appt = viewModel.appointment
        appt?.let {
            updateViews()
            requestClient()
            if (appt.serviceThatPaid == null) {
                requestClientService()
            }
            requestProgressNote()
            requestResources()
            requestClientFormulaNotes()
            requestIxreZa()
            requestOtherAppointmentsToday()
        }
    }

    private fun onApppointmentInfoClicked() {
        // Opens the edit screen only when the appointment is not completed and the local
        // repositories still find both its session type and its program. Otherwise a dialog
        // explains that editing is not available. It is reached only through the info-card
        // listener set in updateAppointmentInfoView.
        val appointment = viewModel.appointment
        appointment?.let {
            if (appointment.isCompleted) {
                Toast.makeText(activity, R.string.appointment_complete_error, Toast.LENGTH_SHORT)
                    .show()
                return
            }
            if (appointment.sessionType != null &&
                sessionTypeRepo.getSessionType(appointment.sessionType!!.id) != null &&
                appointment.program != null &&
                programRepo.getProgram(appointment.program!!.id) != null
            ) {
                contract?.launchEditAppointment()
            } else {
                val dialog = MaterialDialog(activity)
                dialog.setTitle(getString(R.string.editing_not_available))
                val deactiveAppointmentTypeMessage: TextView = AppCompatTextView(requireActivity())
                deactiveAppointmentTypeMessage.setText(R.string.deactivated_appointment_type_message)
                dialog.addView(deactiveAppointmentTypeMessage)
                val okString = getString(R.string.ok_button_label)
                dialog.setPositiveButton(okString, MaterialDialogEvents.DismissEvent())
                dialog.show()
            }
        }
    }

    private fun onCheckOutButtonClicked() {
        // A paid appointment is completed directly. An unpaid one with a usable client service
        // first has that payment applied, and is completed and re-fetched only if the server
        // returns true. With no client service, the loading indicator is cleared and the host
        // starts reconciliation instead. Completion results arrive in
        // onCompleteAppointmentRequestCompletion.
        viewModel.appointment?.let { appointment ->
            contract?.loading(true)
            if (appointment.isPaid) {
                appointmentRepo.completeAppointment(appointment, this)
            } else {
                viewModel.clientService?.let {
                    val appointmentIds = ArrayList<String>().apply { add(appointment.id) }
                    // Inside this listener, onError(R.string...) resolves to the fragment's
                    // onError(Int), because the listener's own onError takes a Throwable. That
                    // call clears loading and shows a toast.
                    appointmentRepo.ApplyPayment(appointmentIds, object : CompletionListener<Boolean> {
                        override fun onSuccess(result: Boolean) {
                            if (result) {
                                animateApplyPayment()
                                viewModel.appointment?.let {
                                    appointmentRepo.completeAppointment(it, this@AppointmentDetailsFragment)
                                    // Requesting the appointment again re-triggers the
                                    // appointmentLiveData observer, which reruns
                                    // onAppointmentCompleted with the server's updated data.
                                    viewModel.requestAppointment(it.id, it.client.rssid)
                                }
                            } else {
                                onError(R.string.payment_error_applying)
                            }
                        }

                        override fun onError(error: Throwable) {
                            onError(R.string.payment_error_applying)
                        }
                    })
                } ?: let {
                    // Reached when viewModel.clientService is null, meaning requestClientService
                    // found no service with enough credits.
                    contract?.loading(false)
                    contract?.startReconcile(appointment)
                }
            }
        }
    }

    private fun requestIxreZa() {
        // Asks the view model for the form count only when staff may view IxreZa. The answer
        // arrives through formCountList, whose observer in setupViews clears loading and fills the
        // banner.
        val memberPermissions = SDKMBOConfigProvider.getInstance().staffPermissions
        if (memberPermissions.viewIxreZa) {
            contract?.loading(true)
            viewModel.appointment?.let {
                viewModel.getClientFormCount(it.id)
            }
        }
    }

    private fun requestClientFormulaNotes() {
        contract?.loading(true)
        // Fetches formula notes for the client by rssid, but only when appointment options exist
        // and use formula tracking notes. On data, the list is stored on the view model and the
        // count label is redrawn. On error, onError clears loading and shows the generic message.
        if (SDKMBOConfigProvider.getInstance().appointmentOptions != null &&
            SDKMBOConfigProvider.getInstance().appointmentOptions.useFormulaTrackingNotes()
        ) {
            val appointment = viewModel.appointment
            appointment?.let {
                clientRepo.requestClientFormulaNotes(
                    appointment.client.rssid,
                    object :
                        ClientRepository.GetClientFormulaNotesCompletionListener<ArrayList<FormulaNote>> {
                        override fun onData(response: ArrayList<FormulaNote>) {
                            contract?.loading(false)
                            viewModel.formulaNotes = response
                            updateFormulaNotesView()
                        }

                        override fun onErrorResponse(error: VolleyError) {
                            onError(R.string.generic_error_message)
                        }
                    })
            }
        }
    }

    /**
     * Looks up the client's account services that are valid for this session type between the
     * appointment's start and end, then keeps the first service that can cover the session.
     */
    private fun requestClientService() {
        contract?.loading(true)
        val appt = viewModel.appointment
        appt?.run {
            clientRepo.getClientAccountServices(
                appt.client,
                null,
                appt.sessionType,
                appt.startDateTime,
                appt.endDateTime,
                object : CompletionListener<List<ClientService>> {
                    override fun onSuccess(services: List<ClientService>) {

                        contract?.loading(false)
                        // Cleared before the search, so a choice from an earlier load does not
                        // survive when no service qualifies this time.
                        viewModel.clientService = null
                        var classType: ClassType? = null

                        viewModel.appointment?.let {
                            if (it.sessionType != null) {
                                // The appointment's own session type is replaced by the
                                // repository's full ClassType, which supplies numDeducted for the
                                // credit check below.
                                classType = sessionTypeRepository.getSessionType(it.sessionType!!.id)
                            }
                        }

                        /**
                         * This code takes the list of possible client services, and identifies the first one that has
                         * enough remaining credits to pay for the completed session
                         */
                        val sessionType = classType

                        sessionType?.run {
                            if (services.isNotEmpty()) {
                                for (clientService in services) {
                                    // The first match in list order wins. For numDeducted 1 and
                                    // remaining credits of 0, 3 and 5, the second service is
                                    // chosen. If the session type is not found locally, no service
                                    // is chosen at all.
                                    if (clientService.getRemaining() >= numDeducted) {
                                        viewModel.clientService = clientService
                                        break
                                    }
                                }
                            }
                        }

                        // Runs even when nothing was chosen, so the card switches to the
                        // no-prepaid text and hides apply payment.
                        updatePaymentViews()
                    }

                    override fun onError(error: Throwable) {
                        onError(R.string.generic_error_message)
                    }
                })
        }
    }

    private fun requestProgressNote() {
        // With progress notes enabled and the scope present, the note is requested and the result
        // is handled by the uiState observer in setupViews. Without the scope, the row is only
        // made visible, and tapping it opens the explanatory dialog from onProgressNotesClicked.
        // Each id must be non-null here, otherwise !! throws a NullPointerException.
        if (progressNoteViewModel.isProgressNoteEnabled()) {
            if (progressNoteViewModel.isScopePresent()) {
                contract?.loading(true)
                viewModel.appointment?.let { appointment ->
                    progressNoteViewModel.requestProgressNote(
                        RequestParams(
                            clientId = appointment.client.id!!,
                            appointmentId = appointment.id!!,
                            studioId = SDKMBOConfigProvider.getInstance().getSite().id!!
                        )
                    )
                }
            } else {
                binding?.progressNotesLayout?.visibility = View.VISIBLE
            }
        }
    }

    private fun requestResources() {
        // Does nothing for appointments without resources. When the site's resource list is empty,
        // it is fetched and stored on the site, so later loads map names without a network call.
        // On failure, the info card is drawn with whatever names the appointment already has.
        val appointment = viewModel.appointment
        appointment?.let {
            if (!appointment.resources.isEmpty()) {
                if (SDKMBOConfigProvider.getInstance().getSite().resources.isEmpty()) {
                    contract?.loading(true)
                    val resourceRepository = ResourceRepository()
                    resourceRepository.getAllResources(object :
                        ResourceRepository.ResourcesCompletionListener<ArrayList<Resource>> {
                        override fun onResourcesCompletion(resources: ArrayList<Resource>) {
                            contract?.loading(false)
                            // Stored on the shared site object before mapping, because
                            // mapAppointmentResources looks resources up there by id.
                            SDKMBOConfigProvider.getInstance().getSite().setResources(resources)
                            mapAppointmentResources()
                        }

                        override fun onErrorResponse(error: VolleyError) {
                            contract?.loading(false)
                            updateAppointmentInfoView()
                        }
                    })
                } else {
                    mapAppointmentResources()
                }
            }
        }
    }

    private fun setAddOnList(addOnList: List<Appointment>) {
        // Builds one line per add-on as the session type name, a dash and the staff name. Add-ons
        // without a session type name are left out, and a missing staff member leaves an empty
        // part after the dash, as in "Scalp Treatment - ".
        val addOnStrList = mutableListOf<String>()
        addOnList.forEach { addOnAppointment ->
            addOnAppointment.sessionType?.name?.let {
                addOnStrList.add("${addOnAppointment.sessionType?.name} - ${addOnAppointment.staff?.name ?: ""}")
            }
        }

        binding?.appointmentInfoCard?.addOnsList?.let {
            with(it) {
                // A new LinearLayoutManager and IconTextAdapter replace the previous ones on each
                // call, so the list always shows exactly the strings just built.
                layoutManager = LinearLayoutManager(context)
                adapter = IconTextAdapter(addOnStrList)
            }
        }
    }

    //region View Setup Methods

    private fun setupViews() {
        // Wires listeners and observers once per view creation. It reads viewModel and
        // progressNoteViewModel, so onCreateView must assign both first.
        binding?.run {
            clientLayout.setOnClickListener(object: DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    // Both client-profile permissions are needed to open the profile. The photo
                    // view is handed to the host along with the request.
                    if (SDKMBOConfigProvider.getInstance().staffPermissions.allowedToViewClientProfile &&
                        SDKMBOConfigProvider.getInstance().staffPermissions.allowedToViewListOfClients
                    ) {
                        contract?.launchClientProfile(clientPhotoView)
                    } else {
                        Toast.makeText(
                            activity,
                            getString(R.string.not_allowed_to_view_client_profiles),
                            Toast.LENGTH_SHORT
                        ).show()
                        cancelDebounce()
                    }
                }
            })

            // Without modify permission, both checkboxes stay visible but disabled. With it, the
            // arrived box is active when appointment options are absent or track arrivals, and
            // hidden otherwise.
            if (SDKMBOConfigProvider.getInstance().staffPermissions.allowedToModifyAppointments) {
                confirmedCheckbox.setOnClickListener {
                    confirm()
                }
                if (SDKMBOConfigProvider.getInstance().appointmentOptions == null ||
                    SDKMBOConfigProvider.getInstance().appointmentOptions.trackArrivals()
                ) {
                    arrivedCheckbox.setOnClickListener {
                        arrive()
                    }
                } else {
                    arrivedCheckbox.visibility = View.GONE
                }

            } else {
                confirmedCheckbox.isEnabled = false
                arrivedCheckbox.isEnabled = false
            }

            // Observers are tied to the view lifecycle. Because the view models outlive the view,
            // LiveData redelivers the latest value when the view is created again.
            viewModel.formCountList.observe(viewLifecycleOwner) {
                if (it is State.Loaded) {
                    contract?.loading(false)
                    binding?.let { binding -> binding.appointmentClientFormBanner.setBanner(it.data) }
                }
            }

            // While loading, the indicator stays on. On success the row is shown and filled. A
            // ProgressNoteNotFoundException still shows the row and keeps the setupViews click
            // handler, which launches without a note. Any other error shows a toast and replaces
            // the row's click handler with one that does nothing.
            progressNoteViewModel.uiState.observe(viewLifecycleOwner) {
                when (it) {
                    is UiState.Loading -> {}
                    is UiState.Success -> {
                        contract?.loading(false)
                        progressNotesLayout.visibility = View.VISIBLE
                        updateProgressNoteView(it.data)
                    }
                    is UiState.Error -> {
                        contract?.loading(false)
                        when (it.ex) {
                            is ProgressNoteNotFoundException -> {
                                progressNotesLayout.visibility = View.VISIBLE
                            }
                            else -> {
                                onError(R.string.generic_error_message)
                                progressNotesLayout.setOnClickListener {
                                }
                            }
                        }
                    }
                }
            }

            // The banner, checkout, apply-payment and other-appointments taps are wired here once;
            // their handlers read the view model at tap time, so they act on whatever appointment
            // is current.
            appointmentClientFormBanner.setOnClickListener { contract?.launchIxreZa() }
            checkoutButton.setOnClickListener { onCheckoutClicked() }
            applyPaymentButton.setOnClickListener { onApplyPaymentClicked() }
            otherAppointementsLayout.setOnClickListener {
                contract?.launchOtherAppointments()
            }

            // Uses the same condition as requestClientFormulaNotes, so the row is shown only when
            // notes can actually be fetched.
            formulaNotesLayout.visibility =
                if (SDKMBOConfigProvider.getInstance().appointmentOptions != null &&
                    SDKMBOConfigProvider.getInstance().appointmentOptions.useFormulaTrackingNotes()
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            if (progressNoteViewModel.isProgressNoteEnabled()) {
                // The label depends on isSoapNote, and it is reused as the dialog title in
                // onProgressNotesClicked.
                val label =
                    if (progressNoteViewModel.isSoapNote())
                        getString(R.string.soap_notes)
                    else
                        getString(R.string.progress_notes)

                progressNotesLabel.text = label
                progressNotesLayout.setOnClickListener {
                    onProgressNotesClicked(label)
                }
            } else {
                progressNotesLayout.visibility = View.GONE
            }

            formulaNotesLayout.setOnClickListener {
                contract?.launchFormulaNotes()
            }
        }
    }

    private fun onCheckoutClicked() {
        // Checkout permission is required first. Staff who may also complete point-of-sale
        // transactions go straight to onCheckOutButtonClicked. Others can check out only an
        // appointment that is already paid, and get a transaction-permission error otherwise.
        val memberPermissions = SDKMBOConfigProvider.getInstance().staffPermissions
        if (memberPermissions.allowedToCheckOutAppointments) {
            if (memberPermissions.allowedToCompleteTransactionsInPointOfSaleSystem) {
                onCheckOutButtonClicked()
            } else {
                val appointment = viewModel.appointment
                if (appointment != null) {
                    if (appointment.isPaid) {
                        onCheckOutButtonClicked()
                    } else {
                        onError(R.string.permission_transaction_error)
                    }
                } else {
                    onError(R.string.generic_error_message)
                }
            }
        } else {
            onError(R.string.permission_checkout_error)
        }
    }

    private fun onApplyPaymentClicked() {
        // Applies payment to this appointment alone, wrapped in the id list the repository
        // expects. On true, the button fades out and the appointment is re-fetched, which
        // refreshes every section through the appointmentLiveData observer. On false or failure, a
        // payment error toast is shown.
        viewModel.appointment?.let { appointment ->
            contract?.loading(true)
            val appointmentIds = ArrayList<String>().apply { add(appointment.id) }
            appointmentRepo.ApplyPayment(appointmentIds, object : CompletionListener<Boolean> {
                override fun onSuccess(result: Boolean) {
                    contract?.loading(false)
                    if (result) {
                        animateApplyPayment()
                        viewModel.appointment?.let {
                            viewModel.requestAppointment(it.id, it.client.rssid)
                        }
                    } else {
                        onError(R.string.payment_error_applying)
                    }
                }

                override fun onError(error: Throwable) {
                    onError(R.string.payment_error_applying)
                }
            })
        }
    }

    private fun onProgressNotesClicked(label: String) {
        // Without a scope, a dialog titled with the row label is shown instead of launching
        // anything. With a scope, the host is opened with no note; this handler stays on the row
        // until updateProgressNoteView replaces it with one that carries the loaded note.
        if (progressNoteViewModel.isScopePresent()) {
            contract?.launchProgressNotes(
                appointmentId = viewModel.appointment?.id,
                studioId = SDKMBOConfigProvider.getInstance().site.id,
                clientId = viewModel.appointment?.client?.id
            )
        } else {
            showDialog(label, R.string.soap_note_log_out_error_message)
        }
    }

    private fun showDialog(title: String, @StringRes description: Int): Dialog {
        // Returns the dialog already shown. Its single OK button only dismisses it.
        val dialog = AlertDialog.Builder(requireActivity())
        dialog.setTitle(title)
        dialog.setMessage(getString(description))
        dialog.setPositiveButton(R.string.ok_button_label, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
        val alertDialog = dialog.create()
        alertDialog.show()
        return alertDialog
    }

    //endregion

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The order matters: setupViews needs the binding, and both view models must exist before
        // the observer and setupViews use them. Both view models come from the activity's
        // provider, so they are shared with other fragments of the same activity.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentAppointmentDetailNewBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(requireActivity()).get(AppointmentDetailsViewModel::class.java)
        progressNoteViewModel = ViewModelProvider(requireActivity()).get(ProgressNoteViewModel::class.java)
        // Every loaded, non-null value, including one redelivered when the view is recreated,
        // rebuilds the screen and re-runs all the requests.
        viewModel.appointmentLiveData.observe(viewLifecycleOwner) {
            if (it is State.Loaded && it.data != null) {
                onAppointmentCompleted()
            }
        }

        setupViews()

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released, and turns later binding?.
        // calls from pending callbacks into no-ops.
        binding = null
    }

    fun onError(errorMessage: Int) {
        // Shared failure path. It clears the host's loading indicator and shows a long toast, but
        // skips the toast when the fragment is detached, because Toast needs a context.
        contract?.loading(false)

        if (activity != null) {
            Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
        }
    }

    override fun onErrorResponse(error: VolleyError) {
        // Volley error override shared by the implemented repository listeners. It shows the
        // generic message and repaints the status header and checkboxes from the unchanged model,
        // which undoes the checkbox toggle the tap already made.
        onError(R.string.generic_error_message)
        updateStatusViews()
    }

    fun requestClient() {
        // Fetches the basic client record by rssid. When one comes back, it is placed on the
        // current appointment before the client header is redrawn. A null result redraws the
        // header with the existing client.
        contract?.loading(true)
        val appointment = viewModel.appointment
        appointment?.run {
            clientRepo.requestBasicClient(appointment.client.rssid, object : CompletionListener<Client?> {
                override fun onSuccess(client: Client?) {
                    contract?.loading(false)
                    if (client != null) {
                        viewModel.appointment?.run {
                            this.client = client
                        }
                    }
                    updateClientView()
                }

                override fun onError(error: Throwable) {
                    onError(R.string.generic_error_message)
                }
            })
        }
    }

    fun requestOtherAppointmentsToday() {
        // Runs only when the appointment has a start time. The returned list is stored on the
        // appointment captured when the request was made. On failure, the other-appointments row
        // is hidden.
        contract?.loading(true)
        val appointment = viewModel.appointment
        appointment?.run {
            if (appointment.startDateTime != null) {
                scheduleRepo.getOtherAppointmentsToday(appointment.startDateTime,
                    appointment.client, object : ScheduleRepository.OtherAppointmentsTodayListener {
                        override fun onOtherAppointmentsTodayData(otherAppointmentsToday: ArrayList<Appointment>) {
                            contract?.loading(false)
                            appointment.appointmentsToday = otherAppointmentsToday
                            updateOtherAppointmentsTodayView()
                        }

                        override fun onErrorResponse(error: VolleyError) {
                            onError(R.string.generic_error_message)
                            binding?.otherAppointementsLayout?.visibility = View.GONE
                        }
                    })
            }
        }
    }

    fun updateAddOnView() {
        // Shows and fills the add-on list only when the appointment has add-ons, and logs their
        // count each time it is drawn. An empty or null list hides both the header and the list.
        binding?.let {
            viewModel.appointment?.run {
                if (addOnList.isNullOrEmpty()) {
                    binding?.appointmentInfoCard?.run {
                        appointmentAddOns.visibility = View.GONE
                        addOnsList.visibility = View.GONE
                    }
                } else {
                    binding?.appointmentInfoCard?.run {
                        appointmentAddOns.visibility = View.VISIBLE
                        addOnsList.visibility = View.VISIBLE
                    }
                    setAddOnList(addOnList)

                    AddOnsLogger.logAddOnLoaded(
                        region = LOG_REGION,
                        count = addOnList.size
                    )
                }
            }
        }
    }

    fun updateAppointmentInfoView() {
        // Fills the info card from the appointment: the type name or a deactivated-type title, the
        // time range and date, the staff member, the notes, the joined resource names and the
        // location.
        binding?.let { binding ->
            val appointment = viewModel.appointment

            appointment?.let {
                if (appointment.sessionType != null && !Strings.isNullOrEmpty(appointment.sessionType.name)) {
                    binding.appointmentInfoCard.appointmentType.text = appointment.sessionType.name
                } else {
                    binding.appointmentInfoCard.appointmentType.text =
                        getString(R.string.deactivated_appointment_type_title)
                }

                if (appointment.startDateTime != null && appointment.endDateTime != null) {
                    binding.appointmentInfoCard.appointmentTime.text =
                        (appointment.startDateTime..appointment.endDateTime).formatTime(requireContext())
                    binding.appointmentInfoCard.appointmentDate.text =
                        appointment.startDateTime.formatDate(requireContext())
                }

                if (appointment.staff != null) {
                    binding.appointmentInfoCard.staffName.text = appointment.staff.name
                }

                if (!Strings.isNullOrEmpty(appointment.notes)) {
                    binding.appointmentInfoCard.appointmentAdditionalText.run {
                        visibility = View.VISIBLE
                        text = appointment.notes
                    }
                } else {
                    binding.appointmentInfoCard.appointmentAdditionalText.visibility = View.GONE
                }

                // Names are joined with a comma and a space, so Room A and Chair 2 give "Room A,
                // Chair 2". When the first resource has no name, the text starts with the none
                // string, and only while attached to an activity.
                if (appointment.resources.size > 0) {
                    var resources = ""
                    for (j in 0 until appointment.resources.size) {
                        if (j == 0) {
                            if (appointment.resources[0].name != null) {
                                resources = appointment.resources[j].name
                            } else if (activity != null) {
                                resources = getString(R.string.none)
                            }
                        } else {
                            resources =
                                resources + ", " + appointment.resources[j].name
                        }
                    }

                    binding.appointmentInfoCard.appointmentResource.run {
                        visibility = View.VISIBLE
                        text = resources
                    }
                } else {
                    binding.appointmentInfoCard.appointmentResource.visibility = View.GONE
                }

                binding.appointmentInfoCard.appointmentStudioLocation.run {
                    text = appointment.locationName
                    visibility =
                        if (LocationUtilities.showLocationInSchedulePages()) View.VISIBLE else View.GONE
                }

                // && binds tighter than ||. Editing is therefore allowed with modify permission,
                // or for staff whose own appointment this is and who may edit their own schedule.
                if (SDKMBOConfigProvider.getInstance().staffPermissions.allowedToModifyAppointments ||
                    appointment.staff?.superficiallyEquals(SDKMBOConfigProvider.getInstance().getStaff()) == true &&
                    SDKMBOConfigProvider.getInstance().staffPermissions.allowedToEditOwnInfoOrAppointmentSchedule
                ) {
                    binding.appointmentInfoCard.appointmentInfoCard.setOnClickListener {
                        onApppointmentInfoClicked()
                    }
                }
            }
        }
    }

    fun updateFormulaNotesView() {
        // Shows the formula note count with the plain label, or the add-note label with the count
        // hidden when there are none. Nothing changes while the appointment is null.
        binding?.apply {
            viewModel.run {
                if (appointment != null) {
                    if (formulaNotes.size > 0) {
                        formulaNotesLabel.setText(R.string.formula_notes)
                        formulaNotesCount.text = formulaNotes.size.toString()
                        formulaNotesCount.visibility = View.VISIBLE
                    } else {
                        formulaNotesLabel.setText(R.string.add_formula_note)
                        formulaNotesCount.visibility = View.GONE
                    }
                }
            }
        }
    }

    fun updateOtherAppointmentsTodayView() {
        binding?.apply {
            viewModel.appointment?.run {
                // The count shown is the list size minus one, and the row appears only when the
                // list has more than one entry. With three entries it reads 2.
                if (appointmentsToday != null && appointmentsToday.size > 1) {
                    otherAppointementsLayout.visibility = View.VISIBLE
                    otherAppointmentsCount.text = (appointmentsToday.size - 1).toString()
                } else {
                    otherAppointementsLayout.visibility = View.GONE
                }
            }
        }
    }

    private fun updatePaymentViews() {
        // Derives isPaid from serviceThatPaid, then chooses among three texts. A paid appointment
        // shows the paying service's name, and the text is hidden if there is no session type. An
        // unpaid one with a client service found shows current pricing plus a not-applied note.
        // Otherwise it shows no prepaid.
        binding?.run {
            viewModel.appointment?.run {
                setIsPaid(serviceThatPaid != null)
                if (isPaid) {
                    if (sessionType != null) {
                        appointmentInfoCard.appointmentPaidSecondaryText.visibility =
                            View.GONE
                        appointmentInfoCard.appointmentPaid.apply {
                            text = getString(R.string.paid_with_service, serviceThatPaid?.name)
                            setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_dollar_tick_16,
                                0,
                                0,
                                0
                            )
                        }
                    } else {
                        appointmentInfoCard.appointmentPaid.visibility = View.GONE
                    }
                } else {
                    if (viewModel.clientService != null) {
                        appointmentInfoCard.appointmentPaid.apply {
                            text = getString(R.string.current_pricing, viewModel.clientService!!.name)
                            setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_check_circle_16,
                                0,
                                0,
                                0
                            )
                        }
                        appointmentInfoCard.appointmentPaidSecondaryText.apply {
                            visibility = View.VISIBLE
                            text = getString(R.string.payment_not_applied)
                            setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_circle_16,
                                0,
                                0,
                                0
                            )
                        }
                    } else {
                        appointmentInfoCard.appointmentPaidSecondaryText.visibility = View.GONE
                        appointmentInfoCard.appointmentPaid.apply {
                            text = getString(R.string.no_prepaid)
                            setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_info_16,
                                0,
                                0,
                                0
                            )
                        }
                    }
                }

                // Apply payment is offered only for an unpaid appointment that has a chosen client
                // service, and only to staff with permission to apply payment.
                applyPaymentButton.visibility =
                    if (viewModel.clientService != null && !isPaid && SDKMBOConfigProvider.getInstance().staffPermissions.allowedToApplyPaymentForAppointment)
                        View.VISIBLE
                    else View.GONE

                // Completed appointments fade out both buttons, and paid ones fade out the
                // apply-payment button. Redraws after payment or completion thereby remove
                // controls that no longer apply.
                if (isCompleted) {
                    animateCheckout()
                }

                if (isPaid) {
                    animateApplyPayment()
                }
            }
        }
    }

    private fun updateProgressNoteView(data: ProgressNote) {
        // The row's click handler is replaced so that the loaded note is passed to the host.
        // Complete and in-progress notes get a status badge with their own background, and an
        // unsaved note hides the badge.
        binding?.apply {
            progressNotesLayout.setOnClickListener {
                contract?.launchProgressNotes(
                    progressNote = data,
                    appointmentId = viewModel.appointment?.id,
                    studioId = SDKMBOConfigProvider.getInstance().site.id,
                    clientId = viewModel.appointment?.client?.id
                )
            }

            when (data.state) {
                ProgressNoteState.Complete -> {
                    progressNotesStatus.run {
                        visibility = View.VISIBLE
                        text = getString(R.string.note_completed)
                        background =
                            ResourcesCompat.getDrawable(
                                this@AppointmentDetailsFragment.resources,
                                R.drawable.rounded_rectangle_complete,
                                null
                            )
                    }
                }
                ProgressNoteState.InProgress -> {
                    progressNotesStatus.run {
                        visibility = View.VISIBLE
                        text = getString(R.string.note_in_progress)
                        background =
                            ResourcesCompat.getDrawable(
                                this@AppointmentDetailsFragment.resources,
                                R.drawable.rounded_rectangle_incomplete,
                                null
                            )
                    }
                }
                ProgressNoteState.Unsaved -> {
                    progressNotesStatus.visibility = View.GONE
                }
            }
        }
    }

    private fun updateRecurringView() {
        // Shows the recurring marker for any non-zero groupId and otherwise leaves its visibility
        // unchanged.
        binding?.apply {
            val appointment = viewModel.appointment

            appointment?.let {
                if (appointment.groupId != 0L) {
                    appointmentInfoCard.appointmentRecurring.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun updateClientView() {
        // Draws the photo and name. The email and call buttons appear only when the client has the
        // data, the staff member may view profiles, and the device can send email or dial.
        binding?.run {
            viewModel.appointment?.let { appointment ->
                UserPhotoController.setClient(clientPhotoView, appointment.client)
                clientName.text = appointment.client.fullName

                if (!Strings.isNullOrEmpty(appointment.client.email) &&
                    SDKMBOConfigProvider.getInstance().staffPermissions.allowedToViewClientProfile &&
                    Utilities.hasEmailCapabilities(
                        requireContext()
                    )
                ) {
                    emailButton.visibility = View.VISIBLE
                    emailButton.setOnClickListener {
                        Utilities.startSendEmailIntent(requireContext(), appointment.client.email)
                    }
                }

                // Numbers are preferred in this order: mobile, home, work; the first non-empty one
                // is dialed. Without phone capability or permission, the number is null and the
                // call button keeps its current visibility.
                val phoneNumber = if (Utilities.hasPhoneCapabilities(
                        requireActivity()
                    ) &&
                    SDKMBOConfigProvider.getInstance().staffPermissions.allowedToViewClientProfile
                ) {
                    if (!Strings.isNullOrEmpty(appointment.client.mobilePhone)) {
                        appointment.client.mobilePhone
                    } else if (!Strings.isNullOrEmpty(appointment.client.homePhone)) {
                        appointment.client.homePhone
                    } else if (!Strings.isNullOrEmpty(appointment.client.workPhone)) {
                        appointment.client.workPhone
                    } else {
                        null
                    }
                } else {
                    null
                }

                if (!Strings.isNullOrEmpty(phoneNumber)) {
                    callButton.visibility = View.VISIBLE
                    callButton.setOnClickListener {
                        Utilities.startPhoneDialIntent(requireContext(), phoneNumber)
                    }
                }

                // The waiver warning is considered only when the client has a name. It shows when
                // the site uses liability waivers and this client has not signed one.
                if (!Strings.isNullOrEmpty(appointment.client.name)) {
                    binding?.noWaiverView?.visibility =
                        if (SDKMBOConfigProvider.getInstance().site.siteSettings
                                .doesBusinessUseLiabilityReleaseWaiver &&
                            !appointment.client.hasSignedWaiver()
                        ) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }
            }
        }
    }

    private fun updateStatusViews() {
        // Recomputes isNoShow, then repaints the checkboxes and the status header from the
        // appointment flags.
        binding?.run {
            viewModel.appointment?.apply {
                // The start time is cloned because Calendar.add changes the object in place;
                // adding to the original would move the appointment's own start time.
                val noShowTime = startDateTime?.clone() as Calendar?

                noShowTime?.add(Calendar.MINUTE, noShowExpirationTime)
                // A no-show means the current time is past the start plus noShowExpirationTime
                // minutes and the client has not arrived. A 9:00 start gives a cutoff of 9:10: at
                // 9:11 without arrival it is a no-show, and at 9:05 it is not.
                isNoShow = noShowTime != null && Calendar.getInstance().after(noShowTime) && !isArrived

                confirmedCheckbox.isChecked = isConfirmed
                arrivedCheckbox.isChecked = isArrived

                // The colors come from site settings, so without them the header keeps its
                // previous look.
                if (SDKMBOConfigProvider.getInstance().site != null &&
                    SDKMBOConfigProvider.getInstance().site.siteSettings != null
                ) {
                    // Branches are checked in priority order: completed, arrived, no-show,
                    // confirmed, then booked. The arrived box was just set from isArrived, so that
                    // branch depends on isArrived alone.
                    when {
                        isCompleted -> {
                            appointmentStatusLayout.setBackgroundColor(
                                SDKMBOConfigProvider.getInstance()
                                    .site.siteSettings.colorForCompletedAppointment
                            )
                            appointmentStatusText.setTextColor(
                                SDKMBOConfigProvider.getInstance()
                                    .site.siteSettings.textColorForCompletedAppointment
                            )
                            appointmentStatusText.setText(R.string.completed)
                        }

                        isArrived && arrivedCheckbox.isChecked -> {
                            appointmentStatusLayout.setBackgroundColor(
                                SDKMBOConfigProvider.getInstance()
                                    .site.siteSettings.colorForArrivedAppointment
                            )
                            appointmentStatusText.setTextColor(
                                SDKMBOConfigProvider.getInstance()
                                    .site.siteSettings.textColorForArrivedAppointment
                            )
                            appointmentStatusText.setText(R.string.arrived)
                        }
                        isNoShow -> {
                            appointmentStatusLayout.setBackgroundColor(
                                SDKMBOConfigProvider.getInstance()
                                    .site.siteSettings.colorForNoShowAppointment
                            )
                            appointmentStatusText.setTextColor(
                                SDKMBOConfigProvider.getInstance()
                                    .site.siteSettings.textColorForNoShowAppointment
                            )
                            appointmentStatusText.setText(R.string.no_show)
                        }
                        isConfirmed -> {
                            appointmentStatusLayout.setBackgroundColor(
                                SDKMBOConfigProvider.getInstance()
                                    .site.siteSettings.colorForConfirmedAppointment
                            )
                            appointmentStatusText.setTextColor(
                                SDKMBOConfigProvider.getInstance()
                                    .site.siteSettings.textColorForConfirmedAppointment
                            )
                            appointmentStatusText.setText(R.string.confirmed)
                        }
                        else -> {
                            appointmentStatusLayout.setBackgroundColor(
                                SDKMBOConfigProvider.getInstance()
                                    .site.siteSettings.colorForBookedAppointment
                            )
                            appointmentStatusText.setTextColor(
                                SDKMBOConfigProvider.getInstance()
                                    .site.siteSettings.textColorForBookedAppointment
                            )
                            appointmentStatusText.setText(R.string.booked)
                        }
                    }
                }
            }
        }
    }

    fun updateViews() {
        // Redraws every section from the data currently on the view model and makes no requests.
        updateClientView()
        updateStatusViews()
        updatePaymentViews()
        updateAddOnView()
        updateFormulaNotesView()
        updateOtherAppointmentsTodayView()
        updateAppointmentInfoView()
        updateRecurringView()
    }

    override fun onArriveAppointmentRequestCompletion(result: Appointment?) {
        // The local isArrived flag is flipped from its previous value rather than read from
        // result. Check-in success is logged only on the change to arrived.
        contract?.loading(false)

        viewModel.appointment?.run {
            if (!isArrived) {
                contract?.logAppointmentCheckIn(AddOnBookingStatuses.Companion.checkInSucceeded())
                isArrived = true
            } else {
                isArrived = false
            }

            // Flags the appointment as changed on the shared view model.
            viewModel.appointmentChanged = true
            updateCalculatedStatus()
        }

        updateStatusViews()
    }

    override fun onCompleteAppointmentRequestCompletion(result: Appointment?) {
        // A null result only clears loading. When the server returns messages, the view model's
        // appointment is sent to reconciliation and is not marked completed. Otherwise the buttons
        // fade out and the appointment is marked completed and changed. Status and payment views
        // are redrawn in both cases.
        contract?.loading(false)

        result?.run {
            val flaggedAppointment = if (serverMessages.size > 0) {
                viewModel.appointment
            } else {
                null
            }

            if (flaggedAppointment != null) {
                contract?.startReconcile(flaggedAppointment)
            } else {
                animateCheckout()
                viewModel.appointment?.run {
                    viewModel.appointmentChanged = true
                    isCompleted = true
                }
            }

            updateStatusViews()
            updatePaymentViews()
        }
    }

    override fun onConfirmAppointmentRequestCompletion(result: Appointment?) {
        // Flips isConfirmed to match the toggle just sent to the server, recalculates the status,
        // marks the appointment as changed and repaints the status views.
        contract?.loading(false)

        viewModel.appointment?.run {
            isConfirmed = !isConfirmed
            updateCalculatedStatus()
            viewModel.appointmentChanged = true
        }

        updateStatusViews()
    }

    /**
     * Requests the progress note again.
     */
    fun onActivityResultTriggered() {
        // Goes through the same enabled and scope checks as the first load, and the uiState
        // observer then refreshes the status badge.
        requestProgressNote()
    }
}
