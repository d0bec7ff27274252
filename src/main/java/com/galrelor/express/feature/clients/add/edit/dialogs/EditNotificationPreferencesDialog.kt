/*
 * A full-screen dialog shows a client's six email and text subscription opt-ins and saves any
 * changes. The consumer id comes from the arguments set by newInstance. The view model is bound to
 * the layout and loads the current preferences. On Save, the six flags are read back from the view
 * model and sent with the site id, and a loading overlay stays up until the save reports success
 * or failure. Each checkbox tap is also logged, apart from the save flow.
 */
package com.galrelor.express.feature.clients.add.edit.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.galrelor.express.R
import com.galrelor.express.arch.BehaviorLogger
import com.galrelor.express.arch.events.ui.GlobalEvents
import com.galrelor.express.databinding.DialogEditNotificationPreferencesBinding
import com.galrelor.express.feature.clients.add.viewmodel.NotificationPreferencesViewModel
import com.galrelor.express.ui.dialogs.FullscreenDialog
import com.galrelor.express.ui.misc.SnackbarUtils
import com.galrelor.mbbizsdk.arch.providers.SDKBusProvider
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.models.rest.NotificationPreferences

class EditNotificationPreferencesDialog : FullscreenDialog() {

    /**
     * Both lateinit fields are assigned in onCreateDialogView, so the Save handler and setLoading
     * must not run before it.
     */
    private lateinit var viewModel: NotificationPreferencesViewModel
    private lateinit var binding: DialogEditNotificationPreferencesBinding

    override fun onCreateDialogView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This logs each time the dialog view is created, not only the first time it opens.
        BehaviorLogger.logInteraction("ClientProfile", "Edit Subscription Settings Link Tapped")
        binding = DialogEditNotificationPreferencesBinding.inflate(LayoutInflater.from(context), container, true)
        // This is null when the dialog was built without newInstance, which leads to the dismiss
        // branch below.
        val consumerId = arguments?.getString(ARG_CONSUMER_ID)
        toolbar.title = getString(R.string.subscriptions)
        toolbar.menu.add(getString(R.string.save))
                .apply {
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                    // The viewModel is only assigned further down, which works because this lambda
                    // only reads it when Save is tapped.
                    setOnMenuItemClickListener {
                        // The overlay stays visible on success, since the dialog is dismissed. It
                        // is hidden again only on failure, so the user can edit and retry.
                        setLoading(true)
                        viewModel.updateNotificationPreferences(getCurrentNotificationPreferences())
                                .observe(viewLifecycleOwner, Observer { saved ->
                                    if (saved) {
                                        BehaviorLogger.logInteraction("ClientProfile", "Saved Subscription Settings")
                                        dismiss()
                                        // The success message goes through the global bus rather
                                        // than this dialog's toolbar, so it can still be shown
                                        // after the dismiss above.
                                        SDKBusProvider.getInstance().post(GlobalEvents.TextSnackbarEvent(getString(R.string.client_saved_successfully)))
                                    } else {
                                        BehaviorLogger.logInteraction("ClientProfile", "Error saving subscription settings")
                                        setLoading(false)
                                        // The snackbar is anchored to the toolbar because the
                                        // dialog stays open on failure.
                                        SnackbarUtils.showSnackbar(toolbar, getString(R.string.error_updating_notification_preferences_message))
                                    }
                                })
                        true
                    }
                }

        viewModel = ViewModelProvider(this).get(NotificationPreferencesViewModel::class.java)
        binding.viewModel = viewModel

        if (consumerId != null) {
            val observable = viewModel.requestNotificationPreferences(consumerId)
            // Only the first result is needed; stop observing once it arrives
            observable.observe(viewLifecycleOwner, object : Observer<Boolean> {
                // The Boolean result is not used here. The loaded values reach the checkboxes
                // through the view model's bound fields.
                override fun onChanged(value: Boolean) {
                    observable.removeObserver(this)
                }
            })
        } else {
            dismiss()
            SDKBusProvider.getInstance().post(GlobalEvents.TextSnackbarEvent(getString(R.string.server_error_dialog_message)))
        }

        setTrackerCheckedListeners()
        return binding.root
    }

    /**
     * The arguments follow the constructor's order: consumer id, site id, then promotional,
     * schedule and account opt-ins, each as email before text.
     */
    private fun getCurrentNotificationPreferences(): NotificationPreferences =
            NotificationPreferences(
                    viewModel.consumerId,
                    SDKMBOConfigProvider.getInstance().site.id.toLong(),
                    viewModel.promotionalEmailOptIn.get(),
                    viewModel.promotionalTextOptIn.get(),
                    viewModel.scheduleEmailOptIn.get(),
                    viewModel.scheduleTextOptIn.get(),
                    viewModel.accountEmailOptIn.get(),
                    viewModel.accountTextOptIn.get())

    companion object {
        private const val ARG_CONSUMER_ID = "consumer_id"

        // This lets Java callers write EditNotificationPreferencesDialog.newInstance(id) without
        // going through Companion.
        @JvmStatic
        fun newInstance(consumerId: String): EditNotificationPreferencesDialog {
            val dialog = EditNotificationPreferencesDialog()
            val args = Bundle()
            args.putString(ARG_CONSUMER_ID, consumerId)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * These are click listeners rather than checked-change listeners, so only user taps are
     * logged, not values set through data binding.
     */
    private fun setTrackerCheckedListeners() {
        binding.run {
            accountManagementEmailCheckbox.setOnClickListener { trackCheckedEvent(it) }
            accountManagementTextCheckbox.setOnClickListener { trackCheckedEvent(it) }
            remindersEmailCheckbox.setOnClickListener { trackCheckedEvent(it) }
            remindersTextCheckbox.setOnClickListener { trackCheckedEvent(it) }
            newsPromosEmailCheckbox.setOnClickListener { trackCheckedEvent(it) }
            newsPromosTextCheckbox.setOnClickListener { trackCheckedEvent(it) }
        }
    }

    private fun trackCheckedEvent(v: View) {
        // The cast assumes every view passed in is a CheckBox. By click time the box has already
        // toggled, so isChecked is the new state.
        val isChecked = (v as CheckBox).isChecked
        val state = if (isChecked) "enabled" else "disabled"

        // For example, tapping an unchecked reminders text box logs "Reminder and Schedule text
        // enabled".
        val typeTrackedString = when (v.id) {
            R.id.account_management_email_checkbox -> "Account Management email"
            R.id.account_management_text_checkbox -> "Account Management text"
            R.id.news_promos_email_checkbox -> "News and Promos email"
            R.id.news_promos_text_checkbox -> "News and Promos text"
            R.id.reminders_email_checkbox -> "Reminder and Schedule email"
            R.id.reminders_text_checkbox -> "Reminder and Schedule text"
            else -> null
        }
        // Ids not listed above map to null, and nothing is logged for them.
        typeTrackedString?.let {
            BehaviorLogger.logInteraction("ClientProfile", "$typeTrackedString $state")
        }

    }

    fun setLoading(loading: Boolean) {
        // GONE rather than INVISIBLE removes the overlay from layout entirely while it is not
        // loading.
        binding.loadingLayout.loadingLayout.visibility = if (loading) View.VISIBLE else View.GONE
    }

}
