/*
 * Hosts the sign-in screen: it reads launch flags and optional push-notification metadata from the
 * intent, selects a shortcut or notification session, and embeds a LoginFragment that reports back
 * through the contract callbacks. The location dialog's answers are forwarded to that fragment, so
 * loginFragment must be set in onCreate before either callback runs. On success it prepares site
 * databases and replaces the whole task with the calendar, passing along the notification fields.
 * On close or back it cancels the reauthentication and restores the login configuration.
 */
package com.galrelor.express.feature.accounts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.galrelor.express.ExpressApplication
import com.galrelor.express.R
import com.galrelor.express.arch.providers.BusProvider
import com.galrelor.express.databinding.ActivityLoginBinding
import com.galrelor.express.feature.push.notification.NotificationMetadata
import com.galrelor.express.feature.push.notification.trackPendoNotificationClick
import com.galrelor.express.feature.shortcuts.ShortcutController
import com.galrelor.express.ui.activities.BaseActivity
import com.galrelor.express.ui.activities.CalendarActivity
import com.galrelor.express.ui.dialogs.SelectLocationDialogFragment
import com.galrelor.express.ui.misc.LoginEngine
import com.galrelor.express.ui.misc.SnackbarUtils
import com.galrelor.mbbizsdk.arch.events.AuthRepositoryEvents
import com.galrelor.mbbizsdk.database.sql.dbs.SessionDB
import com.galrelor.mbbizsdk.database.sql.models.SessionModel
import com.galrelor.mbbizsdk.models.soap.Location

