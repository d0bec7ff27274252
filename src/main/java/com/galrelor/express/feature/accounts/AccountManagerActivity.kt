/*
 * Hosts the account picker screen and turns its callbacks (switch, sign out, remove, add account)
 * into LoginEngine calls, showing a global loading state while work on the signed-in session runs.
 * Adding an account chains two result launchers: first the business picker, then the login screen.
 * The switchingFlow listener is passed to the LoginEngine calls that act on the signed-in session.
 * Its authCompleted path ends in onAccountSwitched, which sets ACCOUNT_SWITCH_RESULT_CODE and
 * finishes, relaunching the calendar as a new task when the screen was opened from a shortcut.
 */
package com.galrelor.express.feature.accounts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.galrelor.express.R
import com.galrelor.express.arch.BehaviorLogger
import com.galrelor.express.arch.providers.BusProvider
import com.galrelor.express.databinding.ActivityAccountManagerBinding
import com.galrelor.express.ui.activities.BaseActivity
import com.galrelor.express.ui.activities.CalendarActivity
import com.galrelor.express.ui.activities.SelectBusinessActivity
import com.galrelor.express.ui.dialogs.SelectLocationDialogFragment
import com.galrelor.express.ui.misc.LoginEngine
import com.galrelor.express.ui.misc.SnackbarUtils
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.database.sql.SiteSpecificDatabaseHelper
import com.galrelor.mbbizsdk.database.sql.dbs.SessionDB
import com.galrelor.mbbizsdk.database.sql.models.SessionModel
import com.galrelor.mbbizsdk.models.soap.Location
import platform.runInBackground

class AccountManagerActivity : BaseActivity(), ManageAccountsContract, SelectLocationDialogFragment.SelectLocationDialogListener {

    lateinit var binding: ActivityAccountManagerBinding
    lateinit var viewModel: AccountManagerViewModel
    private var isFromShortcut: Boolean = false

