/*
 * Shows one client's profile and lets staff act on it: contact shortcuts, red and yellow alerts,
 * staff notes, formula notes, indices, relationships, the liability waiver, notification
 * preferences and progress notes. onCreate reads the arguments written by newInstance and builds
 * the ClientProfileFragmentViewModel. onCreateView inflates the binding and starts the observers
 * and requests. The host then calls setClient, which rebuilds that view model and runs
 * bindViewModel to attach listeners that read the shared ClientVM at tap time. Edits are written
 * into the ClientVM and sent through the client data repository, and Otto bus events, received
 * only between onResume and onPause, turn results into snackbars.
 */
package com.galrelor.express.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.common.base.Strings
import com.galrelor.ixreza.domain.FormSourceType
import com.galrelor.express.R
import com.galrelor.express.arch.providers.BusProvider
import com.galrelor.express.databinding.ClientProfileFragmentGenericBinding
import com.galrelor.express.feature.clients.LiabilityWaiverActivity
import com.galrelor.express.feature.clients.add.edit.dialogs.EditNotificationPreferencesDialog
import com.galrelor.express.feature.clients.add.viewmodel.ViewNotificationPreferencesViewModel
import com.galrelor.express.feature.clients.add.viewmodel.ViewNotificationPreferencesViewModelFactory
import com.galrelor.express.feature.clients.profile.ClientProfileViewModel
import com.galrelor.express.feature.progressnote.AddProgressNoteContract
import com.galrelor.express.feature.progressnote.ClientProgressNoteViewModel
import com.galrelor.express.ui.activities.IxreZaActivity
import com.galrelor.express.ui.activities.ClientProfileActivity
import com.galrelor.express.ui.activities.ShoppingCartActivity
import com.galrelor.express.ui.dialogs.ClientContactInfoDialog
import com.galrelor.express.ui.dialogs.FullscreenEditTextDialog
import com.galrelor.express.ui.mappers.ClientMapper
import com.galrelor.express.ui.misc.SnackbarUtils
import com.galrelor.express.ui.mymindbody.MyLorrenorSiteViewModel
import com.galrelor.express.ui.viewmodels.ClientIndexVM
import com.galrelor.express.ui.viewmodels.ClientProfileFragmentViewModel
import com.galrelor.express.ui.viewmodels.ClientVM
import com.galrelor.express.ui.viewmodels.FormulaNoteVM
import com.galrelor.express.ui.views.EmptyView
import com.galrelor.express.util.Utilities
import com.galrelor.lumber.Lumber
import com.galrelor.lumber.breadcrumb.BreadcrumbLog
import com.galrelor.mbbizsdk.MBSDK
import com.galrelor.mbbizsdk.arch.events.ClientDataRepositoryEvents
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.models.RelationshipType
import com.galrelor.mbbizsdk.models.rest.getFullName
import com.galrelor.mbbizsdk.models.soap.Client
import com.galrelor.mbbizsdk.models.soap.FormulaNote
import com.galrelor.mbbizsdk.models.soap.MobileProvider
import com.squareup.otto.Subscribe
import dagger.hilt.android.AndroidEntryPoint
import androidx.appcompat.app.AlertDialog
import timber.log.Timber
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ClientProfileFragment : Hilt_ClientProfileFragment<ClientProfileFragment.Contract>() {

    /**
     * Taken from the SDK's shared repositories when the fragment is constructed; here it only
     * supplies relationship types.
     */
    private val siteDataRepository = MBSDK.repositories.siteDataRepository
    /**
     * Assigned in onCreate and replaced on every setClient, so it must not be read before
     * onCreate. Listeners read this property when they run, so they always see the newest
     * instance.
     */
    internal lateinit var viewModel: ClientProfileFragmentViewModel

    /**
     * These three are scoped to this fragment through viewModels(), so they outlive view
     * recreation but not the fragment.
     */
    internal val clientProfileViewModel: ClientProfileViewModel by viewModels()
    internal val myLorrenorSiteViewModel: MyLorrenorSiteViewModel by viewModels()
    /**
     * Supplies the progress-note summaries and decides, in onCreateView, whether the
     * progress-notes card is wired and which header it gets.
     */
    internal val clientProgressNoteViewModel: ClientProgressNoteViewModel by viewModels()

    /**
     * The raw Client last given to setClient. While it is null, the waiver, IxreZa and
     * parent-account actions do nothing.
     */
    private var client: Client? = null
    /**
     * Stays null until the site repository delivers. Together with viewModel.haveReceivedClient()
     * it decides when the relationship list can be built.
     */
    private var relationshipTypesList: List<RelationshipType>? = null
    /**
     * Null until onCreateView, so every use goes through ?. or an early return; calls made before
     * then change nothing on screen.
     */
    internal var binding: ClientProfileFragmentGenericBinding? = null
    /**
     * Passed into the fragment view model and used to re-request formula notes after an add event.
     */
    internal var mClientDataRepository = MBSDK.repositories.clientDataRepository
    /**
     * Read from the "client_id" argument. getProgressNotes parses it with toInt(), so a
     * non-numeric id throws NumberFormatException there.
     */
    internal var clientId: String? = null
    /**
     * Read from "client_active", which defaults to true. It gates the empty-view add buttons and
     * the notification-preference fetch.
     */
    private var active = false

    /**
     * Holds the edit dialog opened by an alert, notes or formula-note tap; each dismiss listener
     * sets it back to null.
     */
    internal var openDialog: FullscreenEditTextDialog? = null

    /**
     * Registered in onCreate, because result launchers must be registered before the fragment
     * reaches STARTED.
     */
    private lateinit var addProgressNoteLauncher: ActivityResultLauncher<AddProgressNoteContract.IntentInput>

    /**
     * Stays null when clientId is null, and then nothing sets binding.notificationPrefsVM.
     */
    private var viewNotificationViewModel: ViewNotificationPreferencesViewModel? = null

    //region click listeners

    private val redAlertOnClickListener = View.OnClickListener {
        // The alert text is captured before the dialog opens and compared on dismiss, so only a
        // real change is saved. For example, "Late" edited to "Late fee" saves, while dismissing
        // with "Late" unchanged does nothing.
        val client = viewModel.client
        val alertText = client.redAlert.get()
        openDialog = FullscreenEditTextDialog.newInstance(getString(R.string.red_alert), alertText, getString(R.string.enter_your_red_alert), null)
        openDialog?.show(requireContext(), parentFragmentManager)
        openDialog?.setOnDismissListener(object : FullscreenEditTextDialog.OnDismissListener {
            override fun onDismiss(returnedString: String) {
                if (alertText != returnedString) {
                    client.redAlert.set(returnedString)
                    saveClientAlerts()
                }

                openDialog = null
            }
        })
    }

    /**
     * Works like the red-alert listener but edits yellowAlert. Both save through saveClientAlerts
     * rather than saveClient.
     */
    private val yellowAlertOnClickListener = View.OnClickListener {
        val client = viewModel.client
        val alertText = client.yellowAlert.get()
        openDialog = FullscreenEditTextDialog.newInstance(getString(R.string.yellow_alert), alertText, getString(R.string.enter_your_yellow_alert), null)
        openDialog?.show(requireContext(), parentFragmentManager)
        openDialog?.setOnDismissListener(object : FullscreenEditTextDialog.OnDismissListener {
            override fun onDismiss(returnedString: String) {
                if (alertText != returnedString) {
                    client.yellowAlert.set(returnedString)
                    saveClientAlerts()
                }

                openDialog = null
            }
        })
    }

    /**
     * The dialog opens empty with a Save label. An empty result is ignored; any other text goes to
     * the view model, and the outcome returns as a FormulaNoteAdd* bus event.
     */
    private val formulaNoteAddClickListener = View.OnClickListener {
        openDialog = FullscreenEditTextDialog.newInstance(
            getString(R.string.formula_notes),
            null,
            getString(R.string.enter_formula_note),
            getString(R.string.save)
        )
        openDialog?.show(requireContext(), parentFragmentManager)
        openDialog?.setOnDismissListener(
            object : FullscreenEditTextDialog.OnDismissListener {
                override fun onDismiss(returnedString: String) {
                    if (!returnedString.isEmpty()) {
                        viewModel.formulaNoteAdded(returnedString)
                    }

                    openDialog = null
                }
            }
        )
    }

    //endregion

    //region private methods

    private fun checkRelationshipData() {
        // Called both when the client is bound and when relationship types arrive, so the list is
        // built by whichever comes second. Copying the var into a local lets the null check
        // smart-cast.
        val types = relationshipTypesList
        if (viewModel.haveReceivedClient() && types != null) {
            viewModel.setRelationshipTypes(types)
            setupRelationshipListView()
        }
    }

    /**
     * Called from onCreate with the argument rssId and again from setClient with client.rssid,
     * replacing the previous instance each time.
     */
    private fun createViewModel(rssId: String?) {
        viewModel = ClientProfileFragmentViewModel.getInstance(rssId, mClientDataRepository)
    }

    /**
     * The site id and clientId are both parsed with toInt(). This runs on each view creation and
     * again when the add-progress-note launcher reports an added note.
     */
    private fun getProgressNotes(clientId: String) {
        clientProgressNoteViewModel.getLimitedProgressNotesSummary(
            SDKMBOConfigProvider.getInstance().site.id.toInt(),
            clientId.toInt(),
            3
        )
    }

    private fun observeClientIndices() {
        // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed. Each
        // emitted list is redrawn by setupIndices.
        viewModel.indicesLiveData.observe(viewLifecycleOwner, Observer {
            setupIndices(it)
        })
    }

    private fun observeProgressTrackingState() {
        // The ranks and the site URL are collected only while the fragment is at least STARTED,
        // through ObserveProgressTrackingStateBlock (the view model's clientRanksState).
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Runs inside the repeatOnLifecycle scope, so collection stops below STARTED and
                // starts again on each return to STARTED.
                ObserveProgressTrackingStateBlock(this@ClientProfileFragment)(this)
            }
        }
    }

    private fun observerResetPasswordResult() {
        // Null is ignored. After a toast the value is reset to null, so a re-attached observer
        // does not replay it; a true result shows the success toast, then the null that follows is
        // skipped.
        viewModel.resetPasswordRequestResult.observe(viewLifecycleOwner, Observer { it ->
            it?.let {
                val toastText = if (it) {
                    R.string.request_password_reset_successful
                } else {
                    R.string.request_password_reset_error
                }

                Toast.makeText(requireContext(), toastText, Toast.LENGTH_SHORT).show()
                viewModel.resetPasswordRequestResult.value = null
            }
        })
    }

    /**
     * With a parent, tapping the label opens the parent's profile. Without one, a dialog names the
     * parent from this client's parentLorrenorAccount.
     */
    private fun bindViewModelParentClient(parentClient: Client?) {
        // The parent's profile opens with the "sub-account" region string.
        if (parentClient != null) {
            binding?.verifiedContainerNameLabel?.setOnClickListener { view: View ->
                startActivity(
                    ClientProfileActivity.newIntent(
                        view.context,
                        parentClient,
                        "sub-account"
                    )
                )
            }
        } else {
            binding?.verifiedContainerNameLabel?.setOnClickListener { view: View ->
                AlertDialog.Builder(view.context)
                    .setTitle(R.string.family_accounts_parent_not_found_title)
                    .setMessage(
                        view.context.getString(
                            R.string.family_accounts_parent_not_found_message,
                            client?.parentLorrenorAccount?.getFullName()
                        )
                    )
                    .setPositiveButton(R.string.ok_button_label, null)
                    .create()
                    .show()
            }
        }
    }

    /**
     * Each contact action is enabled only when its field is neither null nor empty; an empty
     * mobilePhone, for example, disables the call-mobile action. Emergency phone reads
     * emergencyContactInfoPhone.
     */
    private fun resetTakeExternalActionIntents() {
        // This returns before the view exists, so the enabled states are left unset until the next
        // bindViewModel.
        val binding = this.binding ?: return

        val client = viewModel.client

        binding.emailDetailsIcon.isEnabled = !Strings.isNullOrEmpty(client.email.get())
        binding.viewClientProfileTakeExternalActionCallMobile.isEnabled =
            !Strings.isNullOrEmpty(client.mobilePhone.get())
        binding.viewClientProfileTakeExternalActionCallHome.isEnabled =
            !Strings.isNullOrEmpty(client.homePhone.get())
        binding.viewClientProfileTakeExternalActionCallWork.isEnabled =
            !Strings.isNullOrEmpty(client.workPhone.get())
        binding.viewClientProfileTakeExternalActionEmergencyPhone.isEnabled =
            !Strings.isNullOrEmpty(client.emergencyContactInfoPhone.get())
    }

    /**
     * Copies the entire ClientVM onto a new Client and sends it through updateFullClientDetails.
     * The return value is not used, and any reply reaches the fragment only through the bus
     * subscribers.
     */
    internal fun saveClient() {
        val newClient = Client()
        ClientMapper.map(viewModel.client, newClient)
        MBSDK.repositories.clientDataRepository.updateFullClientDetails(newClient)
    }

    /**
     * Also maps the whole ClientVM but sends it through updateClientAlerts, after leaving a
     * breadcrumb.
     */
    internal fun saveClientAlerts() {
        Lumber.logEntry(BreadcrumbLog("Saving Alerts"))

        val clientVM = viewModel.client
        val updatedClient = Client()
        ClientMapper.map(clientVM, updatedClient)
        MBSDK.repositories.clientDataRepository.updateClientAlerts(updatedClient)
    }

    /**
     * When clickable, the waiver screen opens through the host activity's startActivityForResult
     * with request code 2, so the activity gets the result. If activity or client is null the tap
     * does nothing; false removes the listener.
     */
    private fun setLiabilityOnClick(clickable: Boolean) {
        if (clickable) {
            binding?.viewClientLiabilityAlert?.setOnClickListener {
                activity?.let { fragmentActivity ->
                    client?.let { client ->
                        fragmentActivity.startActivityForResult(
                            LiabilityWaiverActivity.newInstance(
                                requireContext(),
                                client
                            ), 2
                        )
                    }
                }
            }
        } else {
            binding?.viewClientLiabilityAlert?.setOnClickListener(null)
        }
    }

    companion object {
        /**
         * The three keys written here must match the keys onCreate reads back.
         */
        fun newInstance(id: String, rssID: String, active: Boolean): ClientProfileFragment =
            ClientProfileFragment().apply {
                arguments =
                    Bundle().apply {
                        putString("client_id", id)
                        putString("client_rssId", rssID)
                        putBoolean("client_active", active)
                    }
            }
    }

    private fun setListenersForCustomComponents() {
        // This ClientVM is captured when bindViewModel runs, and the listeners below read its
        // fields at tap time. Every setClient runs this again and replaces them.
        val client = viewModel.client
        binding?.apply {
            viewClientProfileClientActionBar.setClient(client)

            // Without the point-of-sale permission the buy container is disabled and its retail
            // listener is cleared.
            if (SDKMBOConfigProvider.getInstance().staffPermissions.allowedToCompleteTransactionsInPointOfSaleSystem) {
                viewClientProfileClientActionBar.setBuyContainerEnabled(true)
                viewClientProfileClientActionBar.setRetailOnClickListener {
                    // Starts the cart from the host activity with request code 200, passing the
                    // raw Client rather than the ClientVM.
                    requireActivity().startActivityForResult(
                        Intent(
                            it.context,
                            ShoppingCartActivity::class.java
                        )
                            .putExtra("bundled_client", this@ClientProfileFragment.client)
                            .putExtra("region", "client-profile"), 200
                    )
                }
            } else {
                viewClientProfileClientActionBar.setBuyContainerEnabled(false)
                viewClientProfileClientActionBar.setRetailOnClickListener(null)
            }

            // Mode 1 is passed for email here and in the take-external-action email button; phone
            // fields pass 2 or 3.
            emailDetailsIcon.setOnClickListener { v: View? ->
                showContactInfoBottomSheet(
                    client.email.get(),
                    1
                )
            }

            // Works only when the host is a ClientProfileActivity, which receives the section
            // title as the field to focus; any other host ignores the tap.
            emailDetailsActionAdd.setOnClickListener {
                if (requireActivity() is ClientProfileActivity) {
                    val clientProfileActivity = requireActivity() as ClientProfileActivity
                    clientProfileActivity.startFocusedEdit(emailDetailsTitle.text.toString())
                }
            }

            emailDetailsActionInfo.setOnClickListener {
                AlertDialog.Builder(it.context)
                    .setMessage(R.string.disabled_contact_info)
                    .setPositiveButton(R.string.ok_button_label, null)
                    .show()
            }

            verifiedCardActionResetPassword.setOnClickListener { viewModel.requestPasswordReset() }

            verifiedCardActionResetPassword.setOnClickListener { viewModel.requestPasswordReset() }

            viewClientProfileTakeExternalActionEmail.setOnClickListener {
                showContactInfoBottomSheet(
                    client.email.get(),
                    1
                )
            }

            viewClientProfileTakeExternalActionCallMobile.setOnClickListener {
                showContactInfoBottomSheet(
                    client.mobilePhone.get(),
                    3
                )
            }

            viewClientProfileTakeExternalActionCallHome.setOnClickListener {
                showContactInfoBottomSheet(
                    client.homePhone.get(),
                    2
                )
            }

            viewClientProfileTakeExternalActionCallWork.setOnClickListener {
                showContactInfoBottomSheet(
                    client.workPhone.get(),
                    2
                )
            }

            viewClientProfileTakeExternalActionEmergencyPhone.setOnClickListener {
                showContactInfoBottomSheet(
                    client.emergencyContactInfoPhone.get(),
                    3
                )
            }

            // The waiver card shows only for an active raw client at a site whose settings exist
            // and use liability waivers. In every other case it is hidden.
            if (this@ClientProfileFragment.client?.isActive == true && SDKMBOConfigProvider.getInstance().site.siteSettings != null && SDKMBOConfigProvider.getInstance().site.siteSettings.doesBusinessUseLiabilityReleaseWaiver) {
                binding?.viewClientLiabilityAlert?.visibility = View.VISIBLE
                setLiabilityStatus(client.hasSignedWaiver.get())
                setLiabilityOnClick(
                    !client.hasSignedWaiver.get() && SDKMBOConfigProvider.getInstance().staffPermissions.allowedToEditClientProfile
                )
            } else {
                binding?.viewClientLiabilityAlert?.visibility = View.GONE
            }

            viewClientProfileRedAlert.setOnClickListener(redAlertOnClickListener)
            viewClientProfileYellowAlert.setOnClickListener(yellowAlertOnClickListener)
            formulaNotesAddButton.setOnClickListener(formulaNoteAddClickListener)

            // Staff notes follow the same compare-before-save pattern as the alerts but save
            // through saveClient, which sends full client details.
            viewClientProfileNotes.setBodyOnClickListener {
                val notesText = client.notes.get()
                openDialog = FullscreenEditTextDialog.newInstance(
                    getString(R.string.staff_notes),
                    notesText,
                    getString(R.string.enter_your_note),
                    null
                )
                openDialog?.show(requireContext(), parentFragmentManager)
                openDialog?.setOnDismissListener(object :
                    FullscreenEditTextDialog.OnDismissListener {
                    override fun onDismiss(returnedString: String) {
                        if (notesText != returnedString) {
                            client.notes.set(returnedString)
                            saveClient()
                        }

                        openDialog = null
                    }
                })
            }

            if (client.address.getAddressLine(0) != null && client.address.adminArea != null
                && !Strings.isNullOrEmpty(client.address.getAddressLine(0)) && !Strings.isNullOrEmpty(
                    client.address.adminArea
                )
            ) {
                var addressString = client.address.getAddressLine(0)
                if (!Strings.isNullOrEmpty(client.address.getAddressLine(1))) {
                    addressString += " " + client.address.getAddressLine(1)
                }

                // The intent is built once per bind, so an edited address is not picked up until
                // bindViewModel runs again.
                val intent = Utilities.createMapsIntentFromAddress(
                    context,
                    addressString,
                    client.address.adminArea
                )

                addressSection.setOnClickListener {
                    startActivity(intent)
                }
            }
        }
    }

    private fun setMobileProviderText(text: String?) {
        binding?.mobileProviderView?.setInnertext(text)
    }

    private fun setUpEmptyViews() {
        // The add buttons are wired only when staff may edit the profile and the client is active;
        // otherwise the empty views get no click listener.
        val binding = this.binding ?: return
        val addButtonAccessible =
            SDKMBOConfigProvider.getInstance().staffPermissions.allowedToEditClientProfile && active

        val allEmptyViews: List<EmptyView> = listOf(
            binding.viewClientProfileTakeExternalActionCallMobileEmpty,
            binding.viewClientProfileTakeExternalActionCallHomeEmpty,
            binding.viewClientProfileTakeExternalActionCallWorkEmpty,
            binding.viewClientProfileNoEmergencyDetails,
            binding.viewClientProfileRedAlert,
            binding.viewClientProfileYellowAlert,
            binding.emptyClientNotesContent,
            binding.emptyFormulaNotesContent,
            binding.emptyBillingInfoContent
        )

        allEmptyViews.forEach { emptyView ->
            if (addButtonAccessible) {
                emptyView.setAddButtonClickListener {
                    // Sends the empty view's label to the host's Contract; when contract is null
                    // the tap does nothing.
                    contract?.startFocusEdit(emptyView.label)
                }
            }
        }
    }

    private fun setUpNotificationPreferencesViewModel() {
        // The factory takes four localized labels for the preference choices.
        val viewModelFactory =
            ViewNotificationPreferencesViewModelFactory(
                getString(R.string.email_and_text),
                getString(R.string.email),
                getString(R.string.text),
                getString(R.string.none)
            )
        // The provider key is the client id, so each client id gets its own retained instance in
        // this fragment's store. The instance is also handed to the binding for data binding.
        clientId?.let { clientId ->
            val viewModel = ViewModelProvider(this, viewModelFactory).get(
                clientId, ViewNotificationPreferencesViewModel::class.java
            )
            this.viewNotificationViewModel = viewModel
            binding?.notificationPrefsVM = viewModel
        }
    }

    private fun setupIxreZaView() {
        binding?.let {
            // The card and spacer become visible only with both permissions; otherwise they keep
            // their layout visibility. The button listener below is attached in every case.
            if (SDKMBOConfigProvider.getInstance().staffPermissions.allowedToViewClientProfile &&
                SDKMBOConfigProvider.getInstance().staffPermissions.viewIxreZa
            ) {
                it.ixreZaCard.visibility = View.VISIBLE
                it.ixreZaSpace.visibility = View.VISIBLE
            }

            it.ixreZaViewButton.setOnClickListener {
                // Does nothing until setClient has supplied a client. The form screen opens with
                // the CLIENT source type, the site id and the "client-profile" region.
                client?.let { client ->
                    val intent = IxreZaActivity.newInstance(
                        requireContext(),
                        client.id,
                        FormSourceType.CLIENT,
                        SDKMBOConfigProvider.getInstance().site.id,
                        "client-profile"
                    )
                    requireContext().startActivity(intent)
                }
            }
        }
    }

    private fun setupFormulaNotesListView() {
        // An empty list hides the card and shows the placeholder and its spacer; a non-empty list
        // does the reverse and loads the notes in read mode.
        val notes: List<FormulaNoteVM> = viewModel.formulaNotes
        binding?.let { binding ->
            if (notes.isEmpty()) {
                binding.formulaNotesCard.visibility = View.GONE
                binding.emptyFormulaNotes.visibility = View.VISIBLE
                binding.formulaNotesSpace.visibility = View.VISIBLE
            } else {
                binding.formulaNotesCard.visibility = View.VISIBLE
                binding.viewClientProfileFormulaNotesList.setInitialEditMode(false)
                binding.viewClientProfileFormulaNotesList.setNotes(notes)
                binding.emptyFormulaNotes.visibility = View.GONE
                binding.formulaNotesSpace.visibility = View.GONE
            }
        }
    }

    private fun setupIndices(indices: List<ClientIndexVM>) {
        // An empty list hides the index card and its spacer; a non-empty list loads the card in
        // read mode.
        binding?.let { binding ->
            if (indices.isNotEmpty()) {
                binding.viewClientProfileClientIndexList.setInitialEditMode(false)
                binding.viewClientProfileClientIndexList.setIndexes(indices)
            } else {
                binding.clientIndexCardSpace.visibility = View.GONE
                binding.clientIndexCard.visibility = View.GONE
            }
        }
    }

    private fun setupRelationshipListView() {
        // Does nothing until the view model has relationships, which checkRelationshipData sets
        // from the relationship types.
        val relationships = viewModel.relationships ?: return
        binding?.viewClientProfileRelationshipList?.apply {
            setClientId(viewModel.client.rssIdOrId)
            setInitialEditMode(false)
            setRelationships(relationships)
        }
    }

    private fun setupVerifiedCardInfoAction(client: Client?) {
        // Replaces the default listener from onCreateView, choosing the sub-account text when the
        // raw client is a sub-account.
        val infoStringResource =
            if (client?.isSubAccount == true) R.string.lorrenor_sub_account_info else R.string.lorrenor_account_info

        binding?.verifiedCardActionInfo?.setOnClickListener {
            AlertDialog.Builder(it.context)
                .setMessage(infoStringResource)
                .setPositiveButton(R.string.ok_button_label, null)
                .show()
        }
    }

    private fun showContactInfoBottomSheet(contact: String?, mode: Int) {
        // Mode and contact value come from the caller. The dialog is shown on the host's
        // supportFragmentManager, so nothing appears while the fragment is detached.
        val contactInfoDialog = ClientContactInfoDialog()
        contactInfoDialog.dialogMode = mode
        contactInfoDialog.clientContact = contact
        // Email is only editable for a known client that is not verified
        contactInfoDialog.editable =
            mode != 1 || client?.isVerified == false
        contactInfoDialog.setExternalEditListener(ClientContactInfoDialog.ExternalEditListener { fieldName ->
            if (activity != null) {
                if (fieldName != null) {
                    (activity as ClientProfileActivity?)!!.startFocusedEdit(fieldName)
                }
            }
        })
        activity?.supportFragmentManager?.let { fm ->
            contactInfoDialog.show(
                fm, "ClientContactInfoDialog"
            )
        }
    }

    //endregion

    //region Public methods

    fun bindViewModel() {
        // Order matters: the binding variables come first, then the listeners and relationships,
        // then formula notes and the verified-card info. The parent lookup runs last, and only for
        // sub-accounts.
        binding?.client = viewModel.client
        binding?.storedCard = viewModel.storedCard
        resetTakeExternalActionIntents()
        setListenersForCustomComponents()
        checkRelationshipData()
        binding?.viewClientProfileFormulaNotesList?.setClientId(viewModel.client.rssIdOrId)
        setupFormulaNotesListView()
        setupVerifiedCardInfoAction(client)

        client?.let {
            if (it.isSubAccount) {
                // The parent is requested asynchronously, and its result, possibly null, decides
                // which action the verified label gets.
                viewModel.requestParentClient(client) { parentClient: Client? ->
                    bindViewModelParentClient(parentClient)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // When arguments are missing, active falls back to true and the ids stay null.
        super.onCreate(savedInstanceState)

        val rssId = arguments?.getString("client_rssId")
        clientId = arguments?.getString("client_id")
        active = arguments?.getBoolean("client_active", true) ?: true

        createViewModel(rssId)

        // Progress notes are refreshed only if the fragment is still added, a note was actually
        // added and a client id exists.
        addProgressNoteLauncher =
            registerForActivityResult(
                AddProgressNoteContract()
            ) { isProgressNoteAdded ->
                if (isAdded && isProgressNoteAdded && clientId != null) {
                    getProgressNotes(clientId!!)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The layout is inflated without a parent and then populated from the view model before
        // any client is set.
        binding = ClientProfileFragmentGenericBinding.inflate(inflater)

        binding?.apply {
            client = viewModel.client
            storedCard = viewModel.storedCard

            verifiedCardActionInfo.setOnClickListener {
                AlertDialog.Builder(it.context)
                    .setMessage(R.string.lorrenor_account_info)
                    .setPositiveButton(R.string.ok_button_label, null)
                    .show()
            }

            // Without the billing permission the billing section is hidden. Without the edit
            // permission both the subscription editor and the progress-notes wiring below are
            // skipped.
            if (!SDKMBOConfigProvider.getInstance().staffPermissions.allowedToViewClientBillingInfo) {
                viewClientProfileBillingInfo.visibility = View.GONE
            }

            if (!SDKMBOConfigProvider.getInstance().staffPermissions.allowedToEditClientProfile) {
                subscriptionEditButton.visibility = View.GONE
            } else {
                subscriptionEditButton.setOnClickListener {
                    // The preferences dialog opens only when a client id exists.
                    clientId?.let {
                        val dialog = EditNotificationPreferencesDialog.newInstance(it)
                        dialog.show(requireContext(), parentFragmentManager)
                    }
                }
                // The header reads as SOAP notes or progress notes depending on the note view
                // model.
                if (clientProgressNoteViewModel.isProgressNoteEnabled()) {
                    if (clientProgressNoteViewModel.isSoapNote()) {
                        progressNotesCardHeader.setText(R.string.soap_notes)
                    } else {
                        progressNotesCardHeader.setText(R.string.progress_notes)
                    }
                    viewLifecycleOwner.lifecycleScope.launch {
                        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            // The summaries (uiState) are drawn by ProgressNotesCollector.
                            ProgressNotesObserver(this@ClientProfileFragment, this@apply).observe()
                        }
                    }
                }
            }
        }

        setupIxreZaView()
        // The returned LiveData is observed for the view's lifetime, and each delivery goes to
        // relationshipTypesReady.
        siteDataRepository.requestRelationshipTypes().observe(
            viewLifecycleOwner, Observer(::relationshipTypesReady)
        )

        setUpNotificationPreferencesViewModel()

        // Preferences are fetched only for an active client with a non-empty id and only if none
        // are loaded yet. Because the retained view model keeps them, recreating the view does not
        // fetch again.
        clientId?.let { clientId ->
            if (active && clientId.isNotEmpty()) {
                val existingNotificationPrefs =
                    viewNotificationViewModel?.observableNotificationPreferences?.value
                if (existingNotificationPrefs == null) {
                    // The LiveData is observed with an empty Observer bound to the view lifecycle;
                    // nothing is done with its values here.
                    viewNotificationViewModel?.requestNotificationPreferences(clientId)?.observe(
                        viewLifecycleOwner,
                        Observer { }
                    )
                }
            }
        }
        // setUpNotificationPreferencesViewModel must run before the fetch above, which reads
        // viewNotificationViewModel.
        setUpEmptyViews()

        observeClientIndices()
        observeProgressTrackingState()
        observerResetPasswordResult()

        // Tracking and progress-note summaries are requested again each time the view is created.
        clientId?.let {
            clientProfileViewModel.getClientProgressTracking(it)

            getProgressNotes(it)
        }

        return binding?.root
    }

    override fun onPause() {
        super.onPause()
        // Bus registration spans only onResume to onPause, so events posted while paused are not
        // delivered here.
        BusProvider.getInstance().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        BusProvider.getInstance().register(this)
    }

    /**
     * A null client is ignored. Otherwise the view model is rebuilt for the client's rssid and
     * rebound; before onCreateView the binding calls change nothing.
     */
    fun setClient(client: Client?) {
        Timber.d("setClient()")
        if (client != null) {
            this.client = client
            createViewModel(client.rssid)
            viewModel.setClient(client)
            bindViewModel()
        }
    }

    fun setLiabilityStatus(signed: Boolean) {
        // Signed: header color pfeiffer, the signed icon and the signed text, with tapping
        // disabled. Unsigned: red, the missing icon, and tapping enabled only for staff who may
        // edit the profile.
        binding?.apply {
            viewClientLiabilityAlert.setAlertCardHeaderColor(if (signed) R.color.pfeiffer else R.color.red)
            iconLiabilityWaiverSigned.visibility = if (signed) View.VISIBLE else View.GONE
            iconMissingLiabilityWaiver.visibility = if (!signed) View.VISIBLE else View.GONE
            liabilityWaiverStatusText.text = getString(
                if (signed) R.string.waiver_signed else R.string.waiver_not_signed
            )
            setLiabilityOnClick(!signed && SDKMBOConfigProvider.getInstance().staffPermissions.allowedToEditClientProfile)
        }
    }

    /**
     * Returns the ClientVM held by the fragment view model, not the view model itself.
     */
    fun getViewModel(): ClientVM? = viewModel.client

    fun mobileProvidersReceived(mobileProviderList: List<MobileProvider>?) {
        // The list is stored first so mobileProviderName can be resolved from it.
        viewModel.setMobileProviders(mobileProviderList)
        setMobileProviderText(viewModel.mobileProviderName)
    }

    fun updateClientFormulaNotes(response: ArrayList<FormulaNote>?) {
        // Replaces the stored notes, then redraws the card or its empty placeholder.
        viewModel.setFormulaNotes(response)
        setupFormulaNotesListView()
    }

    //endregion

    //region Event Bus Methods

    @Subscribe
    fun alertUpdateSuccessful(event: ClientDataRepositoryEvents.ClientAlertsUpdatedSuccessfullyEvent?) {
        // Like every subscriber below, this runs only while the fragment is registered between
        // onResume and onPause.
        showSnackbar(getString(R.string.client_alert_updated))
    }

    @Subscribe
    fun clientDetailsNetworkError(event: ClientDataRepositoryEvents.LargeClientRequestVolleyErrorEvent?) {
        showSnackbar(getString(R.string.client_profile_error_loading_client_details))
    }

    @Subscribe
    fun clientFormulaNotesFailed(event: ClientDataRepositoryEvents.ClientFormulaNotesErrorEvent?) {
        showSnackbar(getString(R.string.client_profile_error_loading_client_formula_notes))
    }

    @Subscribe
    fun clientIndexEditSuccessful(event: ClientDataRepositoryEvents.ClientIndexesUpdatedEvent?) {
        showSnackbar(getString(R.string.client_profile_client_indexes_edited))
    }

    @Subscribe
    fun clientIndexesUpdateFailed(event: ClientDataRepositoryEvents.ClientIndexesUpdateErrorEvent?) {
        showSnackbar(getString(R.string.client_profile_error_updating_client_indexes))
    }

    @Subscribe
    fun clientRelationshipEditSuccessful(event: ClientDataRepositoryEvents.ClientRelationshipsUpdatedEvent?) {
        showSnackbar(getString(R.string.client_profile_client_relationships_edited))
    }

    @Subscribe
    fun clientRelationshipUpdateFailed(event: ClientDataRepositoryEvents.ClientRelationshipsUpdateErrorEvent?) {
        showSnackbar(getString(R.string.client_profile_error_updating_client_relationships))
    }

    @Subscribe
    fun clientUpdateSuccessful(event: ClientDataRepositoryEvents.ClientUpdatedSuccessfullyEvent) {
        // The bus is shared, so the message appears only when the updated client's id matches this
        // profile's clientId.
        if (event.client.id == viewModel.client.clientId) {
            showSnackbar(getString(R.string.update_successful))
        }
    }

    @Subscribe
    fun formulaNoteAddError(event: ClientDataRepositoryEvents.FormulaNoteAddErrorEvent?) {
        showSnackbar(getString(R.string.error_adding_formula_note))
        // Success and error both finish the pending add in the view model and reload the notes, so
        // the list matches the repository either way.
        viewModel.formulaNoteAddedSuccessfully()
        mClientDataRepository.requestClientFormulaNotes(viewModel.client.rssIdOrId)
    }

    @Subscribe
    fun formulaNoteAddSucceeded(event: ClientDataRepositoryEvents.FormulaNoteAddedSuccessfullyEvent?) {
        showSnackbar(getString(R.string.formula_note_added))
        viewModel.formulaNoteAddedSuccessfully()
        mClientDataRepository.requestClientFormulaNotes(viewModel.client.rssIdOrId)
    }

    @Subscribe
    fun formulaNoteDeleteError(event: ClientDataRepositoryEvents.FormulaNoteDeleteErrorEvent) {
        // Shows the message carried by the event instead of a fixed string.
        showSnackbar(event.message)
    }

    @Subscribe
    fun formulaNoteDeleted(event: ClientDataRepositoryEvents.FormulaNoteDeletedSuccessfullyEvent) {
        // The note is removed by id before the list view is told to redraw.
        viewModel.formulaNoteDeletionSuccessful(event.id)
        showSnackbar(getString(R.string.formula_note_deleted))
        binding?.viewClientProfileFormulaNotesList?.notesUpdated()
    }

    @Subscribe
    fun updateClientFailed(event: ClientDataRepositoryEvents.ClientUpdateVolleyErrorEvent?) {
        showSnackbar(getString(R.string.client_profile_error_updating_client))
    }

    //endregion

    internal fun startAddProgressNoteActivity(noteId: String, clientId: String?) {
        // Requires onCreate to have registered the launcher. The result returns to the callback
        // registered there, which refreshes the summaries.
        addProgressNoteLauncher.launch(
            AddProgressNoteContract.IntentInput(
                noteId, clientId,
                SDKMBOConfigProvider.getInstance().site.id, null, true
            )
        )
    }

    internal fun showSnackbar(message: String) {
        // When the fragment is not attached to an activity, nothing is shown.
        activity?.let { SnackbarUtils.showSnackbar(it, message) }
    }

    internal fun showRedirectionDialog() {
        // Proceed shows the host's progress bar, fetches the site URL and logs the action. The URL
        // comes back through the collection started in observeProgressTrackingState.
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.edit_progress)
                .setMessage(R.string.edit_progress_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(
                    R.string.proceed
                ) { _, _ ->
                    (activity as ClientProfileActivity?)?.setIndeterminateProgressBarVisibility(true)
                    myLorrenorSiteViewModel.fetchMyLorrenorSiteUrl()
                    clientProfileViewModel.logEditProgress()
                }
                .show()
        }
    }

    private fun relationshipTypesReady(clientRelationshipTypes: List<RelationshipType>) {
        // The types are stored first so checkRelationshipData can build the list if the client is
        // already bound.
        relationshipTypesList = clientRelationshipTypes
        checkRelationshipData()
    }

    /**
     * Implemented by the host. Empty-view add buttons call it with their label.
     */
    interface Contract {
        fun startFocusEdit(label: String?)
    }
}