class LoginActivity : BaseActivity(), LoginFragment.LoginFragmentContract,
    SelectLocationDialogFragment.SelectLocationDialogListener {

    companion object {
        private const val ARG_AS_DIALOG = "ARG_AS_DIALOG"
        private const val ARG_ADD_ACCOUNT = "ARG_ADD_ACCOUNT"
        private const val ARG_VALID_LOGIN = "ARG_VALID_LOGIN"
        private const val ARG_IP_RESTRICTED = "ARG_IP_RESTRICTED"

        /**
         * Extra keys under which loginSuccess forwards the notification's fields to
         * CalendarActivity; with no metadata, each is put with a null value.
         */
        const val PUSH_NOTIFICATION_CATEGORY_EXTRA = "push_notification_category_extra"
        const val PUSH_NOTIFICATION_STAFF_ID_EXTRA = "push_notification_staff_id_extra"
        const val PUSH_NOTIFICATION_CLIENT_ID_EXTRA = "push_notification_client_id_extra"
        const val PUSH_NOTIFICATION_CLIENT_RSS_ID_EXTRA = "push_notification_client_rss_id_extra"
        const val PUSH_NOTIFICATION_APPT_ID_EXTRA= "push_notification_appt_id_extra"

        @JvmStatic
        fun newInstance(
            context: Context,
            asDialog: Boolean = false,
            isAddAccount: Boolean = false,
            isValidLogin: Boolean = false,
            isIpRestricted: Boolean = false
        ): Intent = Intent(context, LoginActivity::class.java).apply {
            putExtra(ARG_AS_DIALOG, asDialog)
            putExtra(ARG_VALID_LOGIN, isValidLogin)
            putExtra(ARG_ADD_ACCOUNT, isAddAccount)
            putExtra(ARG_IP_RESTRICTED, isIpRestricted)
        }

        /**
         * Notification entry point: only the metadata extra is set, so all four launch flags read
         * as false in onCreate.
         */
        @JvmStatic
        fun newInstance(
            context: Context,
            notificationMetadata: NotificationMetadata?
        ): Intent = Intent(context, LoginActivity::class.java).apply {
            notificationMetadata?.let {
                putExtra("NotificationMetadata", it)
            }
        }
    }

    /**
     * Readable from outside, but only set in onCreate from the launch flag.
     */
    var asDialog = false
        private set
    private var isAddAccount = false
    private var notificationMetadata: NotificationMetadata? = null

    private lateinit var loginFragment: LoginFragment

    override fun allowAutofillService(): Boolean {
        return true
    }

    override fun loginSuccess() {
        ExpressApplication.get().initializeSiteSpecificDatabases()
        LoginLogger.trackUserSessionDetails()
        notificationMetadata?.let { it.trackPendoNotificationClick() }

        val intent = Intent(this, CalendarActivity::class.java).apply {
            // CLEAR_TASK with NEW_TASK drops every activity below, so pressing back from the
            // calendar does not return to login.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra(PUSH_NOTIFICATION_CATEGORY_EXTRA, notificationMetadata?.category)
            putExtra(PUSH_NOTIFICATION_STAFF_ID_EXTRA, notificationMetadata?.staffId)
            putExtra(PUSH_NOTIFICATION_CLIENT_ID_EXTRA, notificationMetadata?.clientId)
            putExtra(PUSH_NOTIFICATION_CLIENT_RSS_ID_EXTRA, notificationMetadata?.clientRssId)
            putExtra(PUSH_NOTIFICATION_APPT_ID_EXTRA, notificationMetadata?.appointmentId)
        }

        startActivity(intent)
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        onDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before super.onCreate; the elvis covers an intent with no extras at all,
        // since a missing key already reads as false.
        asDialog = intent?.extras?.getBoolean(ARG_AS_DIALOG) ?: false
        isAddAccount = intent?.extras?.getBoolean(ARG_ADD_ACCOUNT) ?: false
        val isValidLogin = intent?.extras?.getBoolean(ARG_VALID_LOGIN) ?: false
        val isIpRestricted = intent?.extras?.getBoolean(ARG_IP_RESTRICTED) ?: false
        notificationMetadata = intent?.extras?.getParcelable("NotificationMetadata")

        super.onCreate(savedInstanceState)

        val binding = ActivityLoginBinding.inflate(LayoutInflater.from(this), null, false).also {
            setContentView(it.root)
        }

        // The shortcut session is applied first, so the notification session below overrides it
        // when both are present.
        setupShortcutUser(ShortcutController.extractSession(intent))

        notificationMetadata?.let {
            // Swaps only when the notification's site and staff do not match the last used valid
            // session. For example, a last session for site 10 staff 3 and a notification for site
            // 10 staff 4 triggers a swap; having no last session also swaps unless getSessionId
            // returns null.
            if(SessionDB.getLastUsedValidSession()?.id != SessionDB.getSessionId(it.siteId, it.staffId)) {
                SessionDB.setSelectedSession(it.siteId, it.staffId)
                LoginEngine.getInstance().swapSession(it.staffId, it.siteId)
            }
        }

        // apply returns the toolbar, so the visibility set after it shows the close button only
        // when the screen is launched as a dialog.
        binding.appToolbar.appToolbar.apply {
            setNavigationIcon(R.drawable.ic_close)
            setNavigationOnClickListener {
                onDismiss()
                finish()
            }
        }.visibility = if (asDialog) View.VISIBLE else View.GONE

        setTitle(if (isAddAccount) R.string.add_your_account_title else R.string.sign_in_to_your_business_title)

        // The auto-signing-in notice appears only for a normal sign-in with a valid login, never
        // when adding an account; the same flag is passed to the fragment.
        val showAutoSigningIn = !isAddAccount && isValidLogin
        if (showAutoSigningIn) {
            SnackbarUtils.showSnackbar(
                binding.root,
                getString(R.string.error_auto_signing_in_message)
            )
        }

        if(isIpRestricted) {
            SnackbarUtils.showSnackbar(
                binding.root,
                getString(R.string.ip_restriction_error)
            )
        }

        // Reuses the fragment the manager restored after recreation, so a second copy is not added
        // on top.
        loginFragment =
            supportFragmentManager.findFragmentById(R.id.container) as? LoginFragment
                ?: LoginFragment.newInstance(showAutoSigningIn, isAddAccount).also {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.container, it)
                        .commit()
                }
    }

    override fun onDialogNegativeClick(forLogin: Boolean) {
        loginFragment.onLocationNotSelected()
    }

    override fun onDialogPositiveClick(chosenLocation: Location, forLogin: Boolean) {
        loginFragment.onLocationSelected(chosenLocation)
    }

    /**
     * Shared by the close button and back press: marks the result cancelled, restores the login
     * configuration and posts a reauth-cancelled event.
     */
    private fun onDismiss() {
        setResult(RESULT_CANCELED)
        LoginEngine.getInstance().restoreConfig()
        BusProvider.getInstance().post(AuthRepositoryEvents.ReauthCanceledEvent())
    }

    /**
     * Returns the session unchanged; a null session changes nothing.
     */
    private fun setupShortcutUser(session: SessionModel?) = session.also {
        if (it != null) {
            SessionDB.setSelectedSession(it.siteID, it.staffID)
            LoginEngine.getInstance().swapSession(it.staffID, it.siteID)
        }
    }
}