    /**
     * Both launchers are registered as properties, so registration happens while the activity is
     * constructed, before it starts, as the result API requires. An OK result from the business
     * picker opens the login screen for the new account; any other result calls restoreConfig,
     * pairing with the newLogin call made in onAddAccount.
     */
    private val selectBusinessResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The lambda runs only after construction, so addAccountLoginResultLauncher is already
            // initialized here even though it is declared below.
            addAccountLoginResultLauncher.launch(LoginActivity.newInstance(this, true, true, false))
        } else {
            LoginEngine.getInstance().restoreConfig()
        }
    }

    /**
     * Only an explicit cancel just hides the loading state; every other result code, including OK,
     * is treated as a finished account switch and closes this screen.
     */
    private val addAccountLoginResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_CANCELED) {
            showGlobalLoading(false)
        } else {
            onAccountSwitched()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the presence of the extra matters, not its value; it decides whether
        // onAccountSwitched relaunches the calendar.
        isFromShortcut = intent.getStringExtra("extra_shortcut_identifier") != null
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_manager)
        viewModel = ViewModelProvider(this).get(AccountManagerViewModel::class.java)
        binding.vm = viewModel

        // After recreation the fragment manager restores the picker itself, so adding it again
        // would stack a duplicate.
        if (supportFragmentManager.findFragmentById(R.id.content) == null) {
            supportFragmentManager.beginTransaction()
                .add(
                        R.id.content,
                        AccountPickerFragment.newInstance(isFromShortcut),
                        AccountPickerFragment.TAG
                )
                .commit()
        }
        val toolbar = requireViewById<Toolbar>(R.id.app_toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_close)
        toolbar.setNavigationOnClickListener { finish() }
        setTitle(R.string.manage_accounts)
    }

    override fun allowAutofillService(): Boolean {
        return true
    }

    /**
     * Removing the active session goes through LoginEngine with switchingFlow, so the screen
     * reacts to the resulting switch. For any other session the row is deleted in the background
     * and the snackbar shows at once, without waiting for that work.
     */
    override fun onAccountRemoved(session: SessionModel) {
        // True when the session is the one currently signed in
        val isAccountBeingViewed = SDKMBOConfigProvider.getInstance().site.id == session.siteID &&
                SDKMBOConfigProvider.getInstance().staff.id == session.staffID
        val loginEngine = LoginEngine.getInstance()
        if (isAccountBeingViewed) {
            showGlobalLoading(true)
            runInBackground { loginEngine.removeSession(session, this@AccountManagerActivity, switchingFlow) }
        } else {
            runInBackground {
                loginEngine.unregisterNotificationForSession(session)
                SessionDB.removeSession(session)
            }
            SnackbarUtils.showSnackbar(this, getString(R.string.account_removed, session.staffName, session.siteName))
        }
    }

    /**
     * Same split as removal, but the session row is kept: only its token is cleared and its
     * site-specific database, keyed by site and staff id, is dropped. The logout is logged in both
     * branches.
     */
    override fun onAccountSignedOut(session: SessionModel) {
        // True when the session is the one currently signed in
        val isAccountBeingViewed = SDKMBOConfigProvider.getInstance().site.id == session.siteID &&
                SDKMBOConfigProvider.getInstance().staff.id == session.staffID
        val loginEngine = LoginEngine.getInstance()
        if (isAccountBeingViewed) {
            showGlobalLoading(true)
            runInBackground { loginEngine.logoutSession(session, this@AccountManagerActivity, switchingFlow) }
        } else {
            runInBackground {
                loginEngine.unregisterNotificationForSession(session)
                SessionDB.clearToken(session.id)
                SiteSpecificDatabaseHelper.dropDatabase(this, session.siteID, session.staffID)
            }
            SnackbarUtils.showSnackbar(this, getString(R.string.account_signed_out, session.staffName, session.siteName))
        }
        LoginLogger.logLogout("multi-login")
    }

    /**
     * Nothing happens on Cancel or when the dialog is dismissed; only the positive button starts
     * the logout.
     */
    override fun onAccountSignedOutOfAll() {
        AlertDialog.Builder(this)
                .setMessage(getString(R.string.logout_all_message))
                .setCancelable(true)
                .setPositiveButton(getString(R.string.logout)) { _, _ ->
                    BehaviorLogger.logInteraction("MultiLogin", "Sign out of all accounts")
                    viewModel.logoutAll(this, switchingFlow)
                    LoginLogger.logLogout("multi-login", true)
                }
                .setNegativeButton(getString(R.string.cancel), null)
                .show()
    }

    override fun onAccountSwitchFailed() {
        showGlobalLoading(false)
    }

    /**
     * authStarted shows loading and loginFailed hides it; authCompleted starts the site data pull
     * before closing the screen. genericNetworkFailure and loginSuccess leave the loading state as
     * it is.
     */
    val switchingFlow: LoginEngine.LoginFlowListener = object : LoginEngine.LoginFlowListener {
        override fun authCompleted() {
            LoginEngine.getInstance().startSiteDataPull()
            onAccountSwitched()
        }

        override fun authStarted() {
            showGlobalLoading(true)
        }

        override fun genericNetworkFailure(sessionMaintained: Boolean) {
        }

        override fun loginFailed(message: String?) {
            showGlobalLoading(false)
        }

        override fun loginSuccess() {
        }
    }

    fun onAccountSwitched() {
        showGlobalLoading(false)
        if (isFromShortcut) {
            val launchIntent = Intent(this, CalendarActivity::class.java)
            // The clear-task flags make the calendar the root of a fresh task, replacing whatever
            // stack the shortcut launch created.
            launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(launchIntent)
        }
        // Callers read this code to know the active account changed.
        setResult(ACCOUNT_SWITCH_RESULT_CODE)
        finish()
    }

    override fun onAccountSwitching(session: SessionModel, currentSession: Boolean) {
        showGlobalLoading(true)
        // Picking the account already in use needs no login work, so the screen just closes.
        if (currentSession) {
            onAccountSwitched()
        } else {
            LoginEngine.getInstance().switchLogin(session.staffID, session.siteID, session.isValidLogin, switchingFlow)
        }
    }

    override fun onAccountsLoaded() {
        setLoading(false)
    }

    override fun setLoading(loading: Boolean) {
        // The layout observes this through binding.vm.
        viewModel.loading.set(loading)
    }

    override fun onDialogPositiveClick(chosenLocation: Location?, forLogin: Boolean) {
        // The chosen location is forwarded over the bus as an event. The negative path below also
        // hides loading and posts an error event instead.
        BusProvider.getInstance().post(LocationSelectionForLoginEvents.LocationSelectedEvent(chosenLocation))
    }

    override fun onDialogNegativeClick(forLogin: Boolean) {
        showGlobalLoading(false)
        BusProvider.getInstance().post(LocationSelectionForLoginEvents.ErrorSelectingLocationEvent())
    }

    override fun onAddAccount() {
        LoginEngine.getInstance().newLogin()
        val intent = Intent(this, SelectBusinessActivity::class.java)
        intent.putExtra("firstTimeLaunch", false)
        intent.putExtra("addNewAccount", true)
        selectBusinessResultLauncher.launch(intent)
    }

    companion object {
        const val ACCOUNT_SWITCH_RESULT_CODE = 2
        const val ADD_ACCOUNT_LOGIN_REQUEST_CODE = 30
        const val ADD_ACCOUNT_SELECT_BUSINESS_REQUEST_CODE = 31
        const val GA_LABEL_LOGIN_LOCATION_FAILED = "Login location not selected"

        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, AccountManagerActivity::class.java)
        }
    }
}
