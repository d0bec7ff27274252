/*
 * Save completion is tracked across separate bus replies. Submit copies the form into the view
 * model's client, and if the view model starts a save, the progress bar stays up. The
 * client-updated and formula-note-added events each mark their part complete, then ask
 * doneWithSaving whether the screen may close. Each failure handler clears its own part and shows
 * a snackbar but leaves the screen open. Bus handlers run only while resumed, so replies that
 * arrive while paused do not move the save forward.
 */
package com.galrelor.express.ui.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.galrelor.express.R
import com.galrelor.express.arch.providers.BusProvider
import com.galrelor.express.databinding.ActivityAddEditClientBinding
import com.galrelor.express.databinding.EditClientProfileFragmentGenericBinding
import com.galrelor.express.ui.dialogs.ClientSearchDialog
import com.galrelor.express.ui.dialogs.FullscreenEditTextDialog
import com.galrelor.express.ui.dialogs.RelationshipTypeSelectionDialog
import com.galrelor.express.ui.misc.SnackbarUtils
import com.galrelor.express.ui.viewmodels.ClientProfileFragmentViewModel
import com.galrelor.mbbizsdk.MBSDK
import com.galrelor.mbbizsdk.arch.events.ClientDataRepositoryEvents
import com.galrelor.mbbizsdk.models.soap.Client
import com.galrelor.express.util.MBObservableField
import com.google.android.material.textfield.TextInputLayout
import com.squareup.otto.Subscribe

/**
 * Edits the profile of the client in ClientProfileActivity. It shares that screen's
 * ClientProfileFragmentViewModel (same rssId), writes the fields back into its ClientVM on submit
 * and saves the changes; RESULT_OK tells the profile to reload. The focus extra names the label
 * of the field to focus first. Its formula notes, relationships and client indexes are set up as
 * the profile sets up its own: formula notes and relationships removed through their lists are
 * sent at once, while added notes, added relationships and chosen index values go with the submit.
 */
class EditClientActivity : BaseActivity(), ClientSearchDialog.Contract {

    private lateinit var binding: ActivityAddEditClientBinding
    private lateinit var editBinding: EditClientProfileFragmentGenericBinding
    private lateinit var viewModel: ClientProfileFragmentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddEditClientBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // A missing extra gives null, which is passed to getInstance unchanged.
        val rssId = intent.getStringExtra(ClientProfileActivity.INTENT_EXTRA_CLIENT_RSSID)
        viewModel = ClientProfileFragmentViewModel.getInstance(rssId, MBSDK.repositories.clientDataRepository)
        // attachToRoot is true, so the form goes straight into the container.
        editBinding = EditClientProfileFragmentGenericBinding.inflate(layoutInflater, binding.addEditClientFragmentContainer, true)
        editBinding.client = viewModel.client
        // The binding is applied now rather than on the next frame, so the fields hold the
        // client's values before focusField runs below.
        editBinding.executePendingBindings()
        editBinding.editClientProfileSubmitButton.setOnClickListener { saveClient() }
        with(editBinding) {
            editClientProfileFormulaNoteList.setClientId(viewModel.client.rssIdOrId)
            editClientProfileFormulaNoteList.setInitialEditMode(false)
            editClientProfileFormulaNoteList.setNotes(viewModel.formulaNotes)
            formulaNotesAddButton.setOnClickListener { addFormulaNote() }
            editClientProfileRelationshipsListView.setClientId(viewModel.client.rssIdOrId)
            editClientProfileRelationshipsListView.setInitialEditMode(false)
            editClientProfileRelationshipsListView.setRelationships(viewModel.relationships)
            editClientProfileAddRelationshipBtn.setOnClickListener {
                // The dialog reports back through onClientSelected, because this activity is its
                // Contract.
                ClientSearchDialog().show(this@EditClientActivity, supportFragmentManager)
            }
            // In edit mode each index shows a spinner, whose choice the submit saves.
            editClientProfileClientIndexListView.setInitialEditMode(true)
        }
        // Each emission replaces the indexes on show; LiveData delivers only while this activity
        // is at least started.
        viewModel.indicesLiveData.observe(this) { editBinding.editClientProfileClientIndexListView.setIndexes(it) }
        // If no TextInputLayout has that hint, nothing is focused and the return value is ignored.
        intent.getStringExtra(ClientProfileActivity.INTENT_EXTRA_FOCUS_REQUEST)?.let { focusField(editBinding.root, it) }
    }

    override fun onResume() {
        super.onResume()
        BusProvider.getInstance().register(this)
    }

    override fun onPause() {
        super.onPause()
        BusProvider.getInstance().unregister(this)
    }

    /**
     * Pairs each form EditText with the view-model field it writes; saveClient copies them in this
     * order, so a new text field needs an entry here.
     */
    private fun fields(): List<Pair<EditText, MBObservableField<String>>> {
        val client = viewModel.client
        return with(editBinding) {
            listOf(
                editClientProfileFirstName to client.firstName,
                editClientProfileMiddleName to client.middleName,
                editClientProfileLastName to client.lastName,
                editClientProfileEmail to client.email,
                editClientProfileMobilePhone to client.mobilePhone,
                editClientProfileHomePhone to client.homePhone,
                editClientProfileWorkPhone to client.workPhone,
                editClientProfileWorkExtension to client.workExtension,
                editClientProfileEmergencyContactName to client.emergencyContactInfoName,
                editClientProfileEmergencyContactRelationship to client.emergencyContactInfoRelationship,
                editClientProfileEmergencyContactPhone to client.emergencyContactInfoPhone,
                editClientProfileEmergencyContactEmail to client.emergencyContactInfoEmail,
                editClientProfileNotes to client.notes,
                editClientProfileRedAlert to client.redAlert,
                editClientProfileYellowAlert to client.yellowAlert
            )
        }
    }

    private fun saveClient() {
        // Every field is overwritten, including ones the user did not touch; an empty box sets an
        // empty string.
        fields().forEach { (editText, field) -> field.set(editText.text?.toString()) }
        with(viewModel.client.address) {
            setAddressLine(0, editBinding.editClientProfileAddress1.text?.toString())
            setAddressLine(1, editBinding.editClientProfileAddress2.text?.toString())
            locality = editBinding.editClientProfileCity.text?.toString()
            postalCode = editBinding.editClientProfilePostalCode.text?.toString()
        }
        viewModel.client.isProspect.set(editBinding.editClientProfileProspect.isChecked)
        // A true result means a save is under way; the progress bar stays up until an error
        // handler or finishIfSaved hides it.
        if (viewModel.saveClient()) {
            setIndeterminateProgressBarVisibility(true)
        } else {
            // Nothing changed, so there is nothing to send (the result stays RESULT_CANCELED unless
            // a formula note was deleted).
            finish()
        }
    }

    private fun addFormulaNote() {
        val dialog = FullscreenEditTextDialog.newInstance(
            getString(R.string.formula_notes),
            null,
            getString(R.string.enter_formula_note),
            getString(R.string.save)
        )
        dialog.show(this, supportFragmentManager)
        dialog.setOnDismissListener(object : FullscreenEditTextDialog.OnDismissListener {
            override fun onDismiss(returnedString: String) {
                // An empty result means nothing was entered, so no note is added.
                if (returnedString.isNotEmpty()) {
                    viewModel.formulaNoteAdded(returnedString)
                    // The whole note list is set again so the new, not yet sent note appears.
                    editBinding.editClientProfileFormulaNoteList.setNotes(viewModel.formulaNotes)
                }
            }
        })
    }

    /**
     * The client picked for a new relationship; the relationships chosen for it are sent on submit.
     */
    override fun onClientSelected(client: Client) {
        (supportFragmentManager.findFragmentByTag(ClientSearchDialog::class.java.name) as ClientSearchDialog).dismiss()
        // The name comes from the view model's client, which still holds the loaded value, not an
        // unsaved edit in the first-name box; fields are copied only on submit.
        val dialog = RelationshipTypeSelectionDialog.newInstance(client, viewModel.client.firstName.get())
        dialog.setListener {
            viewModel.relationshipsAdded(it)
            // The list is refreshed from the view model so the picked relationship shows before it
            // is saved.
            editBinding.editClientProfileRelationshipsListView.setRelationships(viewModel.relationships)
        }
        dialog.show(this, supportFragmentManager)
    }

    private fun finishIfSaved() {
        // Called after each success event; the screen closes with RESULT_OK only when the view
        // model reports everything finished.
        if (viewModel.doneWithSaving()) {
            setIndeterminateProgressBarVisibility(false)
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Focuses the text field whose TextInputLayout hint is the given label.
     */
    private fun focusField(view: View, label: String): Boolean {
        if (view is TextInputLayout && view.hint?.toString() == label) {
            // A matching layout without an EditText counts as not focused.
            return view.editText?.requestFocus() == true
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                if (focusField(view.getChildAt(i), label)) return true
            }
        }
        return false
    }

    @Subscribe
    fun clientUpdated(event: ClientDataRepositoryEvents.ClientUpdatedSuccessfullyEvent) {
        // The update is marked complete first, so finishIfSaved sees it as finished.
        viewModel.clientSaveComplete()
        finishIfSaved()
    }

    @Subscribe
    fun formulaNoteAddSucceeded(event: ClientDataRepositoryEvents.FormulaNoteAddedSuccessfullyEvent) {
        viewModel.formulaNoteAddedSuccessfully()
        // Success and completion are recorded separately, so the error handler can mark the add as
        // complete without counting it as added.
        viewModel.formulaNoteAddingComplete()
        finishIfSaved()
    }

    @Subscribe
    fun formulaNoteAddError(event: ClientDataRepositoryEvents.FormulaNoteAddErrorEvent) {
        viewModel.formulaNoteAddingComplete()
        // The progress bar is hidden, but the screen stays open with the edits still in place.
        setIndeterminateProgressBarVisibility(false)
        SnackbarUtils.showSnackbar(this, getString(R.string.error_adding_formula_note))
    }

    @Subscribe
    fun formulaNoteDeleted(event: ClientDataRepositoryEvents.FormulaNoteDeletedSuccessfullyEvent) {
        // The list's own dialog deleted the note; the profile reloads to drop it too.
        viewModel.formulaNoteDeletionSuccessful(event.id)
        // The view model dropped the note by its id; notesUpdated lets the list redraw.
        editBinding.editClientProfileFormulaNoteList.notesUpdated()
        // RESULT_OK is set without finishing, so any later close of this screen, including an
        // unchanged submit, returns OK.
        setResult(RESULT_OK)
    }

    @Subscribe
    fun formulaNoteDeleteError(event: ClientDataRepositoryEvents.FormulaNoteDeleteErrorEvent) {
        // This message comes from the event itself, unlike the other errors, which use fixed
        // strings.
        SnackbarUtils.showSnackbar(this, event.message)
    }

    @Subscribe
    fun clientUpdateFailed(event: ClientDataRepositoryEvents.ClientUpdateVolleyErrorEvent) {
        // The update is marked complete even on failure; finishIfSaved is not called, so the
        // screen stays open for another submit.
        viewModel.clientSaveComplete()
        setIndeterminateProgressBarVisibility(false)
        SnackbarUtils.showSnackbar(this, getString(R.string.client_profile_error_updating_client))
    }
}
